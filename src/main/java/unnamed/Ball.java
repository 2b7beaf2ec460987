package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One item of the match's sprite bank: a sheet cut into frames, shown only while visible is set.
 * startTimer starts a timing in milliseconds and isTimeUp tells whether it has run out; nextFrame
 * steps the animation on by one frame.
 */
public final class Ball
{
	public boolean visible = false;
	private final Sprite sprite;
	/**
	 * Only stored and read back through getDelay; nothing in Ball uses it.
	 */
	private int delay = 1;
	private int timerLength = 0;
	private long timerStart = 0;

	/**
	 * The sheet is cut into frames of frameWidth x frameHeight; MIDP's Sprite counts the frames
	 * from the image, so frameCount only names how many the art is drawn with. The name and the
	 * three numbers before frameCount are not used here.
	 */
	public Ball(String name, Image image, int abX, int bbY, int cbLen, int frameCount, int frameWidth, int frameHeight, boolean visible)
	{
		sprite = new Sprite(image, frameWidth, frameHeight);
		this.visible = visible;
	}

	public final void setSequence(int[] sequence)
	{
		sprite.setFrameSequence(sequence);
	}

	public final void setDelay(int delay)
	{
		this.delay = delay;
	}

	public final int getDelay()
	{
		return delay;
	}

	public final void nextFrame()
	{
		// MIDP's Sprite wraps to the first entry of the frame sequence after the last.
		sprite.nextFrame();
	}

	public final void startTimer(int milliseconds)
	{
		timerLength = milliseconds;
		timerStart = System.currentTimeMillis();
	}

	public final boolean isTimeUp()
	{
		// Before the first startTimer both are 0, so this is already true; a length of 0 or less
		// is up at once.
		return System.currentTimeMillis() - timerStart >= timerLength;
	}

	public final int getFrame()
	{
		return sprite.getFrame();
	}

	public final int getX()
	{
		return sprite.getX();
	}

	public final int getY()
	{
		return sprite.getY();
	}

	public final int getWidth()
	{
		return sprite.getWidth();
	}

	public final int getHeight()
	{
		return sprite.getHeight();
	}

	public final int getFrameCount()
	{
		// The length of the current frame sequence, so after setSequence it counts the sequence's
		// entries rather than the frames cut from the sheet.
		return sprite.getFrameSequenceLength();
	}

	public final void setFrame(int frame)
	{
		sprite.setFrame(frame);
	}

	public final void setPosition(int x, int y)
	{
		sprite.setPosition(x, y);
	}

	public final void paint(Graphics g)
	{
		if (visible)
		{
			sprite.paint(g);
		}
	}
}
