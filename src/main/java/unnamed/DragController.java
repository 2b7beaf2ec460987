package unnamed;

/**
 * Sorts a touch into the corner soft keys or a movement around the anchor. The dead zone is 10% of
 * the shorter side, for example 24 px on 240x320.
 */
public final class DragController
{
  private final SwipeListener listener;
  private final int deadZone;
  private int anchorX = 0;
  private int anchorY = 0;
  private int bottomBound;
  private int topBound;
  private int rightBound;
  

  public DragController(int w, int h, SwipeListener swipeRtl)
  {
    this.listener = swipeRtl;
    this.deadZone = (Math.min(w, h) * 10 / 100);
    
    setBounds(w, h);
  }
  
  /**
   * The corner zones are 50 px squares; topBound holds the left-corner width.
   */
  public final void setBounds(int w, int h)
  {
    this.bottomBound = (h - 50);
    this.topBound = 50;
    this.rightBound = (w - 50);
  }
  
  public final void setAnchor(int x, int y)
  {
    this.anchorX = x;
    this.anchorY = y;
  }
  
  public final void handleDrag(int x, int y)
  {
	  DragController ref = this;
	  boolean isTop;
	  boolean isRight = false;
	    // Bottom-left and bottom-right corners act as soft keys
	    isTop = (x < ref.topBound) && (y > ref.bottomBound);
	    if (isTop)
	    {
	    	ref.listener.onLeftKey();
	    } else {
	      isRight = (x > ref.rightBound) && (y > ref.bottomBound);
	      if (isRight) {
	    	  ref.listener.onRightKey();
	      }
	    }
	    isTop = isTop || isRight;
	    // A non-corner drag only computes whether it stayed inside the dead zone, and the listener
	    // is not notified.
	    if (!isTop)
	    {
	      ref = this;
	      
	      isRight = 
	        Math.max(Math.abs(x - ref.anchorX), Math.abs(y - ref.anchorY)) < ref.deadZone;
	    }
  }
}
