/*
 * Moves a copy of a sprite toward a target point in steps of one twentieth of the remaining gap,
 * until the target lies farther off than a reference point given on each call; from then on it
 * stays still.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class ChaseSprite extends Sprite 
{

    public boolean moving = true;
    private int xOffset;
    private int yOffset;
    private int velocityMultiplier = 20;

    public ChaseSprite(Sprite m, int offsetXPx, int offsetYPx) 
    {
        super(m);
        this.xOffset = offsetXPx;
        this.yOffset = offsetYPx;
    }

    public final void moveToward(int targetX, int targetY, int selfX, int selfY) {
        if (this.moving) 
        {
            int f1x = selfX;
            int f1y = selfY;

            int d1 = (int) Math.sqrt(((this.getX() - f1x) * (this.getX() - f1x)) + ((this.getY() - f1y) * (this.getY() - f1y)));

                // keep stepping toward the target while it is no farther than the given point
                int targetDist = (int) Math.sqrt(((this.getX() - targetX) * (this.getX() - targetX)) + ((this.getY() - targetY) * (this.getY() - targetY)));

                // Once the target is farther away than the reference point, moving turns false and
                // every later call does nothing.
                if (targetDist <= d1) {
                    int xDiff = targetX - this.getX();
                    int yDiff = targetY - this.getY();

                    // The step uses integer division: from (0,0) toward (100,40) it is (5,2), and
                    // a gap under 20 pixels gives a zero step on that axis.
                    this.setPosition((this.getX() + (xDiff / this.velocityMultiplier)), (this.getY() + (yDiff / this.velocityMultiplier)));
                } else {
                    this.moving = false;
                }

        }
    }

    public final void placeAt(int targetX, int targetY) 
	{
       this.setPosition(targetX, targetY);
    }
}
