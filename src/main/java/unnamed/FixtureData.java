/*
 * Holds a constant table of sixteen fixture rows, each an array of seven string fields. The
 * numeric columns are strings too, so readers must parse them.
 */
package unnamed;

public final class FixtureData {

    // Each row: match number, two team codes, one of those team codes, then three numeric settings
    public static final String[][] FIXTURES = {
        {"1", "IND", "PAK", "IND", "6", "15", "2"},
        {"2", "PAK", "SRL", "SRL", "6", "12", "1"},
        {"3", "SRL", "IND", "IND", "6", "20", "4"},
        {"4", "IND", "WI", "WI", "6", "14", "2"},
        {"5", "WI", "SA", "SA", "6", "16", "1"},
		{"6", "AUS", "PAK", "AUS", "6", "24", "2"},
        {"7", "ENG", "AUS", "AUS", "6", "24", "2"},
		{"8", "IND", "ENG", "ENG", "6", "24", "2"},
		{"9", "IND", "PAK", "IND", "6", "15", "2"},
        {"10", "PAK", "SRL", "SRL", "6", "10", "1"},
        {"11", "SRL", "IND", "IND", "6", "20", "4"},
        {"12", "IND", "WI", "WI", "6", "14", "2"},
        {"13", "WI", "SA", "SA", "6", "16", "1"},
		{"14", "AUS", "PAK", "AUS", "6", "24", "2"},
        {"15", "ENG", "AUS", "AUS", "6", "24", "2"},
		{"16", "IND", "ENG", "ENG", "6", "24", "2"}
    };
	
}
