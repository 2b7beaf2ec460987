/*
 * Paints the help text as a scrolling list inside a dialogue image, or a plain notice when the
 * screen width does not match the HUD strip image. The constructor places the first line at the
 * dialogue's top edge and records the start time. Each paintExtra call draws the text from
 * scrollY. After one second it moves scrollY up one pixel per paint until it reaches an end limit.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends Screen
{
	/**
	 * Set once at construction; the auto scroll waits until one second has passed since then.
	 */
	private long startTime;
	private int scrollY;
	/**
	 * Pixels cut from the top and bottom of the dialogue to form the text clip window.
	 */
	private int margin = 30;

	public HelpScreen(int whichScreen, int width, int height, BitmapFont font, ImageLoader assets)
	{
		super(whichScreen, width, height, font, assets);

		this.width = width;
		this.height = height;

		// Starts the text at the dialogue's top edge when the dialogue is centred vertically;
		// height 320 and a 300-pixel dialogue give 10.
		this.scrollY = (this.height / 2) - (assets.dialogue.getHeight() / 2);

		this.startTime = System.currentTimeMillis();
	}

	/**
	 * Only width and height change here; scrollY keeps its value, while the clip and the dialogue
	 * position are worked out again on each paint.
	 */
	public final void onResize(int width, int height)
	{
		super.setSize(width, height);
	}

	public final void paintExtra(Graphics g)
	{
		//aboutScreen
		// unsupported orientation: screen width differs too much from the HUD strip width
		if ( Math.abs(assets.hudStrip.getWidth()-width) > 25 )
		{
			// A screen width more than 25 pixels away from the HUD strip's width counts as the
			// wrong orientation, so a black screen with a three-line notice replaces the help
			// text.
			g.setColor(0x000000);

			g.fillRect(0, 0, width, height);

			int x = width / 2;
			g.setColor(0xFFFFFF);
			Font helpFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			// The first line of the notice sits four system-font lines above the vertical centre.
			int y = height / 2 - (helpFont.getHeight() * 4);
			g.setFont(helpFont);			
			// A HUD strip taller than it is wide names landscape as unsupported; otherwise the
			// notice names portrait.
			if(assets.hudStrip.getWidth()<assets.hudStrip.getHeight())
				g.drawString("Landscape view is not", x, y, Graphics.BASELINE | Graphics.HCENTER);
			else
				g.drawString("Portrait view is not", x, y, Graphics.BASELINE | Graphics.HCENTER);
			
			y += helpFont.getHeight()+1;
			g.drawString("supported. Please switch", x, y, Graphics.BASELINE | Graphics.HCENTER);
			y += helpFont.getHeight()+1;
			if(assets.hudStrip.getWidth()<assets.hudStrip.getHeight())
				g.drawString("back to Portrait view", x, y, Graphics.BASELINE | Graphics.HCENTER);
			else
				g.drawString("back to Landscape view", x, y, Graphics.BASELINE | Graphics.HCENTER);
		}
		
		else
		{
		// Background
		g.setColor(0xE05721);
		g.fillRect(0, 0, width, height);

		g.drawImage(assets.dialogue, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);

		final int x = width / 2;
		// BitmapFont draws from y as the top of each glyph, and HCENTER centres each line on x by
		// half its measured width.
		int y = scrollY + 20;

		// The clip window is the dialogue less the margin at top and bottom: height 320 with a
		// 300-pixel dialogue gives y 40 and height 240, which hides lines that have scrolled
		// outside it.
		g.setClip(0, ((height / 2) - (assets.dialogue.getHeight() / 2)) + margin, width, assets.dialogue.getHeight() - (2 * margin));

		font.drawString("Last Over Challenge", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("==================", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;


		font.drawString("High quality Cricket game.", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("You can play 9 real", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("batting shots &", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("bowl 21 different", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("line & length balls.", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight*2;
		font.drawString("It gives you feeling", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("of real ", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("cricket.", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight*2;
		font.drawString("(For Touch Devices)", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight*2;
		font.drawString("Batting:", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("Tap on correct field", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString(" (Off/Straight/Leg)", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("  to choose shot.", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight*2;
		font.drawString("Bowling:", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("Tap to select", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString(" Line & Length", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString(" & then, Tap to select", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString(" Swing direction.", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight*2;
		font.drawString("(For KeyPad Devices)", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("Batting: Use Key-", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("1- Late Cut", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("2- Leave the ball", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("3- Sweep Shot", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("4- Square Cut", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("5- Defence Shot", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("6- Pull Shot", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("7- Off Drive", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("8- Straight Drive", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("9- On Drive", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("Bowling:", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("Use Fire/5 key to", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("choose Line & Length ", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("and then to select", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);
		y += font.lineHeight;
		font.drawString("Swing direction.", x, y, g, Graphics.HCENTER | Graphics.BASELINE, 1);

		// The full-screen clip is restored before the back button is drawn, or the text window
		// would cut the button off.
		g.setClip(0, 0, width, height);

		g.drawImage(assets.backButton, width, height, Graphics.BOTTOM | Graphics.RIGHT);


		// Auto scroll
		if (scrollY >= (height / 2) - (font.lineHeight * 40))
		{

			// Scrolling stops once scrollY reaches height/2 minus forty lines; with 12-pixel lines
			// and height 320 that is 160 - 480 = -320. The speed is one pixel per paint, so it
			// depends on how often the screen repaints.
			if ((System.currentTimeMillis() - startTime) >= 1000)
			{

				scrollY--;
			}
		}
		}
	}
}
