package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The navigation strip shown under the batting side's "continue" prompt; mode 0 draws nothing.
 */
public final class StatusBar
{
	private final int width;
	private final int height;
	private final ImageLoader assets;
	private int mode = 0;

	public StatusBar(int width, int height, ImageLoader assets)
	{
		this.width = width;
		this.height = height;
		this.assets = assets;
	}

	public final void setMode(int mode)
	{
		this.mode = mode;
	}

	public final void paint(Graphics g)
	{
		if (mode != 0)
		{
			// Any non-zero mode draws the same image, centred, with its bottom 60 pixels above the
			// canvas bottom.
			g.drawImage(assets.navigButtons, width / 2, height - 60, Graphics.HCENTER | Graphics.BOTTOM);
		}
	}
}
