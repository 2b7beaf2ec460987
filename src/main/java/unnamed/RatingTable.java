/*
 * Holds ten public tables of two-int rows as instance fields, built afresh for each object;
 * constructing one first runs the TeamRoster constructor it extends. Each table has exactly one
 * pair of consecutive {0, 0} rows, at an index that varies from table to table, and no row has a
 * positive second value. Each table ends in a run of at least two identical rows.
 */
package unnamed;

public final class RatingTable extends TeamRoster {

    /**
     * 34 rows, the longest table; the {0, 0} pair sits at indexes 5 and 6, and the last 12 rows
     * are all {0, -1}.
     */
    public int[][] tableA = {
            {2, -11},
            {2, -7},
            {4, -6},
            {7, -6},
            {6, -2},
            {0, 0},
            {0, 0},
            {-2, -10},
            {0, -7},
            {1, -2},
            {0, -11},
            {1, -5},
            {1, -5},
            {0, -11},
            {0, -5},
            {0, -5},
            {0, -5},
            {0, -5},
            {0, -2},
            {0, -2},
            {0, -2},
            {0, -2},
            {0, -1},
            {0, -1},
            {0, -1},
            {0, -1},
            {0, -1},
            {0, -1},
            {0, -1},
            {0, -1},
            {0, -1},
            {0, -1},
            {0, -1},
            {0, -1}
    };

    /**
     * 18 rows, with {0, 0} at indexes 5 and 6 and three closing {0, -2} rows; its first two rows
     * are equal.
     */
    public int[][] tableB = {
            {-3, -9},
            {-3, -9},
            {7, -9},
            {11, -5},
            {7, -2},
            {0, 0},
            {0, 0},
            {0, -9},
            {-3, -12},
            {-2, -12},
            {-3, -11},
            {-4, -13},
            {-4, -9},
            {-3, -7},
            {0, -1},
            {0, -2},
            {0, -2},
            {0, -2}
    };

    /**
     * 24 rows, with {0, 0} at indexes 3 and 4; the last 12 rows are all {0, -5}.
     */
    public int[][] tableC = {
            {-2, -15},
            {2, -13},
            {6, -11},
            {0, 0},
            {0, 0},
            {0, -7},
            {0, -12},
            {0, -12},
            {0, -12},
            {1, -7},
            {1, -8},
            {2, -10},
            {0, -5},
            {0, -5},
            {0, -5},
            {0, -5},
            {0, -5},
            {0, -5},
            {0, -5},
            {0, -5},
            {0, -5},
            {0, -5},
            {0, -5},
            {0, -5}
    };

    /**
     * 20 rows, with {0, 0} at indexes 4 and 5, ending in six {1, -4} rows, the only closing run
     * whose first value is not 0.
     */
    public int[][] tableD = {
            {-2, -14},
            {0, -12},
            {5, -6},
            {3, -4},
            {0, 0},
            {0, 0},
            {-1, -7},
            {0, -13},
            {1, -8},
            {2, -9},
            {3, -7},
            {7, -9},
            {6, -7},
            {4, -5},
            {1, -4},
            {1, -4},
            {1, -4},
            {1, -4},
            {1, -4},
            {1, -4}
    };

    /**
     * 22 rows, with {0, 0} at indexes 4 and 5; index 3 is {4, 0}, the only row outside a zero pair
     * whose second value is 0.
     */
    public int[][] tableE = {
            {5, -15},
            {10, -10},
            {11, -2},
            {4, 0},
            {0, 0},
            {0, 0},
            {-1, -6},
            {-1, -10},
            {-1, -10},
            {-1, -10},
            {-1, -10},
            {-1, -16},
            {-1, -11},
            {-1, -10},
            {-2, -16},
            {0, -8},
            {0, -8},
            {0, -8},
            {0, -8},
            {0, -8},
            {0, -5},
            {0, -5}
    };

    /**
     * 21 rows, with {0, 0} at indexes 4 and 5, ending in five {0, -10} rows and then two {0, -5}
     * rows.
     */
    public int[][] tableF = {
            {3, -12},
            {8, -10},
            {11, -5},
            {7, -1},
            {0, 0},
            {0, 0},
            {0, -2},
            {-2, -16},
            {-2, -13},
            {-2, -10},
            {-4, -12},
            {-6, -12},
            {-5, -8},
            {-5, -8},
            {0, -10},
            {0, -10},
            {0, -10},
            {0, -10},
            {0, -10},
            {0, -5},
            {0, -5}
    };

    /**
     * 23 rows, with {0, 0} at indexes 3 and 4, ending in four {0, -7} rows and then two {0, -5}
     * rows.
     */
    public int[][] tableG = {
            {-5, -8},
            {2, -6},
            {2, -4},
            {0, 0},
            {0, 0},
            {1, -6},
            {-1, -8},
            {0, -7},
            {-1, -10},
            {0, -12},
            {1, -10},
            {0, -9},
            {2, -8},
            {2, -8},
            {2, -6},
            {2, -6},
            {2, -5},
            {0, -7},
            {0, -7},
            {0, -7},
            {0, -7},
            {0, -5},
            {0, -5}
    };

    /**
     * 27 rows, with {0, 0} at indexes 7 and 8, the latest zero pair of the ten; eleven {0, -2}
     * rows come before two final {0, -4} rows.
     */
    public int[][] tableH = {
            {-3, -15},
            {2, -5},
            {2, -12},
            {4, -9},
            {7, -7},
            {6, -5},
            {9, -4},
            {0, 0},
            {0, 0},
            {-2, -9},
            {-1, -7},
            {0, -8},
            {-1, -9},
            {-1, -7},
            {0, -2},
            {0, -2},
            {0, -2},
            {0, -2},
            {0, -2},
            {0, -2},
            {0, -2},
            {0, -2},
            {0, -2},
            {0, -2},
            {0, -2},
            {0, -4},
            {0, -4}
    };

    /**
     * 18 rows, with {0, 0} at indexes 6 and 7, ending in four {0, -6} rows.
     */
    public int[][] tableI = {
            {-1, -14},
            {-2, -10},
            {-1, -11},
            {1, -10},
            {3, -6},
            {5, -7},
            {0, 0},
            {0, 0},
            {-2, -9},
            {-2, -11},
            {0, -12},
            {3, -10},
            {4, -5},
            {4, -8},
            {0, -6},
            {0, -6},
            {0, -6},
            {0, -6}
    };

    /**
     * 22 rows, with {0, 0} at indexes 3 and 4; its first row {-7, -7} has the most negative first
     * value in all ten tables.
     */
    public int[][] tableJ = {
            {-7, -7},
            {2, -12},
            {4, -7},
            {0, 0},
            {0, 0},
            {0, -6},
            {0, -5},
            {1, -10},
            {0, -11},
            {1, -10},
            {0, -7},
            {2, -7},
            {3, -10},
            {3, -6},
            {3, -5},
            {3, -6},
            {2, -6},
            {2, -3},
            {1, -4},
            {1, -4},
            {0, -5},
            {0, -5}
    };

}
