package unnamed;

import com.ei.cricket.GameScreen;
import javax.microedition.lcdui.Graphics;

public class Screen
{

	protected void paint(Graphics g)
	{
		// The black background is always drawn.
		g.setColor(0x000000);
		g.fillRect(0, 0, width, height);
		// The logo is always drawn in the middle of the screen.
		g.drawImage(assets.splash, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
		// The back button is hidden only while GameScreen.screenState is 2.
		if(GameScreen.screenState!=2)
		g.drawImage(assets.backButton, width, height, Graphics.BOTTOM | Graphics.RIGHT);
		
		if (showSideBanner)
		{
			g.drawImage(assets.homeButton, 0, height, Graphics.BOTTOM | Graphics.LEFT);
		}

	}

	public Screen()
	{
		// The no-argument constructor leaves kind, size, font and assets unset; paint needs assets
		// and a size before it can be used.
		showSideBanner = false;
	}

	public Screen(int whichScreen, int width, int height, BitmapFont font, ImageLoader assets)
	{
		showSideBanner = false;
		this.kind = whichScreen;
		this.width = width;
		this.height = height;
		this.font = font;
		this.assets = assets;

	}

	public ImageLoader assets;
	public PauseOverlay overlay;
	public int width;
	public int height;
	private int kind;
	protected boolean showSideBanner;
	protected BitmapFont font;
	protected SoundPlayer audio;

	public final int getKind() { return kind; }

	public void onResize(int width, int height)
	{
		// Do nothing by default.
	}

	/**
	 * Declared final so subclasses can't bypass it; onResize overrides call it to store the new
	 * size.
	 */
	public final void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public void onDown()
	{
		// Do nothing by default.
	}

	public void paintExtra(Graphics g)
	{
		// Do nothing by default.
	}

	public void onTouch(int type, int x, int y)
	{
		// Do nothing by default.
	}

	public void onUp()
	{
		// Do nothing by default.
	}

	public void onRight()
	{
		// Do nothing by default.
	}

	public void onLeft()
	{
		// Do nothing by default.
	}

	public void onFire()
	{
		// Do nothing by default.
	}
}
