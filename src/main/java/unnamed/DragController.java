/*
 * Turns a drag position into soft-key callbacks. A point in the bottom-left or bottom-right corner
 * calls the listener's left or right key method. The corner bounds come from the screen size,
 * which the constructor passes to setBounds.
 */
package unnamed;

public final class DragController
{
  private final SwipeListener listener;
  private final int deadZone;
  private int anchorX = 0;
  private int anchorY = 0;
  private int bottomBound;
  private int leftBound;
  private int rightBound;
  

  public DragController(int w, int h, SwipeListener listener)
  {
    this.listener = listener;
    // The dead zone is 10% of the smaller side, and the integer maths rounds down; for example
    // 240x320 gives 240*10/100 = 24 px.
    this.deadZone = (Math.min(w, h) * 10 / 100);
    
    setBounds(w, h);
  }
  
  /**
   * The corner zones are 50 px squares; leftBound holds the left-corner width.
   */
  public final void setBounds(int w, int h)
  {
    // Call this again when the screen size changes; for 240x320 the corners start below y 270 and
    // right of x 190.
    this.bottomBound = (h - 50);
    this.leftBound = 50;
    this.rightBound = (w - 50);
  }
  
  public final void setAnchor(int x, int y)
  {
    this.anchorX = x;
    this.anchorY = y;
  }
  
  public final void handleDrag(int x, int y)
  {
	  boolean inCorner;
	  boolean inRightCorner = false;
	    // Bottom-left and bottom-right corners act as soft keys
	    inCorner = (x < this.leftBound) && (y > this.bottomBound);
	    // The comparisons are strict, so a point exactly on a bound such as x = 50 or y =
	    // bottomBound is not in a corner.
	    if (inCorner)
	    {
	    	this.listener.onLeftKey();
	    } else {
	      // This is only tested when the left corner missed, so one drag event makes at most one
	      // listener call; at 240x320 the point (200, 300) calls onRightKey.
	      inRightCorner = (x > this.rightBound) && (y > this.bottomBound);
	      if (inRightCorner) {
	    	  this.listener.onRightKey();
	      }
	    }
	    inCorner = inCorner || inRightCorner;
	    if (!inCorner)
	    {
	      boolean inDeadZone =
	        Math.max(Math.abs(x - this.anchorX), Math.abs(y - this.anchorY)) < this.deadZone;
	    }
  }
}
