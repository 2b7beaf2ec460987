/*
 * Wraps an optional Sprite as a selectable, hit-testable widget. With a sprite, size, position and
 * drawing come from the sprite, and selection switches it between frames 0 and 1. Without one, the
 * size comes from a small bold system font and the position is kept in posX and posY. getX and
 * getY return only those stored values, which stay 0 while a sprite is present.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteWidget {
    private int posX;
    private int posY;
    private int anchor;

    protected Sprite sprite = null;
    private volatile boolean selected = false;
    private final Font	font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public SpriteWidget(Sprite sprite, boolean NULL_RESOURCES) {
        posX = 0;
        posY = 0;
        anchor = 0;
        this.sprite = sprite;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        // Sprite.setFrame throws IndexOutOfBoundsException unless the sprite has at least two
        // frames.
        if (sprite != null)
            sprite.setFrame(this.selected ? 1 : 0);
    }

    public final boolean isSelected() {
        return selected;
    }

    public final int getHeight() {
        // An invisible sprite reports zero size, and containsPoint rejects every point for it.
        if (sprite != null) {
            if (sprite.isVisible())
                return sprite.getHeight();
            else
                return 0;
        } else {
            return font.getHeight() + 2;
        }
    }

    public final int getWidth() {
        if (sprite != null) {
            if (sprite.isVisible())
                return sprite.getWidth();
            else
                return 0;
        } else {
            return font.getHeight() + 2;
        }
    }

    public final void setPosition(int x, int y) {
        // The sprite's top-left moves half its size up and left, so (x, y) becomes its centre: a
        // 20 by 10 sprite at (50, 40) goes to (40, 35).
        if (sprite != null)
            sprite.setPosition(x - sprite.getWidth() / 2,
                                 y - sprite.getHeight() / 2);
        else {
            posX = x;
            posY = y;
        }
    }

    public final int getX() {
        return posX;
    }

    public final int getY() {
        return posY;
    }

    public final boolean containsPoint(int x, int y, int rowWidth) {
        if ((sprite != null) && (!sprite.isVisible()))
            return false;

        if (sprite != null) {
            int left = sprite.getX();
            int right = left + sprite.getWidth();
            int top = sprite.getY();
            int bottom = top + sprite.getHeight();

            // Strict comparisons, so points on the border count as outside.
            if (x > left && x < right && y > top && y < bottom) {
                return true;
            } else {
                return false;
            }
        } else {
            int top = posY;
            int bottom = top + getHeight();
            // Without a sprite the horizontal range is from 5 to rowWidth, the full row, not the
            // widget's own width.
            if (x > 5 && x < rowWidth && y > top && y < bottom) {
                return true;
            } else {
                return false;
            }
        }
    }

    public final void paint(Graphics g) {
        if (sprite != null) 
            sprite.paint(g);

    }
}
