/*
 * Builds the four-item main menu on ScrollMenu and lays its items out in a column whenever the
 * size changes. Paint draws either the menu art or a notice asking the user to rotate the device.
 * The constructor fills slots 0 to 3 before calling onResize, which reads every slot. Drawing the
 * items is left to ScrollMenu.paint, and the shared musicOn flag picks the sound icon.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Four-item main menu stacked from the menu panel's top edge. The musicOn flag is shared by
 * every instance.
 */
public final class MainMenu
  extends ScrollMenu
{
  private final Image screenImage;
  public static boolean musicOn = false;
  
  public MainMenu(int type, ImageLoader res, int w, int h, MenuListener listener, BitmapFont bitmapFont)
  {
    super(type, 4, w, h, listener, bitmapFont, res);
    
    this.assets = res;
    // The splash image is kept only so that its width can centre the item column.
    this.screenImage = res.splash;
    
    setItem(0, new SpriteWidget(createSprite(res.newImg, 2), true));
    setItem(1, new SpriteWidget(createSprite(res.help, 2), true));
    setItem(2, new SpriteWidget(createSprite(res.about, 2), true));
    setItem(3, new SpriteWidget(createSprite(res.exit, 2), true));
    // With skipBackdrop set, ScrollMenu.paint leaves out its dialog background and draws only the
    // items.
    this.skipBackdrop = true;
    
    // This must come after the setItem calls, because the layout reads all four items.
    onResize(w, h);
  }
  
  public final void onResize(int w, int h)
  {
    super.setSize(w, h);
    this.width = w;
    this.height = h;
    
    int imageWidth = this.screenImage.getWidth();
    int imageLeft = (w - imageWidth) / 2;
    
    int visibleWidth = Math.min(w, imageWidth);
    
    // x is the centre of the part of the splash that is on screen. With w 320 and a splash 240
    // wide, imageLeft is 40 and x is 160. With w 240 and a splash 360 wide, imageLeft is -60 and x
    // is 60.
    int x = imageLeft + visibleWidth / 2;
    

    // The first item sits 20 px below the top of the menu panel, which paint draws aligned to the
    // bottom edge.
    int y = this.height - this.assets.menuPanel.getHeight() + 20;
    int last = 0;
    

    // last ends as the last index, because the update part runs after the final pass too.
    for (int i = 0; i < itemCount(); last = i++)
    {
      SpriteWidget item = getItem(i);
      
      item.setPosition(x, y);
      // Each item starts where the previous one ended, so the column height is the sum of the item
      // heights.
      y += item.getHeight();
    }
    // The last item is moved to the bottom-right corner
    SpriteWidget item = getItem(last);
    // The column position of the final item is replaced here, 25 px in from the right and bottom
    // edges.
    item.setPosition(this.width - 25, this.height - 25);
  }
  
  protected final void paint(Graphics g)
  {
    int widthDifference = Math.abs(this.assets.splash.getWidth() - this.width);
    int y;
    
    // A width more than 25 px away from the splash width means the device was rotated; the notice
    // replaces the whole menu.
    if (widthDifference > 25)
    {
      g.setColor(0);
      g.fillRect(0, 0, this.width, this.height);
      int centerX = this.width / 2;
      
      g.setColor(0xFFFFFF);
      Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
   
      y = this.height / 2 - 4 * titleFont.getHeight();
      g.setFont(titleFont);
      
      String str;
      // A portrait splash makes the notice say landscape is unsupported and ask for portrait, and
      // a landscape splash does the reverse.
      if (this.assets.splash.getWidth() < this.assets.splash.getHeight()) {
        str = "Landscape view is not";
      } else {
        str = "Portrait view is not";
      }
      g.drawString(str, centerX, y, Graphics.BASELINE | Graphics.HCENTER);
      y += titleFont.getHeight() + 1;
      g.drawString("supported. Please switch", centerX, y, Graphics.BASELINE | Graphics.HCENTER);
      y += titleFont.getHeight() + 1;
      if (this.assets.splash.getWidth() < this.assets.splash.getHeight()) {
        str = "back to Portrait view";
      } else {
        str = "back to Landscape view";
      }
      g.drawString(str, centerX, y, Graphics.BASELINE | Graphics.HCENTER);
    }
    else
    {
      g.setColor(224, 87, 33);
      g.fillRect(0, 0, this.width, this.height);
      g.drawImage(this.assets.menuBackground, this.width / 2, this.height / 2, 3);
      // Anchor 33 is HCENTER|BOTTOM, so the panel sits centred on the bottom edge; 3 centres the
      // background, and 36 (LEFT|BOTTOM) pins the sound icon.
      g.drawImage(this.assets.menuPanel,  this.width / 2,  this.height, 33);
      super.paint(g);
      // musicOn is static, so changing it affects every MainMenu.
      if (musicOn) {
        g.drawImage(this.assets.soundOn, 0, this.height, 36);
      } else {
        g.drawImage(this.assets.soundOff, 0, this.height, 36);
      }
    }
  }
}
