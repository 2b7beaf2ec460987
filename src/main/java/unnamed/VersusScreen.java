package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Pre-match screen: two team sprites with names, "VS" between them, and four label and value rows
 * below a centred banner.
 */
public final class VersusScreen {
    private Sprite playerOneSprite = null;
    private Sprite playerTwoSprite = null;
    private String teamOneName = null;
    private String teamTwoName = null;
    private String playAsValue = null;
    private int runsValue = 0;
    private int bowlsValue = 0;
    private int wicketsValue = 0;
    private String labels[] = {"Play As : ","Bowls : ","Runs Req : ","Wick Rem :"};
    private volatile boolean selected = false;
    private ImageLoader res= null;
    /**
     * Static, so every instance shares the last font passed to a constructor.
     */
    private static BitmapFont gc=null;
    
    public VersusScreen(int height, Sprite playerOneSprite, Sprite playerTwoSprite,String teamOneName,
    		String teamTwoName,String playAsValue,int runsValue,int bowlsValue,int wicketsValue,
    		BitmapFont gc,ImageLoader theRes)
    {
        // Local only; this table is not kept after the constructor returns.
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
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    	
    	// Writing a static from the constructor replaces the font for any VersusScreen already
    	// built.
    	VersusScreen.gc=gc;
        this.playerOneSprite = playerOneSprite;
        this.playerTwoSprite = playerTwoSprite;
        this.teamOneName = teamOneName;
        this.teamTwoName = teamTwoName;
        this.playAsValue = playAsValue;
        this.runsValue = runsValue;
        this.bowlsValue = bowlsValue;
        this.wicketsValue = wicketsValue;
    	res=theRes;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        if (playerOneSprite != null)
            playerOneSprite.setFrame(this.selected ? 1 : 0);
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void paint(Graphics g,int _width,int height) {
    	// Anchor 3 is HCENTER | VCENTER, which centres the banner on the screen.
    	g.drawImage(res.versusBanner,_width/2,height/2,3);
    	if (playerOneSprite != null) {
            // Places the first sprite a quarter banner width left of centre, 80 pixels above the
            // middle.
            playerOneSprite.setPosition(_width/2-(res.versusBanner.getWidth()/4)-playerOneSprite.getWidth()/2,
                                        height/2-80);
            playerOneSprite.nextFrame();
            playerOneSprite.paint(g);
    	
    	gc.drawString(teamOneName, playerOneSprite.getX()+playerOneSprite.getWidth()/2,
    			playerOneSprite.getY()+playerOneSprite.getHeight(), g,
    			Graphics.HCENTER | Graphics.TOP, 1);
    	
    	gc.drawString("VS",_width/2,
    			playerOneSprite.getY()+playerOneSprite.getHeight()/2, g,
    			Graphics.HCENTER | Graphics.TOP, 1);
        }
    	
    	if (playerTwoSprite != null) {
            // Each sprite is centred on its own quarter of the banner.
            playerTwoSprite.setPosition(_width/2 + (res.versusBanner.getWidth()/4)-playerTwoSprite.getWidth()/2
            		,height/2-80);
            playerTwoSprite.nextFrame();
            playerTwoSprite.paint(g);
    	gc.drawString(teamTwoName, playerTwoSprite.getX()+playerTwoSprite.getWidth()/2,
    			playerTwoSprite.getY()+playerTwoSprite.getHeight(), g,
    			Graphics.HCENTER | Graphics.TOP, 1);
        }
    	
    	int initialsY = (height/2)+10;
    	for(int i=0;i<labels.length;i++)
    	{
    		// Labels start two line heights below initialsY; the values below use the same i+2
    		// offsets so each value sits on its label's row.
    		gc.drawString(labels[i], _width/2-80, initialsY+gc.lineHeight*(i+2), g,
                    Graphics.LEFT | Graphics.TOP, 1);
    	}
    	gc.drawString(playAsValue, _width/2+10, initialsY+gc.lineHeight*2, g,
                Graphics.LEFT | Graphics.TOP, 1);
    	gc.drawString(""+bowlsValue, _width/2+10, initialsY+gc.lineHeight*3, g,
                Graphics.LEFT | Graphics.TOP, 1);
    	gc.drawString(""+runsValue, _width/2+10, initialsY+gc.lineHeight*4, g,
                Graphics.LEFT | Graphics.TOP, 1);
    	gc.drawString(""+wicketsValue, _width/2+10, initialsY+gc.lineHeight*5, g,
                Graphics.LEFT | Graphics.TOP, 1);


    }
}
