/*
 * Base for screens that hold a fixed number of sprite items and map keys and touches to selection
 * changes or listener events. Selection has no field of its own: findSelected returns the first
 * item whose selected flag is set, and selectIndex sets that flag on exactly one item. Subclasses
 * must fill every slot with setItem before paint or input runs, since both touch every element.
 * Touches either select or fire items directly, or track a press and drag to scroll the column.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ScrollMenu
  extends Screen
{
  private final MenuListener listener;
  private final SpriteWidget[] items;
  private boolean wrapAround;
  private int lastSelected;
  private int pressX;
  private int pressY;
  private int dragDeltaY;
  private int startX;
  private int startY;
  /**
   * When true, paint draws only the items and leaves out the dialog background.
   */
  protected boolean skipBackdrop;
  private int drawX;
  private int drawY;
  /**
   * clipSize is the smaller screen side capped at 250; paint uses it to place the background.
   */
  private int clipSize;
  
  protected ScrollMenu(int type, int count, int w, int h, MenuListener listener, BitmapFont bitmapFont, ImageLoader res)
  {
    super(type, w, h, bitmapFont, res);
    this.wrapAround = true;
    this.lastSelected = 0;
    this.pressX = 0;
    this.pressY = 0;
    this.dragDeltaY = 0;
    this.startX = 0;
    this.startY = 0;
    this.clipSize = 0;
    
    this.items = new SpriteWidget[count];
    this.listener = listener;
  }
  
  public void onResize(int w, int h)
  {
    super.setSize(w, h);
    this.width = w;this.height = h;
  }
  
  protected final int itemCount()
  {
    return this.items.length;
  }
  
  protected final void setItem(int index, SpriteWidget item)
  {
    this.items[index] = item;
  }
  
  protected final SpriteWidget getItem(int index)
  {
    return this.items[index];
  }
  
  public final void paintExtra(Graphics g)
  {
    paint(g);
  }
  
  protected void paint(Graphics g)
  {
    // At 240x320, clipSize is 240, so drawX = 120 - 100 = 20 and drawY = 160 - 70 = 90, with
    // anchor 20 (TOP|LEFT).
    if (this.width <= this.height) {
      this.clipSize = this.width;
    } else {
      this.clipSize = this.height;
    }
    if (this.clipSize > 250) {
      this.clipSize = 250;
    }
    if (!this.skipBackdrop)
    {
      g.setColor(0);
      this.drawX = (this.width / 2 - (this.clipSize - 40) / 2);
      this.drawY = (this.height / 2 - (this.clipSize - 100) / 2);
      g.drawImage(this.assets.dialogBg, this.drawX, this.drawY, 20);
    }
    for (int i = 0; i < this.items.length; i++) {
      this.items[i].paint(g);
    }
  }
  
  private void selectIndex(int index)
  {
    for (int i = 0; i < this.items.length; i++) {
      this.items[i].setSelected(i == index);
    }
  }
  
  private int findSelected()
  {
    for (int i = 0; i < this.items.length; i++) {
      if (this.items[i].isSelected()) {
        return i;
      }
    }
    return -1;
  }
  
  public final void onDown()
  {
    if (this.wrapAround)
    {
      // With nothing selected, findSelected returns -1, so this selects item 0.
      selectIndex((findSelected() + 1) % this.items.length);
    }
    else if (findSelected() + 1 < this.items.length)
    {
      selectIndex(findSelected() + 1);
       
    }
  }
  
  public final void onUp()
  {
    if (this.wrapAround)
    {
      // Clamping -1 to 0 lets Up wrap to the last item when nothing or the first item is selected;
      // with 4 items, (0 - 1 + 4) % 4 = 3.
      selectIndex((Math.max(findSelected(), 0) - 1 + this.items.length) % this.items.length);
    }
    else if (findSelected() > 0)
    {
      selectIndex(findSelected() - 1);
    }
  }
  
  public final void onRight()
  {
    if (this.wrapAround)
    {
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
      selectIndex((Math.max(findSelected(), 0) - 1 + this.items.length) % this.items.length);
    }
    else if (findSelected() > 0)
    {
      selectIndex(findSelected() - 1);
    }
  }
  
  public final void onFire()
  {
    fireSelected(findSelected());
  }
  
  private void fireSelected(int index)
  {
    // The range check makes Fire with nothing selected (index -1) do nothing.
    if ((index >= 0) && (index < this.items.length)) {
      this.listener.handleEvent(index);
    }
  }
  
  public final void onTouch(int type, int x, int y)
  {
    // Items with sprites use direct hit testing: a release (type 2) on an item fires it, and any
    // other touch on it selects it.
    if (this.items[0].sprite != null)
    {
      int i;
      for (i = 0; i < this.items.length; i++) {
        if (this.items[i].containsPoint(x, y, this.width))
        {
          if (type == 2)
          {
            fireSelected(i);
            return;
          }
                    
          selectIndex(i);
          return;
        }
      }
      // No item index equals -1, so a touch that misses every item clears the selection.
      selectIndex(-1);
      return;
    }
    if (type == 2)
    {
      // A release only counts as a tap if it stayed close to where the press began
      for (int i = 0; i < this.items.length; i++) {
        if ((y >= 0) && (y <= this.height) && (this.items[i].containsPoint(x, y, this.width)) && (Math.abs(this.startX - x) <= 10) && (Math.abs(this.startY - y) <= 10))
        {
          fireSelected(i);
          return;
        }
      }
      return;
    }
    if ((y >= 0) && (y <= this.height) && (type == 0))
    {
      // A press (type 0) records the start point for the tap test and the last point for drag
      // deltas.
      this.pressX = x;
      this.startX = x;
      this.pressY = y;
      this.startY = y;
    }
    else if ((y >= 0) && (y <= this.height) && (type == 1))
    {
      // The delta is measured from the previous pointer position, which is then updated, so each
      // move event scrolls only by its own distance.
      this.dragDeltaY = (y - this.pressY);
      this.pressX = x;
      this.pressY = y;
      // Stop scrolling once the first or last item would leave its limit
      if ((0 == this.items[0].getY()) && (this.dragDeltaY > 0)) {
        return;
      }
      // Downward drags stop while the first item's y minus 15 lies on screen, and upward drags
      // stop while the last item's y plus 15 does.
      if ((this.items[0].getY() - 15 >= 0) && (this.items[0].getY() - 15 <= this.height) && (this.dragDeltaY > 0)) {
        return;
      }
      if ((this.items[(this.items.length - 1)].getY() + 15 >= 0) && (this.items[(this.items.length - 1)].getY() + 15 <= this.height) && (this.dragDeltaY < 0)) {
        return;
      }
      for (int i = 0; i < this.items.length; i++) {
        // Every item moves by the same delta, so the spacing between them stays fixed.
        this.items[i].setPosition(this.items[i].getX(), this.items[i].getY() + this.dragDeltaY);
      }
    }
  }
  
  protected static Sprite createSprite(Image image, int type)
  {
    // The frames are the full image width and half its height, so an image 80x60 gives two stacked
    // 80x30 frames.
    return new Sprite(image, image.getWidth(), image.getHeight() / 2);
  }
}
