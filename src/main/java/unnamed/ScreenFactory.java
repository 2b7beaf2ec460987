package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import com.ei.cricket.GameScreen;

/**
 * Builds the screen for a screen state: 2 the main menu, 4 the match list, 10 the match, 11 and
 * 13 about and help, 20 the side choice. Every new screen is sized to the current canvas.
 */
public final class ScreenFactory
{
	private final ImageLoader assets;
	private final BitmapFont font;
	private final SoundPlayer audio;
	private final GameScreen owner;
	private int width;
	private int height;

	public ScreenFactory(ImageLoader assets, int width, int height, BitmapFont font, SoundPlayer audio, GameScreen owner)
	{
		this.assets = assets;
		this.width = width;
		this.height = height;
		this.font = font;
		this.audio = audio;
		this.owner = owner;
	}

	public final void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public final Screen createScreen(int type, MenuListener listener, MatchInfo match)
	{
		Screen screen;
		switch (type)
		{
			case 2:
				screen = new MainMenu(type, assets, width, height, listener, font);
				break;
			case 4:
				screen = createMatchList(type, listener);
				break;
			case 10:
				ChallengeScreen challenge = new ChallengeScreen(type, assets, width, height, match, font, audio, owner);
				// onResize runs before setupField, and this case returns here so the shared
				// onResize below is not run a second time.
				challenge.onResize(width, height);
				challenge.setupField();
				return challenge;
			case 11:
			case 13:
				screen = new HelpScreen(type, width, height, font, assets);
				break;
			case 20:
				screen = new OrientationWarning(type, assets, width, height, listener, font, match);
				break;
			default:
				// Any other state gives no screen; the caller must handle null.
				return null;
		}
		screen.onResize(width, height);
		return screen;
	}

	/**
	 * One page per fixture row; the row's columns 4, 5 and 6 are the balls, the runs required and
	 * the wickets.
	 */
	private Screen createMatchList(int type, MenuListener listener)
	{
		// A non-numeric count column makes Integer.parseInt throw NumberFormatException.
		String[][] rows = FixtureData.FIXTURES;
		SpriteCarousel list = new SpriteCarousel(type, rows.length, width, height, listener, font, assets);
		for (int i = 0; i < rows.length; i++)
		{
			// Runs (column 5) go before balls (column 4), then wickets, the order VersusScreen's
			// numbers take.
			list.setItem(i, new VersusScreen(height,
					teamSprite(rows[i][1]), teamSprite(rows[i][2]),
					rows[i][1], rows[i][2], rows[i][3],
					Integer.parseInt(rows[i][5]), Integer.parseInt(rows[i][4]), Integer.parseInt(rows[i][6]),
					font, assets));
		}
		return list;
	}

	// A team's row of the country strip, two frames side by side.
	private Sprite teamSprite(String team)
	{
		Image flag = assets.getTeamFlag(ImageLoader.teamIndexOf(team));
		// Sprite needs the sheet width to be a whole multiple of the frame width, so an odd-width
		// strip throws IllegalArgumentException.
		return new Sprite(flag, flag.getWidth() / 2, flag.getHeight());
	}
}
