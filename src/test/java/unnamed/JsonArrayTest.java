/*
 * Checks that JsonArray, fed by an org.json JSONTokener, reads values between comma or semicolon
 * separators, counts an empty slot but refuses to get it, and adds nothing for a trailing
 * separator. It also checks that texts that are not well-formed arrays, and indexes past the end,
 * throw JSONException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.json.JSONTokener;
import org.junit.Test;

/** Job 13: JsonArray reads a JSON array text. */
public class JsonArrayTest {
    @Test
    public void readsValuesEmptySlotsAndBothSeparators() {
        // This gives five slots: 1, "two", true, an empty one, and 4.5; the trailing comma adds no
        // sixth.
        JsonArray array = new JsonArray(new JSONTokener(" [1, \"two\"; true,,4.5,]"));
        assertEquals(5, array.size());
        assertEquals(Integer.valueOf(1), array.get(0));
        assertEquals("two", array.get(1));
        assertEquals(Boolean.TRUE, array.get(2));
        assertEquals(4.5, ((Number) array.get(4)).doubleValue(), 0.0);
        assertEquals(0, new JsonArray(new JSONTokener("[ ]")).size());
        // the empty slot holds nothing to get
        try {
            array.get(3);
            fail();
        } catch (JSONException expected) {
            assertEquals("JSONArray[3] not found.", expected.getMessage());
        }
    }

    @Test
    public void rejectsABadTextAndAMissingIndex() {
        // The three texts are an object, a colon separator and an unclosed array.
        String[] bad = {"{1}", "[1:2]", "[1,2"};
        for (int i = 0; i < bad.length; i++) {
            try {
                new JsonArray(new JSONTokener(bad[i]));
                fail(bad[i]);
            } catch (JSONException expected) {
                // refused
            }
        }
        try {
            // Index 1 is one past the end of a one-element array.
            new JsonArray(new JSONTokener("[1]")).get(1);
            fail();
        } catch (JSONException expected) {
            assertEquals("JSONArray[1] not found.", expected.getMessage());
        }
    }
}
