/*
 * Draws a match-up screen: a banner centred on the screen, two sprites either side of the centre
 * with team names below them, a VS between them, and four label and value rows below the centre.
 * The constructor only stores what it is given, and paint reads it back each time, advancing both
 * sprites by one frame per call. The BitmapFont is static, so each new instance replaces the font
 * used by every existing one.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class VersusScreen {
    private Sprite playerOneSprite = null;
    private Sprite playerTwoSprite = null;
    private String teamOneName = null;
    private String teamTwoName = null;
    private String playAsValue = null;
    private int runsValue = 0;
    private int bowlsValue = 0;
    private int wicketsValue = 0;
    /**
     * This order must match the value rows in paint: play-as, bowls, runs, wickets.
     */
    private String labels[] = {"Play As : ","Bowls : ","Runs Req : ","Wick Rem :"};
    private volatile boolean selected = false;
    private ImageLoader assets= null;
    private static BitmapFont font=null;
    
    public VersusScreen(int height, Sprite playerOneSprite, Sprite playerTwoSprite,String teamOneName,
    		String teamTwoName,String playAsValue,int runsValue,int bowlsValue,int wicketsValue,
    		BitmapFont font,ImageLoader assets)
    {
        // Eight rows of three values, local to the constructor and never stored.
        final int[][] TIME_SCORE_NAMES = {
                {9, 8, 8},
                {7, 7, 8},
                {9, 6, 8},
                {7, 6, 6},
                {6, 8, 7},
                {7, 8, 9},
                {6, 6, 7},
                {6, 7, 4}
        };
    	
    	VersusScreen.font=font;
        this.playerOneSprite = playerOneSprite;
        this.playerTwoSprite = playerTwoSprite;
        this.teamOneName = teamOneName;
        this.teamTwoName = teamTwoName;
        this.playAsValue = playAsValue;
        this.runsValue = runsValue;
        this.bowlsValue = bowlsValue;
        this.wicketsValue = wicketsValue;
    	this.assets=assets;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        // Only the first sprite changes frame: 1 when selected, 0 otherwise.
        if (playerOneSprite != null)
            playerOneSprite.setFrame(this.selected ? 1 : 0);
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void paint(Graphics g,int width,int height) {
    	// Anchor 3 is Graphics.HCENTER | Graphics.VCENTER, so the banner's centre lands on the
    	// screen centre.
    	g.drawImage(assets.versusBanner,width/2,height/2,3);
    	if (playerOneSprite != null) {
            // With width 240, a 200-wide banner and a 40-wide sprite, x is 120 - 50 - 20 = 50,
            // which puts the sprite's centre at 70; the top edge is 80 above the screen centre.
            playerOneSprite.setPosition(width/2-(assets.versusBanner.getWidth()/4)-playerOneSprite.getWidth()/2,
                                        height/2-80);
            playerOneSprite.nextFrame();
            playerOneSprite.paint(g);
    	
    	font.drawString(teamOneName, playerOneSprite.getX()+playerOneSprite.getWidth()/2,
    			playerOneSprite.getY()+playerOneSprite.getHeight(), g,
    			Graphics.HCENTER | Graphics.TOP, 1);
    	
    	// VS is drawn only when the first sprite exists, at the screen centre and level with that
    	// sprite's middle.
    	font.drawString("VS",width/2,
    			playerOneSprite.getY()+playerOneSprite.getHeight()/2, g,
    			Graphics.HCENTER | Graphics.TOP, 1);
        }
    	
    	if (playerTwoSprite != null) {
            // Each sprite is centred on its own quarter of the banner.
            playerTwoSprite.setPosition(width/2 + (assets.versusBanner.getWidth()/4)-playerTwoSprite.getWidth()/2
            		,height/2-80);
            playerTwoSprite.nextFrame();
            playerTwoSprite.paint(g);
    	font.drawString(teamTwoName, playerTwoSprite.getX()+playerTwoSprite.getWidth()/2,
    			playerTwoSprite.getY()+playerTwoSprite.getHeight(), g,
    			Graphics.HCENTER | Graphics.TOP, 1);
        }
    	
    	int initialsY = (height/2)+10;
    	// Labels start two rows below initialsY: with height 320 and lineHeight 12, rows fall at
    	// 194, 206, 218 and 230, and the values below use the same rows at x = width/2 + 10.
    	for(int i=0;i<labels.length;i++)
    	{
    		font.drawString(labels[i], width/2-80, initialsY+font.lineHeight*(i+2), g,
                    Graphics.LEFT | Graphics.TOP, 1);
    	}
    	font.drawString(playAsValue, width/2+10, initialsY+font.lineHeight*2, g,
                Graphics.LEFT | Graphics.TOP, 1);
    	font.drawString(""+bowlsValue, width/2+10, initialsY+font.lineHeight*3, g,
                Graphics.LEFT | Graphics.TOP, 1);
    	font.drawString(""+runsValue, width/2+10, initialsY+font.lineHeight*4, g,
                Graphics.LEFT | Graphics.TOP, 1);
    	font.drawString(""+wicketsValue, width/2+10, initialsY+font.lineHeight*5, g,
                Graphics.LEFT | Graphics.TOP, 1);


    }
}
