/*
 * Converts grid points to pixels by treating each pointTable pair as percentages of the given
 * width and height, and finds a cell code for an (x, y) square. scaledX and scaledY record the
 * grid number and lookupCell records the cell, which getIndex and getCell then return, so those
 * calls must come first.
 */
package unnamed;

public final class Diamond 
{
    public int flightFrames = 20;

    // === STATE FIELDS ===
    private int index;
    /**
     * Divisor for stepX and stepY, so each returns a tenth of the gap, truncated toward zero.
     */
    private int stepSize = 10;
    /**
     * Last value matched by lookupCell; stays 0 until the first match.
     */
    private int cell;
    private int scaleWidth;
    private int scaleHeight;

    // === CONSTANTS FOR LAYOUT ===

    // Table of point values
    private static int[][] pointTable = 
    {
        { 0, 22}, 
        {56,  0},
        {88,  0},
        { 0, 47},
        {46, 30},
        {100,18},
        { 0, 75},
        {44,100},
        {100,78}
    };
    
    // Table of cell values
    private static int[][] cellTable = 
    {
      {-2,-2,-2,-2, 0, 6,-2, 4, 3},
      { 4,-2,-2, 4,-2,-2,-2,-2,-2},
      {-2,-1,-1,-2, 0, 6,-2, 4, 4},
      { 2,-2,-2, 4,-2, 3, 4,-2,-2}, 
      {-2,-1,-1,-2, 0, 3,-2, 6, 4},
      { 3,-2,-2, 4,-2, 3, 4,-2,-2},
      {-2,-1,-1,-2, 0, 6, 2, 4,-2},
      { 2,-2,-2, 3,-2,-2,-2,-2, 2},
      {-2,-2,-2, 4,-2, 3, 3,-2,-2},
      { 3,-2,-2, 4, 0,-2,-2, 3, 3}
    };
    
    public int[] defaultResults = 
    {
      -1,-2,-1,-2,-1,-2,-1,-2,-2,-2
    };    

    public Diamond(int width,int height) 
    {
        this.scaleWidth=width;
        this.scaleHeight=height;
    }   
    
    /**
     * Scales column 0 of the grid's row by scaleWidth / 100, e.g. entry 46 with width 240 gives 46
     * * 240 / 100 = 110 (110.4 truncated). Grid must be 0 to 8 or the array access throws. It also
     * stores grid for getIndex.
     */
    public final int scaledX(int grid) 
    {
        this.index=grid;
        return pointTable[grid][0] * scaleWidth / 100;
    }
    
    public final int scaledY(int grid) 
    {
        this.index=grid;
        return pointTable[grid][1] * scaleHeight / 100;
    }
    
    /**
     * Example: cur 15 and tar 52 give 37 / 10 = 3, and any gap under 10 either way gives 0.
     */
    public final int stepX(int cur,int tar) 
    {
        return (tar-cur)/stepSize;
    }
    
    public final int getCell()
    {
        return cell;
    }
    
    public final int getIndex()
    {
        return index;
    }
    
    /**
     * Same arithmetic as stepX, applied to y.
     */
    public final int stepY(int cur,int tar) 
    {
        return (tar-cur)/stepSize;
    }
    
    /**
     * Only row y, column x can match, so this returns cellTable[y][x] for x 0 to 8 and y 0 to 9
     * and caches it for getCell. Any other pair returns -2 and leaves the cached cell unchanged.
     */
    public final int lookupCell(int x,int y) 
    {
        for (int i = 0; i < cellTable.length; i++) 
        {
            for (int j = 0; j < cellTable[i].length; j++) 
            {
                if (i == y 
                        && j == x) 
                {
                    cell = cellTable[i][j];                            
                    return cell;
                }
            }
        }
        return -2;
    }
}
