/*
 * Base screen that shows one VersusScreen item at a time, chosen by each item's selected flag,
 * with left and right arrow sprites on the screen's edges at mid-height. Keys and arrow taps move
 * the selection, and a tap elsewhere that stays within 10 px of its press fires the listener with
 * the selected index. setItem marks slot 0 selected, so the first item shows at the start. paint
 * and the selection methods read every slot, so all slots must be filled.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SpriteCarousel
  extends Screen
{
  private Sprite leftSprite;
  private Sprite rightSprite;
  private Image leftImage = null;
  private Image rightImage = null;
  private int rightBound;
  private int leftBound;
  private int bottomBound;
  private final MenuListener listener;
  private final VersusScreen[] items;
  /**
   * When false, left and right stop at the first and last item instead of wrapping.
   */
  protected boolean wrapAround = false;
  private int pointerX = 0;
  private int pointerY = 0;
  
  protected SpriteCarousel(int type, int count, int w, int h, MenuListener listener, BitmapFont bitmapFont, ImageLoader res)
  {
    super(type, w, h, bitmapFont, res);
    
    this.items = new VersusScreen[count];
    this.width = w;
    this.height = h;
    
    this.listener = listener;
    
    this.leftImage = res.leftKey;
    this.rightImage = res.rightKey;
    
    // Each arrow image holds two frames side by side, each half the image width; frame 1 is shown
    // while the arrow is pressed.
    this.leftSprite = new Sprite(this.leftImage, this.leftImage.getWidth() / 2, this.leftImage.getHeight());
    this.rightSprite = new Sprite(this.rightImage, this.rightImage.getWidth() / 2, this.rightImage.getHeight());
    

    this.leftSprite.setPosition(0, this.height / 2 - this.leftSprite.getHeight() / 2);
    // The right arrow's x is the width minus its frame width, so it sits flush with the right
    // edge.
    this.rightSprite.setPosition(this.width - this.rightSprite.getWidth(), this.height / 2 - this.rightSprite.getHeight() / 2);
  }
  
  public void onResize(int w, int h)
  {
    super.setSize(w, h);
    this.width = w;
    this.height = h;
    // The soft-key corner bounds are set only here, so onResize must run before touches are
    // handled.
    this.bottomBound = (h - 50);
    this.leftBound = 50;
    this.rightBound = (w - 50);
    
    this.leftSprite.setPosition(0, h / 2 - this.leftSprite.getHeight() / 2);
    this.rightSprite.setPosition(w - this.rightSprite.getWidth(), this.height / 2 - this.rightSprite.getHeight() / 2);
  }
  
  protected final void setItem(int index, VersusScreen item)
  {
    this.items[index] = item;
    if (index == 0) {
      this.items[index].setSelected(true);
    }
  }
  
  public final void onTouch(int type, int x, int y)
  {
    if (type == 0)
    {
      // The press point is kept so that the release can tell a tap from a drag.
      this.pointerX = x;
      this.pointerY = y;
		if(x >= this.leftSprite.getX() && x <= this.leftSprite.getX()+this.leftSprite.getWidth()){
			if(y >= this.leftSprite.getY() && y <= this.leftSprite.getY()+this.leftSprite.getHeight()){
				this.leftSprite.setFrame(1);	
			}
		}else if(x >= this.rightSprite.getX() && x <=this.rightSprite.getX()+this.rightSprite.getWidth()){
			if(y >= this.rightSprite.getY() && y <= this.rightSprite.getY()+this.rightSprite.getHeight()){
				this.rightSprite.setFrame(1);	
			}
		}
    } 
	else if (type == 2)
    {
      // Both arrows return to their normal frame on any release, before any action runs.
      this.leftSprite.setFrame(0);
      this.rightSprite.setFrame(0);
      // Releases in the bottom corners are left to the soft keys
      boolean inLeftSoftKey = (x < this.leftBound) && (y > this.bottomBound);
      boolean inRightSoftKey = (x > this.rightBound) && (y > this.bottomBound);
      if (!inLeftSoftKey && !inRightSoftKey) {
		  if(x >= this.leftSprite.getX() && x <= this.leftSprite.getX()+this.leftSprite.getWidth()){
			if(y >= this.leftSprite.getY() && y <= this.leftSprite.getY()+this.leftSprite.getHeight()){
				onLeft();	
			}
		}else if(x >= this.rightSprite.getX() && x <=this.rightSprite.getX()+this.rightSprite.getWidth()){
			if(y >= this.rightSprite.getY() && y <= this.rightSprite.getY()+this.rightSprite.getHeight()){
				onRight();	
			}
		}else if( Math.abs(x - this.pointerX) <= 10 && Math.abs(y - this.pointerY) <= 10){
			onFire();
		}
      }
    }
  }
  
  public final void paintExtra(Graphics g)
  {
    paint(g);
  }
  
  public void paint(Graphics g)
  {
    // Only selected items are drawn, and the arrows are drawn after each one so they stay on top.
    for (int i = 0; i < this.items.length; i++) {
		if (this.items[i].isSelected()) {
			this.items[i].paint(g, width, height);
			 this.leftSprite.paint(g);
			 this.rightSprite.paint(g);
		}
    }
  }
  
  private void selectIndex(int index)
  {
    for (int i = 0; i < this.items.length; i++) {
      this.items[i].setSelected(i == index);
    }
  }
  
  public final int findSelected()
  {
    for (int i = 0; i < this.items.length; i++) {
      if (this.items[i].isSelected())
      {
        return i;
      }
    }
    return -1;
  }
  
  public final void onRight()
  {
    if (this.wrapAround)
    {
      // Without wrapping, right on the last item leaves the selection as it is.
      selectIndex((findSelected() + 1) % this.items.length);
    }
    else if (findSelected() + 1 < this.items.length)
    {
      selectIndex(findSelected() + 1);
    }
  }
  
  public final void onLeft()
  {
    if (this.wrapAround)
    {
      // With 5 items and item 0 selected, this gives (0 - 1 + 5) % 5 = 4, the last item.
      selectIndex((Math.max(findSelected(), 0) - 1 + this.items.length) % this.items.length);
    }
    else if (findSelected() > 0)
    {
      selectIndex(findSelected() - 1);
      
    }
  }
  
  public final void onFire()
  {
    int index = findSelected();
    // An index of -1 (nothing selected) sends no event.
    if ((index >= 0) && (index < this.items.length)) {
      this.listener.handleEvent(index);
    }
  }
  

  protected static Sprite createSprite(Image image, int type)
  {
    // Frames are a quarter of the image width and its full height, so an image 200x50 gives four
    // 50x50 frames side by side.
    return new Sprite(image, image.getWidth() / 4, image.getHeight());
  }
}
