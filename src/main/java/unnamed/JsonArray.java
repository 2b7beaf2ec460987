package unnamed;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONTokener;

/** A JsonArray is an ordered sequence of values. Its external text form is a
 * string wrapped in square brackets with commas separating the values.
 */
public final class JsonArray {
    /**
     * Holds parsed values in order; a null entry marks an empty slot such as the gap in "[1,,2]".
     */
    private Vector items = new Vector();

    /** Construct an empty JsonArray.
     */
    public JsonArray() {
    }

    /** Construct a JsonArray from a JSONTokener.
     * @exception JSONException if there is a syntax error.
     */
    public JsonArray(JSONTokener reader) throws JSONException {
        this();
        // The first non-blank character must open the array, so leading text is rejected.
        if (reader.nextClean() != '[') {
            throw reader.syntaxError("A JSONArray text must start with '['");
        }
        if (reader.nextClean() == ']') {
            return;
        }
        // Pushes back the character just read because it starts the first value, not a closing
        // bracket.
        reader.back();
        for (;;) {
            // A comma met where a value should start records a null and leaves the comma for the
            // separator check below.
            if (reader.nextClean() == ',') {
                reader.back();
                items.addElement(null);
            } else {
                reader.back();
                items.addElement(reader.nextValue());
            }
            switch (reader.nextClean()) {
            // A semicolon is accepted as a separator just like a comma.
            case ';':
            case ',':
                // A separator followed directly by ']' ends the array, so a trailing comma adds no
                // extra element.
                if (reader.nextClean() == ']') {
                    return;
                }
                reader.back();
                break;
            case ']':
                return;
            default:
                throw reader.syntaxError("Expected a ',' or ']'");
            }
        }
    }

    /** Get the object value associated with an index.
     * @param index
     *  The index must be between 0 and size()-1.
     * @return An object value.
     * @exception JSONException If there is no value for the index.
     */
    public final Object get(int index) throws JSONException {
        // An index out of range and a stored null both end up as null here, so both raise the same
        // "not found" error.
        Object value = (index >= 0 && index < items.size())
            ? items.elementAt(index)
            : null;
        if (value == null) {
            throw new JSONException("JSONArray[" + index + "] not found.");
        }
        return value;
    }

    /** Get the number of values in this JsonArray.
     * @return The number of values in the JsonArray.
     */
    public final int size() {
        return items.size();
    }
}
