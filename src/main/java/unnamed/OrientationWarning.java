/*
 * Shows a two-button choice screen over the playAs panel, with the player's team icon and name
 * taken from the match at paint time. Like the main menu, it shows a rotate notice when the splash
 * and screen widths differ by more than 25 px. The constructor puts a button in each slot before
 * calling onResize, which places both buttons around the screen centre.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Two-button screen showing the player's team image and name, or a rotate-device notice when the
 * screen width differs from the background.
 */
public final class OrientationWarning
  extends ScrollMenu
{
  private final Image screenImage;
  private MatchInfo match;
  
  public OrientationWarning(int type, ImageLoader images, int w, int h, MenuListener listener, BitmapFont bitmapFont, MatchInfo match)
  {
    super(type, 2, w, h, listener, bitmapFont, images);
    // The numbered prints only write progress markers to standard output.
    System.out.println(1);
    this.showSideBanner = true;
    System.out.println(2);
    this.assets = images;
    System.out.println(this.assets+"3");
    this.screenImage = this.assets.splash;
    System.out.println(4);
    this.match = match;
    System.out.println(5);
    SpriteWidget batButton = new SpriteWidget(createSprite(images.choiceButton, 2), true);
   setItem(0, batButton);
    System.out.println(6);
    SpriteWidget bowlButton = new SpriteWidget(createSprite(images.choiceButton, 2), true);
    setItem(1, bowlButton);
    System.out.println(7);
    // onResize reads slots 0 and 1, so it must follow both setItem calls.
    onResize(w, h);
  }
  
  public final void onResize(int w, int h)
  {
    super.setSize(w, h);
    this.width = w;
    this.height = h;
    
    SpriteWidget batButton = getItem(0);
    // The bat button's x is the centre minus half a button width, and the bowl button's x is the
    // centre plus half. For a screen 240 wide and buttons 60 wide, that gives 90 and 150.
    int batButtonX = this.width / 2 - batButton.getWidth() / 2;   
    // Both buttons share this y. With height 320, playAs 100 tall and buttons 40 tall, it is 160 +
    // 50 - 20 = 190.
    int batButtonY = this.height / 2 + this.assets.playAs.getHeight() / 2 - batButton.getHeight() / 2;
    batButton.setPosition(batButtonX, batButtonY);
    
    SpriteWidget bowlButton = getItem(1);
    int bowlButtonX = this.width / 2 + bowlButton.getWidth() / 2;   
    int bowlButtonY = this.height / 2 + this.assets.playAs.getHeight() / 2 - bowlButton.getHeight() / 2;
    bowlButton.setPosition(bowlButtonX, bowlButtonY);
    
    // skipBackdrop is set again on every resize, so ScrollMenu never draws its dialog background
    // here.
    skipBackdrop = true;
  }
  
  protected final void paint(Graphics g)
  {
    int widthDifference = Math.abs(this.assets.splash.getWidth() - this.width);
    int y;
    
    // The layout only fits the orientation the background was made for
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
      str =  this.assets.splash.getWidth() < this.assets.splash.getHeight() ? "Landscape view is not" : "Portrait view is not";
      g.drawString(str, centerX, y, Graphics.BASELINE | Graphics.HCENTER);
      y += titleFont.getHeight() + 1;
      g.drawString("supported. Please switch", centerX, y, Graphics.BASELINE | Graphics.HCENTER);
      y += titleFont.getHeight() + 1;
      str = this.assets.splash.getWidth() < this.assets.splash.getHeight() ?  "back to Portrait view" : "back to Landscape view";
      g.drawString(str, centerX, y, Graphics.BASELINE | Graphics.HCENTER);
    }
    else
    {
      g.setColor(224, 87, 33);
      g.fillRect(0, 0, this.width, this.height);
      g.drawImage( this.assets.playAs, this.width / 2, this.height / 2, 3);
      // The team image is found from the player's team name; the name is drawn just below that image.
      Image teamImage = this.assets.getCountryIcon(ImageLoader.teamIndexOf(match.getPlayerTeam()));
      // Anchor 3 centres the team icon on a point 20 px right of and 20 px below the panel's
      // top-left corner.
      g.drawImage(teamImage,  this.width / 2 -  this.assets.playAs.getWidth() / 2 + 20,  this.height / 2 -  this.assets.playAs.getHeight() / 2 + 20, 3);
      font.drawString(match.getPlayerTeam(), this.width / 2 -  this.assets.playAs.getWidth() / 2 + 10,  this.height / 2 -  this.assets.playAs.getHeight() / 2 + 20 + teamImage.getHeight(), g, 20, 1);
      // Anchor 40 (RIGHT|BOTTOM) puts the back button in the bottom-right corner, and 36
      // (LEFT|BOTTOM) puts home in the bottom-left.
      g.drawImage( this.assets.backButton,  this.width,  this.height, 40);
      g.drawImage( this.assets.homeButton, 0,  this.height, 36);
      // ScrollMenu.paint runs last, so the choice buttons are drawn over the panel and the icon.
      super.paint(g);
    }
  }
}
