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
  private MatchInfo gameState;
  
  public OrientationWarning(int screens, ImageLoader images, int w, int h, MenuListener menuRtl, BitmapFont bitmapFont, MatchInfo gameState)
  {
    super(screens, 2, w, h, menuRtl, bitmapFont, images);
    System.out.println(1);
    this.showSideBanner = true;
    System.out.println(2);
    this.assets = images;
    System.out.println(this.assets+"3");
    this.screenImage = this.assets.splash;
    System.out.println(4);
    this.gameState = gameState;
    System.out.println(5);
    SpriteWidget portraitWidget = new SpriteWidget(createSprite(images.choiceButton, 2), true);
   setItem(0, portraitWidget);
    System.out.println(6);
    SpriteWidget landscapeWidget = new SpriteWidget(createSprite(images.choiceButton, 2), true);
    setItem(1, landscapeWidget);
    System.out.println(7);
    onResize(w, h);
  }
  
  public final void onResize(int w, int h)
  {
    super.setSize(w, h);
    this.width = w;
    this.height = h;
    int imgWidth = Math.min(w, this.screenImage.getWidth());
    int imgHeight = Math.min(h, h);
    
    SpriteWidget portraitWidget = getItem(0);
    int portraitWidgetX = this.width / 2 - portraitWidget.getWidth() / 2;   
    int portraitWidgetY = this.height / 2 + this.assets.playAs.getHeight() / 2 - portraitWidget.getHeight() / 2;
    portraitWidget.setPosition(portraitWidgetX, portraitWidgetY);
    
    SpriteWidget landscapeWidget = getItem(1);
    // The second button's left edge sits at centre plus half its width, so there is a half-width
    // gap between the two buttons.
    int landscapeWidgetX = this.width / 2 + landscapeWidget.getWidth() / 2;   
    int landscapeWidgetY = this.height / 2 + this.assets.playAs.getHeight() / 2 - landscapeWidget.getHeight() / 2;
    landscapeWidget.setPosition(landscapeWidgetX, landscapeWidgetY);
    
    // This screen paints its own panel, so the base dialog backdrop is turned off.
    skipBackdrop = true;
  }
  
  protected final void paint(Graphics g)
  {
    int imgWidth = Math.abs(this.assets.splash.getWidth() - this.width);
    int imgHeight;
    
    // The layout only fits the orientation the background was made for
    if (imgWidth > 25)
    {
      g.setColor(0);
      g.fillRect(0, 0, this.width, this.height);
      imgWidth = this.width / 2;
      
      g.setColor(16777215);
      Font titleFont = Font.getFont(0, 0, 8);
      imgHeight = this.height / 2 - 4 * titleFont.getHeight();
      g.setFont(titleFont);
      String str;
      str =  this.assets.splash.getWidth() < this.assets.splash.getHeight() ? "Landscape view is not" : "Portrait view is not";
      g.drawString(str, imgWidth, imgHeight, 65);
      imgHeight += titleFont.getHeight() + 1;
      g.drawString("supported. Please switch",  imgWidth,  imgHeight, 65);
      imgHeight += titleFont.getHeight() + 1;
      str = this.assets.splash.getWidth() < this.assets.splash.getHeight() ?  "back to Portrait view" : "back to Landscape view";
      g.drawString(str, imgWidth, imgHeight, 65);
    }
    else
    {
      g.setColor(224, 87, 33);
      g.fillRect(0, 0, this.width, this.height);
      g.drawImage( this.assets.playAs, this.width / 2, this.height / 2, 3);
      // The team image is found from the player's team name; the name is drawn just below that image.
      Image teamImage = this.assets.getCountryIcon(ImageLoader.teamIndexOf(gameState.getPlayerTeam()));
      g.drawImage(teamImage,  this.width / 2 -  this.assets.playAs.getWidth() / 2 + 20,  this.height / 2 -  this.assets.playAs.getHeight() / 2 + 20, 3);
      font.drawString(gameState.getPlayerTeam(), this.width / 2 -  this.assets.playAs.getWidth() / 2 + 10,  this.height / 2 -  this.assets.playAs.getHeight() / 2 + 20 + teamImage.getHeight(), g, 20, 1);
      g.drawImage( this.assets.backButton,  this.width,  this.height, 40);
      g.drawImage( this.assets.homeButton, 0,  this.height, 36);
      super.paint(g);
    }
  }
}
