package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {
    private Image fontImage;
    private String charList;
    private int[] charWidths;
    private int[] xOffsets;

    public int lineHeight;

    private ImageLoader assets;
    private int strLen;

    

   
    public BitmapFont(ImageLoader assets) {
        this.assets = assets;

        // If loading fails, charList, charWidths and xOffsets stay null and any later drawString
        // call throws.
        if (this.loadFont()) {
            this.lineHeight = 12;
            this.strLen = this.charList.length();
            this.xOffsets = new int[this.strLen];

            // Running sum of widths, so glyph i starts at the total width of all glyphs before it:
            // "!" is at 0, '"' at 4, "#" at 10.
            int offset = 0;
            for (int i = 0; i < this.xOffsets.length; i++) {
                int width = this.charWidths[i];

                this.xOffsets[i] = offset;
                offset += width;
            }
        }
    }

    private boolean loadFont() {
        try {
            this.fontImage = this.assets.fontWhite;
            this.charList = "!\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_ `abcdefghijklmnopqrstuvwxyz{|}~ ";

            // One width per character of charList, in the same order; the constructor sums these
            // to find each glyph's left edge in the font strip, so adding a character means adding
            // its width here too.
            this.charWidths = new int[] { // 96 size
                    4, 6, 8, 8, 6, 7, 4, 5, 5, 8, 8, 5,
                    8, 4, 8, 8, 6, 8, 8, 8, 8, 8, 7, 8,
                    8, 4, 5, 6, 8, 6, 8, 8, 8, 8, 7, 8,
                    8, 8, 8, 8, 4, 6, 8, 7, 8, 8, 8, 8,
                    8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 5, 8,
                    5, 6, 7, 3, 8, 8, 8, 7, 8, 8, 8, 8,
                    8, 4, 6, 8, 7, 8, 8, 8, 8, 8, 8, 8,
                    8, 8, 8, 8, 8, 8, 8, 6, 4, 6, 6, 4 };

            return true;
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
            return false;
        }
    }

	public final void drawString(String text, int x, int y, Graphics g, int anchor, int font) // the int font is not used, no need for changes on written texts being rendered.
    {
        this.fontImage = this.assets.fontWhite;
        
        // First determine the total text length in pixels. We need this to work out
        // the correct starting position of the string if we're centred:
        int totalTextLength = 0;
        this.strLen = text.length();
        for (int i = (this.strLen - 1); i >= 0; i--) {
            char chr = text.charAt(i);

            int index = this.charList.indexOf(chr);

            if (index == -1) {
                // Missing characters are measured, and drawn in the render loop, as "?".
                index = this.charList.indexOf("?"); // use the ? character if the character we want to display isn't in the image
            }

            int charWidth = this.charWidths[index];
            totalTextLength += charWidth;
        }

        // Now correct the starting position of the text according to how
        // we are trying to align it; the centred anchors shift the text left by half its length,
        // the right anchor by all of it:
        switch (anchor) {
            case Graphics.HCENTER | Graphics.VCENTER:
            case Graphics.HCENTER | Graphics.TOP:
            case Graphics.HCENTER | Graphics.BASELINE:
                // Example: a 60 px wide string centred at x=120 starts drawing at x=90.
                x -= (totalTextLength / 2);
                break;
            case Graphics.RIGHT | Graphics.TOP:
                x -= totalTextLength;
                break;
        }

        // Convert the string to be drawn into an array of ints which index
        // each character in the 'charList' string variable:
        this.strLen = text.length();
        int[] charListIndex = new int[this.strLen];
        for (int i = (charListIndex.length - 1); i >= 0; i--) {
            char chr = text.charAt(i);
            charListIndex[i] = this.charList.indexOf(chr);
            if (charListIndex[i] == -1) {
                charListIndex[i] = this.charList.indexOf("?");
            }
        }

        // For speed (it prevents us accessing the String class inside
        // the render loop), copy the relevant items from the three arrays
        // for all of the characters to be rendered in to a new set of
        // arrays using the indexed data as the 'key':
        int[] x2 = new int[charListIndex.length];
        int[] charWidth = new int[charListIndex.length];

        for (int i = 0; i < x2.length; i++) {
            int indexInList = charListIndex[i];

            if (indexInList != -1) {
                x2[i] = this.xOffsets[indexInList];
                charWidth[i] = this.charWidths[indexInList];
            }
        }

        // Now render the text:
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();

        for (int i = 0; i < charWidth.length; i++) {
            int charWidth2 = charWidth[i];

            // set the clipping area to be just the size of the character
            // we intend to render:
            g.clipRect(x, y, charWidth2, this.lineHeight);

            // Shifting the whole strip left by the glyph's offset puts that glyph under the clip
            // window at x.
            int characterLeft = x - x2[i];
            g.drawImage(this.fontImage, characterLeft, y, Graphics.LEFT | Graphics.TOP);

            x += charWidth2;

            // Restored after every character because each clipRect call only narrows the clip
            // further.
            g.setClip(clipX, clipY, clipWidth, clipHeight); // restore the previous clipping area.
        }
    }

	
	
}
