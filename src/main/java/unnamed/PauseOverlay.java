/*
 * Draws a message bar 40 px above the bottom of the screen. The bar holds either a fixed paused
 * label or text that setText wraps into lines. The constructor sets mode to 3, so setText wraps to
 * the bar width minus 55 and drawLines uses the case-3 layout. lines starts as null, so setText
 * must run before drawLines.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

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

    public PauseOverlay(int kind, ImageLoader resources, int width, int height, UiAssets owner, BitmapFont textRenderer, MatchInfo gameState) {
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

    public final void setText(String string) {
        this.text = string;
        this.lines = null;
        // Each call builds a fresh Vector, so new text replaces the earlier lines instead of
        // adding to them.
        this.lines = new Vector();
        if (this.mode == 3) {
            // The wrap width is the bar width minus 55; a bar 255 px wide gives lines up to 200
            // px.
            this.textLayout = new TextWrapper(Font.getDefaultFont(), this.text, this.resources.messageBar.getWidth() - 55);
        } else {
            this.textLayout = new TextWrapper(Font.getDefaultFont(), this.text, this.resources.dialogBg.getWidth() - 20);
        }
        while (this.textLayout.hasMoreElements()) {
            this.lines.addElement(this.textLayout.nextElement());
        }
    }

    public final void drawPaused(Graphics graphics) {
        int barX = this.screenWidth / 2;
        // Anchor HCENTER|BOTTOM puts the bar's bottom edge 40 px above the screen bottom, centred
        // across the width.
        int barY = this.screenHeight - 40;
        graphics.drawImage(this.resources.messageBar, barX, barY, Graphics.HCENTER | Graphics.BOTTOM);

        int textWidth = 200;
        // The text block is taken as 200 wide and centred, then moved 50 px right; on a screen 240
        // wide the text starts at x 70.
        int textX = (this.screenWidth - textWidth) / 2;
        // The text top is 25 px above the bar's bottom edge, which is 65 px above the screen
        // bottom.
        int textY = this.screenHeight - 40 - 25;
        this.textRenderer.drawString("Game Paused!", 50 + textX, textY, graphics, Graphics.TOP | Graphics.LEFT, 1);
    }

    public final void drawLines(Graphics graphics) {
        int barX, i, barY, textX, textWidth, textY;
        switch (this.mode) {
            case 3:
                barX = this.screenWidth / 2;
                barY = this.screenHeight - 40;
                graphics.drawImage(this.resources.messageBar, barX, barY, Graphics.HCENTER | Graphics.BOTTOM);
                textWidth = 200;
                textX = (this.screenWidth - textWidth) / 2;
                textY = this.screenHeight - 40 - 25;
                for (i = 0; i < this.lines.size(); ++i) {
                    // Line i is drawn at textY + i * lineHeight, so each extra line goes one line
                    // height further down.
                    this.textRenderer.drawString(this.lines.elementAt(i).toString(), 50 + textX, textY + i * this.textRenderer.lineHeight, graphics, Graphics.TOP | Graphics.LEFT, 1);
                }
                break;
        }
        
    }
}
