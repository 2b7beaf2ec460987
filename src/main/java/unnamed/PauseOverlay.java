package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws a message bar near the bottom of the screen. The constructor always leaves mode at 3, so
 * the dialog-width branch in setText is never taken.
 */
public final class PauseOverlay {
    private MatchInfo gameState;
    private int screenWidth;
    private int screenHeight;
    private String text = "";
    public boolean active;
    public boolean hidden;
    public boolean visible;
    private ImageLoader resources;
    private BitmapFont textRenderer;
    private int mode;
    private UiAssets owner;
    private Vector lines;
    private TextWrapper textLayout;   

    public PauseOverlay(int kind, ImageLoader resources, int width, int height, UiAssets overlays, BitmapFont textRenderer, MatchInfo gameState) {
        this.lines = null;
        this.hidden = false;
        this.mode = -1;
        this.text = "";
        this.textRenderer = textRenderer;
        this.mode = 3;
         this.screenWidth = width;
        this.screenHeight = height;
        this.owner = null;
        this.resources = resources;
        this.active = false;
        if (this.mode == 0) {
            System.currentTimeMillis();
        }
        this.gameState = gameState;
        this.gameState.getBatTeamIndex();
        this.lines = null;
        
    }

    /**
     * Rewraps the text into lines narrower than the bar by 55 px. It must run before drawLines,
     * which needs lines to be non-null.
     */
    public final void setText(String string) {
        this.text = string;
        this.lines = null;
        this.lines = new Vector();
        if (this.mode == 3) {
            this.textLayout = new TextWrapper(Font.getDefaultFont(), this.text, this.resources.messageBar.getWidth() - 55);
        } else {
            this.textLayout = new TextWrapper(Font.getDefaultFont(), this.text, this.resources.dialogBg.getWidth() - 20);
        }
        while (this.textLayout.hasMoreElements()) {
            this.lines.addElement(this.textLayout.nextElement());
        }
    }

    /**
     * The text is anchored 65 px above the bottom, 25 px above the bar's bottom-centre anchor at
     * height-40. With width 240 it starts at x=20+50=70.
     */
    public final void drawPaused(Graphics graphics) {
        int widthLocal1 = this.screenWidth;
        int heightLocal1 = this.screenHeight;

        int leftTopX1 = widthLocal1 / 2;
        int leftTopY1 = heightLocal1 - 40;
        graphics.drawImage(this.resources.messageBar, leftTopX1, leftTopY1, 33);

        int mWidth = 200;
        int leftTopX2 = (this.screenWidth - mWidth) / 2;
        int leftTopY2 = this.screenHeight - 40 - 25;
        BitmapFont fontManager = this.textRenderer;
        String msg = "Game Paused!";
        fontManager.drawString(msg, 50 + leftTopX2, leftTopY2, graphics, 20, 1);
    }

    public final void drawLines(Graphics graphics) {
        int widthLocal = this.screenWidth;
        int heightLocal = this.screenHeight;
        this.resources.dialogBg.getWidth();
        this.resources.dialogBg.getHeight();
        this.resources.dialogBg.getWidth();
        this.resources.dialogBg.getHeight();
        int leftTopX, i, leftTopY, rightBottomX, offSetTop, rightBottomY;
        switch (this.mode) {
            case 3:
                leftTopX = widthLocal / 2;
                leftTopY = heightLocal - 40;
                graphics.drawImage(this.resources.messageBar, leftTopX, leftTopY, 33);
                offSetTop = 200;
                rightBottomX = (this.screenWidth - offSetTop) / 2;
                rightBottomY = this.screenHeight - 40 - 25;
                for (i = 0; i < this.lines.size(); ++i) {
                    // Each wrapped line steps down by the font's lineHeight from the same start
                    // point used by drawPaused.
                    this.textRenderer.drawString(this.lines.elementAt(i).toString(), 50 + rightBottomX, rightBottomY + i * this.textRenderer.lineHeight, graphics, 20, 1);
                }
                break;
        }
        
    }
}
