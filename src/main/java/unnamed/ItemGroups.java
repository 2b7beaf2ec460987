/*
 * Keeps Ball objects in a Vector of Vectors, one inner Vector per group, and reaches a ball either
 * by a (group, index) pair or by a flat item id that groupOf and indexInGroup split into that
 * pair. insertItem builds the structure, paint draws every ball, and the other methods look up one
 * ball to read or change its position, frame, timer, visibility or size. Flat ids only line up
 * when the groups hold 6, 6, 4, 9, 1 and 2 balls in that order.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;


final class ItemGroups{

    /**
     * Null until the first insertItem; the other methods read it with no null check.
     */
    private Vector groups = null;

    public ItemGroups()
    {
    }

    public final int groupCount()
    {
        return groups.size();
    }

    public final int groupSize(int groupId)
    {
        // Both indexes go straight to Vector.elementAt, which throws
        // ArrayIndexOutOfBoundsException when groupId is outside 0 to groupCount()-1.
        Vector group = (Vector)groups.elementAt(groupId);
        return group.size();
    }

    // Item ids 0-27 fall into six groups of 6, 6, 4, 9, 1 and 2 items.
    private static int groupOf(int itemId)
    {
        // The first bound above itemId wins, so item 20 fails 6, 12 and 16 and lands in group 3.
        // Negative ids fall into group 0, and ids of 28 or more match nothing and also stay 0.
        int groupId = 0;

        if (itemId < 6) {
            groupId = 0;
        } else if (itemId < 12) {
            groupId = 1;
        } else if (itemId < 16) {
            groupId = 2;
       } else if (itemId < 25) {
            groupId = 3;
        } else if(itemId < 26) {
        	groupId = 4;
        } else if(itemId < 28) {
        	groupId = 5;
        }

        return groupId;
    }

    private static int indexInGroup(int itemId)
    {
        // Subtracts the first id of the range that groupOf picks: item 20 gives 20 - 16 = 4, item
        // 27 gives 27 - 26 = 1. Negative ids come back unchanged, and ids of 28 or more give 0.
        int indexInGroup = 0;

        if (itemId < 6) {
            indexInGroup = itemId;
        } else if (itemId < 12) {
            indexInGroup = itemId - 6;
        } else if (itemId < 16) {
            indexInGroup = itemId - 12;
        } else if (itemId < 25) {
            indexInGroup = itemId - 16;
        } else if(itemId < 26) {
        	indexInGroup = itemId - 25;
        } else if(itemId < 28) {
        	indexInGroup = itemId - 26;
        }

        return indexInGroup;
    }

    /**
     * Always returns true. A groupId below the current count adds the ball to the end of that
     * group, and a groupId equal to the count starts a new group there. A larger groupId appends a
     * new group at the end, not at groupId, so with 2 groups insertItem(b, 5) creates group 2.
     */
    public final boolean insertItem(Ball item, int groupId)
    {
        Vector group;
        if (groups == null) {
            // The new group gets the ball in the shared tail below, where insertElementAt on the
            // empty outer Vector accepts only index 0, so the first call must pass groupId 0.
            groups = new Vector(10, 5);
            group = new Vector(8, 1);
        } else if (groupId > groups.size()) {
            group = new Vector(5, 1);
            group.addElement(item);
            groups.addElement(group);
            return true;
        } else {
            group = new Vector();
            if (groupId <= groups.size()-1) {
                group = (Vector)groups.elementAt(groupId);
                // The group is taken out and put back at the same index below, so the other groups
                // keep their order.
                groups.removeElementAt(groupId);
            }
        }

        group.addElement(item);
        groups.insertElementAt(group, groupId);

        return true;
    }

    public final boolean paint(Graphics g) {
        Vector group;
        // Draws groups in order and each group in insertion order, so later balls paint over
        // earlier ones where they overlap; null groups and null balls are skipped.
        for (int i = 0; i<groups.size(); i++) {
            group = (Vector)groups.elementAt(i);
            if (group == null)
                continue;
            for (int j=0; j < group.size(); j++) {
                Ball b = (Ball)group.elementAt(j);
                if (b == null)
                    continue;
                b.paint(g);
            }
        }

        return true;
    }

    public final void setItemPosition(int itemId, int x, int y)
    {
        // Methods taking itemId resolve it through groupOf and indexInGroup, while nextItemFrame,
        // getItemDelay and isItemVisibleAt take the pair directly.
        int groupId = groupOf(itemId);
        int indexInGroup = indexInGroup(itemId);
        Vector group = (Vector)groups.elementAt(groupId);
        Ball ball = (Ball)group.elementAt(indexInGroup);
        ball.setPosition(x, y);
    }

    public final void nextItemFrame(int groupId, int indexInGroup)
    {
        Vector group = (Vector)groups.elementAt(groupId);
        Ball ball = (Ball)group.elementAt(indexInGroup);
        ball.nextFrame();
    }

    public final void setItemState(int itemId, int milliseconds)
    {
        int groupId = groupOf(itemId);
        int indexInGroup = indexInGroup(itemId);
        Vector group = (Vector)groups.elementAt(groupId);
        Ball ball = (Ball)group.elementAt(indexInGroup);
        // isItemReady reports the end of this timer through isTimeUp.
        ball.startTimer(milliseconds);
    }

    public final int getItemDelay(int groupId, int indexInGroup)
    {
        Vector group = (Vector)groups.elementAt(groupId);
        Ball ball = (Ball)group.elementAt(indexInGroup);
        return ball.getDelay();
    }

    public final void setItemFlag(int itemId, boolean visible)
    {
        int groupId = groupOf(itemId);
        int indexInGroup = indexInGroup(itemId);
        Vector group = (Vector)groups.elementAt(groupId);
        Ball ball = (Ball)group.elementAt(indexInGroup);
        ball.visible = visible;
    }

    public final boolean isItemVisible(int itemId)
    {
        int groupId = groupOf(itemId);
        int indexInGroup = indexInGroup(itemId);
        Vector group = (Vector)groups.elementAt(groupId);
        Ball ball = (Ball)group.elementAt(indexInGroup);
        return ball.visible;
    }
    
    public final boolean isItemVisibleAt(int groupId,int indexInGroup)
    {
        Vector group = (Vector)groups.elementAt(groupId);
        Ball ball = (Ball)group.elementAt(indexInGroup);
        return ball.visible;
    }

    public final boolean isItemReady(int itemId)
    {
    	// Id -1 counts as ready and skips the lookup.
    	if(itemId==-1)
    		return true;
        int groupId = groupOf(itemId);
        int indexInGroup = indexInGroup(itemId);
        Vector group = (Vector)groups.elementAt(groupId);
        Ball ball = (Ball)group.elementAt(indexInGroup);
        return ball.isTimeUp();
    }

    public final int getItemFrame(int itemId)
    {
    	// For id -1 the getters return fixed values: frame 0 here, -1 for both coordinates and 0
    	// for both sizes.
    	if(itemId==-1)
    		return 0;
    	
        int groupId = groupOf(itemId);
        int indexInGroup = indexInGroup(itemId);
        Vector group = (Vector)groups.elementAt(groupId);
        Ball ball = (Ball)group.elementAt(indexInGroup);

        return ball.getFrame();
    }

    public final int getItemX(int itemId)
    {
    	if(itemId==-1)
    		return -1;
    	
        int groupId = groupOf(itemId);
        int indexInGroup = indexInGroup(itemId);
        Vector group = (Vector)groups.elementAt(groupId);
        Ball ball = (Ball)group.elementAt(indexInGroup);

        return ball.getX();
    }

    public final int getItemY(int itemId)
    {
    	if(itemId==-1)
    		return -1;
    	
        int groupId = groupOf(itemId);
        int indexInGroup = indexInGroup(itemId);
        Vector group = (Vector)groups.elementAt(groupId);
        Ball ball = (Ball)group.elementAt(indexInGroup);

        return ball.getY();
    }

    public final int getItemValueA(int itemId)
    {
    	if(itemId==-1)
    		return 0;
    	
        int groupId = groupOf(itemId);
        int indexInGroup = indexInGroup(itemId);
        Vector group = (Vector)groups.elementAt(groupId);
        Ball ball = (Ball)group.elementAt(indexInGroup);

        // Value A is the ball's width, and value B, below, is its height.
        return ball.getWidth();
    }

    public final int getItemValueB(int itemId)
    {
    	if(itemId==-1)
    		return 0;
    	
        int groupId = groupOf(itemId);
        int indexInGroup = indexInGroup(itemId);
        Vector group = (Vector)groups.elementAt(groupId);
        Ball ball = (Ball)group.elementAt(indexInGroup);

        return ball.getHeight();
    }

    public final void setItemClamped(int itemId, int frame)
    {
        int groupId = groupOf(itemId);
        int indexInGroup = indexInGroup(itemId);
        Vector group = (Vector)groups.elementAt(groupId);
        Ball ball = (Ball)group.elementAt(indexInGroup);

        // Frames outside 0 up to getFrameCount()-1 are ignored silently.
        if ((frame >= 0) && (frame < ball.getFrameCount()))
            ball.setFrame(frame);
    }
}
