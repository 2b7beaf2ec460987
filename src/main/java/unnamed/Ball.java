package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One item of the match's sprite bank: a sheet cut into frames, shown only while flag is set.
 * setState starts a timing in milliseconds and isReady tells whether it has run out; activate
 * steps the animation on by one frame.
 */
public final class Ball
{
	public boolean flag = false;
	private final Sprite sprite;
	private int delay = 1;
	private int stateTime = 0;
	private long stateStart = 0;

	/**
	 * The sheet is cut into frames of frameWidth x frameHeight; MIDP's Sprite counts the frames
	 * from the image, so frameCount only names how many the art is drawn with. The name and the
	 * three numbers before frameCount are not used here.
	 */
	public Ball(String name, Image image, int abX, int bbY, int cbLen, int frameCount, int frameWidth, int frameHeight, boolean visible)
	{
		sprite = new Sprite(image, frameWidth, frameHeight);
		flag = visible;
	}

	public final void setSequence(int[] sequence)
	{
		sprite.setFrameSequence(sequence);
	}

	public final void setDelay(int delay)
	{
		this.delay = delay;
	}

	public final int getScore()
	{
		return delay;
	}

	public final void activate()
	{
		sprite.nextFrame();
	}

	public final void setState(int milliseconds)
	{
		stateTime = milliseconds;
		stateStart = System.currentTimeMillis();
	}

	public final boolean isReady()
	{
		return System.currentTimeMillis() - stateStart >= stateTime;
	}

	public final int getStateValue()
	{
		return sprite.getFrame();
	}

	public final int getNextIndex()
	{
		return sprite.getX();
	}

	public final int getPrevIndex()
	{
		return sprite.getY();
	}

	public final int getValueA()
	{
		return sprite.getWidth();
	}

	public final int getValueB()
	{
		return sprite.getHeight();
	}

	public final int getMaxState()
	{
		return sprite.getFrameSequenceLength();
	}

	public final void selectState(int frame)
	{
		sprite.setFrame(frame);
	}

	public final void setPosition(int x, int y)
	{
		sprite.setPosition(x, y);
	}

	public final void paint(Graphics g)
	{
		if (flag)
		{
			sprite.paint(g);
		}
	}
}
