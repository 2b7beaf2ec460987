package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Plays one of the match messages as a short run of pictures: 4 a four, 6 a six, -1 bowled, and
 * any other kind (7 a wicket, 8) the out pictures. Each tick moves it on; it stops running after
 * the last picture has been shown for TICKS_PER_IMAGE ticks.
 */
public final class MessageBox
{
	private static final int TICKS_PER_IMAGE = 4;

	public boolean wicketFlag = false;
	private final ImageLoader assets;
	private final int width;
	private final int height;
	private Vector images = null;
	private int step = 0;
	private boolean visible = false;
	private boolean running = false;

	public MessageBox(ImageLoader assets, int width, int height)
	{
		this.assets = assets;
		this.width = width;
		this.height = height;
	}

	public final void show(int kind)
	{
		switch (kind)
		{
			case 4:  images = assets.fourImages;    break;
			case 6:  images = assets.sixImages;     break;
			case -1: images = assets.bowledImages;  break;
			default: images = assets.duckImages;    break;
		}
		// A new show always starts again from the first picture, even while a run is still going.
		step = 0;
		running = true;
	}

	public final void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public final boolean isRunning()
	{
		return running;
	}

	public final void tick()
	{
		step++;
		// With 3 pictures the run stops at step 12: the last picture appears at step 8 and stays
		// for ticks 8 to 11.
		if (step >= images.size() * TICKS_PER_IMAGE)
		{
			running = false;
		}
	}

	public final void setStep(int step)
	{
		this.step = step;
	}

	public final void reset()
	{
		// With no pictures, paint draws nothing until the next show.
		images = null;
		step = 0;
		visible = false;
		running = false;
		wicketFlag = false;
	}

	public final void paint(Graphics g)
	{
		if (visible && images != null)
		{
			// Clamped, so a step set past the end keeps the last picture on screen.
			Image image = (Image) images.elementAt(Math.min(step / TICKS_PER_IMAGE, images.size() - 1));
			g.drawImage(image, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}
}
