/*
 * Loads and holds the game's images, first a fixed set in the constructor, then further groups one
 * step per advanceLoadStage call, and finally per-team player sprites in run(), which is meant to
 * execute on its own thread. The team sprites are recoloured before decoding: the raw PNG bytes
 * are read, matching colours in the PLTE chunk are swapped for a team palette, and that chunk's
 * CRC-32 is recomputed. The bat and ball team indices must be set first, and stage 1 must have run
 * so the batsmanShots array exists. Flag and icon images are cut from tall strips split into eight
 * equal bands.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import com.ei.cricket.GameScreen;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ImageLoader implements Runnable
{
	
	/**
	 * Lookup table for the PNG CRC-32, rebuilt before each recolour; crcBytes receives the
	 * big-endian bytes of a value, and crcValue is the running CRC register.
	 */
	private long[] crcTable = new long[256];
	private byte[] crcBytes = new byte[8];
	private int crcValue = -1;

	
	private String basePath;
	
	private final Image countryStrip;
	public final Image splash,
			hudStrip, 
			pause, play, win, lost, home;
	
	public final Image yes, backButton, homeButton;
	public final Image playAs;
	
	private Image	countryIcon5, countryIcon2, countryIcon0, countryIcon1, countryIcon4, 
					countryIcon3, countryIcon6, countryIcon7;
	
	public final Image dialogue;
	private Image countrySingle;
	
	public final Image fontWhite, fontBlack, runImg;
	public final Image leftKey, rightKey;
	public final Image newImg, help, about, exit;
	public final Image box;
	public final Image cricLogo, dialogBg;
	public final Image soundOn, soundOff;
	public final Image menuBackground, menuPanel, choiceButton, versusBanner;
	public Image topBar, messageBar;
	public  Image topMin;
	public Image animText, navigButtons, scoreMiniBack, grass, ball, tileMap, shadow;
	public Image bowlerRun, allBowlers;
	public Image 	keeper, 
					keeperStand, swing;
	public Image ballTip, stumpOut, stump, highLight;
	private Image countryColor;
	public Image cricketPro;
	
	public Image batsmanShots[];
	
	private static String fourNames[] = {"four_1.png", "four_3.png", "four_6.png", "four_9.png"};		
	public	Vector fourImages;
	
	private static String sixNames[] = {"six_4.png", "six_7.png", "six_8.png", "six_9.png"};		
	public	Vector sixImages;
	
	private static String bowledNames[] = {"bowled_2.png", "bowled_3.png", "bowled_4.png", "bowled_5.png", "bowled_6.png"};
	public Vector bowledImages;
	
	private static String duckNames[] = {"duck_1.png", "duck_4.png", "duck_6.png", "duck_7.png"};
	public Vector duckImages;
	private static final String runNames[] = {"run_out_1.png", "run_out_2.png", "run_out_3.png", "run_out_4.png", "run_out_5.png"};
	private static final String lbwNames[] = {"lbw_1.png", "lbw_2.png", "lbw_3.png", "lbw_4.png", "lbw_5.png", "lbw_6.png", "lbw_7.png", "lbw_8.png"};
	private static final String caughtNames[] = {"catch_out_1.png", "catch_out_2.png", "catch_out_3.png", "catch_out_4.png", "catch_out_5.png", "catch_out_6.png"};
	private static String countryNames[] = {"Australia.png", "England.png", "India.png", "NewZealand.png", "Pakistan.png", "SouthAfrica.png", "SriLanka.png", "WestIndies.png"};
	private static String shotNames[] = {"shot1.png", "shot2.png", "shot3.png", "shot4.png", "shot5.png", "shot6.png", "shot7.png", "shot8.png", "shot9.png", "Batman_init.png", "Batsman-waiting.png", "init.png", "non_striker.png" };

	/**
	 * Counts advanceLoadStage calls; stages 1 to 8 each load one group, and any later call sets
	 * loadingDone.
	 */
	private int loadStage = 0;
	private Image[] teamFlags;
	
	public static boolean loadingDone = false;

	private GameScreen screen;
	private boolean loaded = false;
	private int batResources;
	private int ballResources;
	private Image loadedImage = null;
	
	/**
	 * Colours searched for in the PLTE chunk; entry k is replaced by entry k of the chosen team
	 * palette.
	 */
	private byte[][] sourcePalette = { {0x10,  0x0A,  0x50}, 
				   {0x20,  0x16,  0x77}, 
				   {0x3F,  0x34,  (byte)0x9A}, 
				   {0x29,  0x2C,  0x33}, 
				   {0x52,  0x59,  0x0D}, 
				   {(byte)0x95,  (byte)0xA3,  0x18}, 
				   {(byte)0xC1,  (byte)0xD0,  0x2B}, 
				   {0x77,  (byte)0x82,  0x13}};
				   
private byte[][] palette0 ={	{(byte)0xC6,  (byte)0xB0,  0x29},
				  
				{(byte)0xDC,  (byte)0xCF,  0x4F},
				{(byte)0xE1,  (byte)0xF5,  0x76},
				{0x26,  0x54,  0x54}, 
				{0x44,  0x69,  0x79}, 
				{0x20,  0x55,  0x5D}, 
				{0x1E,  0x3C,  0x3E}, 
				
				{0x6D,  (byte)0x8C,  (byte)0x8E}};
				
private byte[][] palette1 ={	{0x0B,  0x11,  0x29}, 
				{0x00,  0x08,  0x28},
				{0x18,  0x2B,  0x53}, 
				{0x55,  0x06,  0x02}, 
				{(byte)0x9F,  0x04,  0x08}, 
				{(byte)0x81,  0x04,  0x0A}, 
				{(byte)0xB2,  0x00,  0x03}, 
				{0x38,  0x01,  0x00}};
private byte[][] palette2 ={	{0x20,  0x21,  (byte)0x90}, 
				{0x1B,  0x51,  (byte)0xCB}, 
				{0x2F,  (byte)0x94,  (byte)0xE4}, 
				{(byte)0xDA,  0x2F,  0x11}, 
				{(byte)0xB8,  0x61,  0x03}, 
				{(byte)0xFF,  0x56,  0x13}, 
				{(byte)0xFF,  (byte)0x96,  0x42}, 
				{(byte)0xAA, 0x5E,  0x05}};
private byte[][] palette3 ={	{0x00,  0x00,  0x00}, 
				{0x10,  0x19,  0x20},
			
				{0x1E,  0x28,  0x27}, 
				{0x5E,  0x62,  0x63},
				{0x6C,  0x6C,  0x6E}, 
				{(byte)0x81,  (byte)0x87,  (byte)0x87},
		
				{0x67,  0x6D,  0x6D}, 
				{0x58,  0x59,  0x5B}};
private byte[][] palette4 ={	{0x03,  0x31,  0x2F}, 
				{0x1D,  0x48,  0x3F}, 
				{0x16,  0x61,  0x64}, 
				{0x08,  (byte)0x8A,  0x30}, 
				{0x4F,  (byte)0xE3,  0x4F}, 
				{0x00,  (byte)0xA5,  0x0B}, 
				{0x3A,  (byte)0xCF,  0x4F}, 
				{0x00,  0x6B,  0x4B}};
private byte[][] palette5 ={	{0x12,  0x39,  0x27}, 
				{0x34,  0x68,  0x42}, 
				{0x19,  (byte)0x9F,  0x7C}, 
				{0x0F, 0x38,  0x30}, 
				{0x52,  0x59,  0x0D}, 
				{(byte)0x95,  (byte)0xA3,  0x18}, 
				{(byte)0xC1,  (byte)0xD0,  0x2B}, 
				{0x77,  (byte)0x82,  0x13}};
/**
 * Has the same entries as sourcePalette, so team index 6 leaves matched colours as they were.
 */
private byte[][] palette6 ={	{0x10,  0x0A,  0x50}, 
				{0x20,  0x16,  0x77},
			
				{0x3F,  0x34,  (byte)0x9A}, 
				{0x29,  0x2C,  0x33},
				{0x52,  0x59,  0x0D}, 
				{(byte)0x95,  (byte)0xA3,  0x18},
		
				{(byte)0xC1,  (byte)0xD0,  0x2B}, 
				{0x77,  (byte)0x82,  0x13}};
private byte[][] palette7 ={	{0x42,  0x00,  0x06}, 
				{(byte)0x87,  0x1A,  0x31}, 
				{(byte)0xAC,  0x25,  0x34}, 
				{0x49,  0x01,  0x0C}, 
				{0x5A,  0x22,  0x2D}, 
				{(byte)0xD4,  (byte)0xAA,  0x44}, 
				{(byte)0xFF,  (byte)0xEE,  0x6E},
				{(byte)0x8C,  0x5A,  0x27}};
			
		/**
		 * Set by loadRecoloredImage to the palette it last used; the recolouring itself reads its
		 * own local copy.
		 */
		private byte[][] currentPalette = sourcePalette;


	public ImageLoader(GameScreen screen, MatchInfo matchInfo)
	{
		this.screen = screen;
		basePath = "/";
		splash = loadImage("splash.png");
		hudStrip = loadImage("hud_strip.png");
		countryStrip = loadImage("country.png");
		cricketPro = loadImage("cricket-Pro.png");
		cricLogo = loadImage("cricLogo.png");
		fontWhite = loadImage("fontWhite.png");
		fontBlack = loadImage("fontBlack.png");
		runImg = loadImage("run_img.png");
		
		dialogBg = loadImage("dialogBG.png");

		backButton = loadImage("backButton.png");
		homeButton = loadImage("homeButton.png");

		highLight = loadImage("highLight.png");
		leftKey = loadImage("leftKey.png");
		rightKey = loadImage("rightKey.png");
		
		playAs = loadImage("play-as.png");
		yes = loadImage("yes.png");	
		countrySingle = loadImage("Country-Single.png");
		// Splits Country-Single.png into eight bands of height/8 stacked downwards, for example 20
		// pixels each on a 160-pixel strip, so icon 3 starts at y = 60.
		countryIcon0 = cropImage(countrySingle,0,0,countrySingle.getWidth(),countrySingle.getHeight()/8);
		int heightOfFlagIcon = countryIcon0.getHeight();

		int yOffSet = 0;
		yOffSet = yOffSet + heightOfFlagIcon;
		
		countryIcon1 = cropImage(countrySingle,0,yOffSet,countrySingle.getWidth(),countrySingle.getHeight()/8);

		yOffSet = yOffSet + heightOfFlagIcon;
		countryIcon2 = cropImage(countrySingle,0,yOffSet,countrySingle.getWidth(),countrySingle.getHeight()/8);

		yOffSet = yOffSet + heightOfFlagIcon;
		countryIcon3 = cropImage(countrySingle,0,yOffSet,countrySingle.getWidth(),countrySingle.getHeight()/8);

		yOffSet = yOffSet + heightOfFlagIcon;
		countryIcon4 = cropImage(countrySingle,0,yOffSet,countrySingle.getWidth(),countrySingle.getHeight()/8);

		yOffSet = yOffSet + heightOfFlagIcon;
		countryIcon5 = cropImage(countrySingle,0,yOffSet,countrySingle.getWidth(),countrySingle.getHeight()/8);

		yOffSet = yOffSet + heightOfFlagIcon;
		countryIcon6 = cropImage(countrySingle,0,yOffSet,countrySingle.getWidth(),countrySingle.getHeight()/8);

		yOffSet = yOffSet + heightOfFlagIcon;
		countryIcon7 = cropImage(countrySingle,0,yOffSet,countrySingle.getWidth(),countrySingle.getHeight()/8);

		dialogue = loadImage("Dialogue.png");
		// Only sized here; the eight flags are filled in at load stage 3.
		teamFlags = new Image[countryNames.length];
		box = loadImage("Box.png");
		newImg = loadImage("new.png");
		about = loadImage("about.png");
		help = loadImage("help.png");		
		exit = loadImage("exit.png");
		soundOn = loadImage("soundE.png");
		
		pause = loadImage("pause.png");
		play = loadImage("play.png");
		home = loadImage("home.png");

		soundOff = loadImage("soundD.png");
		win = loadImage("win.png");		
		menuBackground = loadImage("menuBG.png");
		menuPanel = loadImage("menuPanel.png");
		choiceButton = loadImage("choiceButton.png");
		versusBanner = loadImage("versus.png");
		lost = loadImage("lost.png");		
		
		return;
	}
	
	// One of the eight equally wide colour segments of the country colour strip.
	public final Image getColorSwatch(int teamIndex)
	{
		// Segment k starts at k times width/8, for example team 2 on an 80-pixel strip starts at x
		// = 20 and is 10 wide. countryColor is loaded at stage 3, so calls before that find it
		// null.
		int segmentWidth = countryColor.getWidth()/8;
		return Image.createImage(countryColor, teamIndex*segmentWidth, 0, segmentWidth, countryColor.getHeight(), Sprite.TRANS_NONE) ;
	}
	
	/**
	 * Each call loads the next group in order, so callers step through it repeatedly; the ninth
	 * and every later call only set loadingDone.
	 */
	public final void advanceLoadStage()
	{
		loadStage++;
		
		if (loadStage == 1) 
		{
			// Sized to match the 13 entries of shotNames; run() and releaseStageImages both index
			// into it, so this stage must come before either.
			batsmanShots = new Image[13];
			tileMap = loadImage("tile-map.png");
			
			ball = loadImage("ball1.png");
			stump = loadImage("stump.png");
			stumpOut = loadImage("stump-out.png");
			ballTip = loadImage("ballTip.png");

		} 
		else if (loadStage == 2) 
		{
			swing 			= loadImage("swing.png");
			scoreMiniBack 	= loadImage("scoreMiniBack.png");
			
			grass 		= loadImage("grass.png");
			
			navigButtons= loadImage("navigbuttons.png");
			
			animText 	= loadImage("animtext.png");
			shadow 		= loadImage("shadow.png");
			topMin 		= loadImage("topMin.png");
		}
		else if(loadStage==3)
		{
			countryColor = loadImage("countrycolor.png");
			for(int ii = 0; ii < countryNames.length; ii++)
			{
				// Band ii of the country strip begins at ii * height/8, giving the flags in
				// countryNames order.
				Image img = cropImage(countryStrip, 0, (ii * countryStrip.getHeight()/8), (countryStrip.getWidth()), (countryStrip.getHeight()/8));
				teamFlags[ii] = img;
			}

		}
		else if(loadStage==4)
		{
			topBar		= loadImage("topBar.png");
			messageBar	= loadImage("messageBar.png");
		}
		else if(loadStage==5)
		{
			
			duckImages = new Vector(7,1);
		for (int i = 0;i<duckNames.length; i++) 
				duckImages.insertElementAt(loadImage(duckNames[i]), i);
		}
			
		else if(loadStage==6)
		{
			bowledImages = new Vector(5,1);
			for (int i = 0;i<bowledNames.length; i++) 
				bowledImages.insertElementAt(loadImage(bowledNames[i]), i);
		}
		else if(loadStage==7)
		{
			fourImages = new Vector(5,1);
			for (int i = 0;i<fourNames.length; i++) 
				fourImages.insertElementAt(loadImage(fourNames[i]), i);
		}
		else if(loadStage==8)
		{
			sixImages = new Vector(5,1);
			for (int i = 0;i<sixNames.length; i++) 
				sixImages.insertElementAt(loadImage(sixNames[i]), i);
		}
		else
		{
			loadingDone = true;
		}
	}
		
	/**
	 * Drops the sprites that run() builds so they can be collected before the next load;
	 * batsmanShots must already exist.
	 */
	public final void releaseStageImages()
	{ 
		for (int i= 0; i < shotNames.length; i++) 
			 batsmanShots[i] = null;
		
		bowlerRun = null;
		allBowlers = null;
		keeperStand = null;
		keeper = null;
		System.gc();
	}	
	
	/**
	 * Team index whose palette run() applies to the batsman sprites; values outside 0 to 7 fall
	 * back to sourcePalette, leaving colours as they were.
	 */
	public final void setBatResources(int teamIndex) {
		System.out.println("bat resources    " + teamIndex);
		batResources = teamIndex;
	}
	
	/**
	 * Team index whose palette run() applies to the bowler and keeper sprites, with the same 0 to
	 * 7 range.
	 */
	public final void setBallResources(int teamIndex) {
		System.out.println("ball resources     "+ teamIndex);
		ballResources = teamIndex;
	}
	
	
	/**
	 * Resolves the name against basePath; if the resource cannot be read, the stack trace is
	 * printed and null is returned.
	 */
	private Image loadImage(String path)
	{
		Image img = null;
		try
		{
			System.out.println("load images " + path);
			img = Image.createImage(basePath + path);
			System.out.println(img);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return img;
	}
	
	private static Image cropImage(Image source, int x, int y, int width, int height)
	{
		return Image.createImage(source, 0, y, width, height, Sprite.TRANS_NONE);
	}

	// Index of a team code in the flag strips, or -1 if unknown.
	public static int teamIndexOf(String s)
	{
		if("AUS".equals(s))
			
			return 0;
		
		if("ENG".equals(s))
			
			return 1;
		
		if("IND".equals(s))
			
			return 2;

		if("NZ".equals(s))
			
			return 3;	
		
		if("PAK".equals(s))
			
			return 4;
		
		if("SA".equals(s))
			
			return 5;	
		
		if("SRL".equals(s))
			
			return 6;
		
		if("WI".equals(s))
			
			return 7;	
		
		return -1;
	}	
	
	/**
	 * Returns null for any id outside 0 to 7.
	 */
	public final Image getCountryIcon(int countryId)
	{
		switch (countryId)
		{
			case 0:
				return countryIcon0;
			case 1:
				return countryIcon1;				
			case 2:
				return countryIcon2;				
			case 3:
				return countryIcon3;			
			case 4:
				return 	countryIcon4;				
			case 5:
				return 	countryIcon5;				
			case 6:
				return 	countryIcon6;
			case 7:
				return 	countryIcon7;
		}
		return null;
	}

	// Loads a PNG, swaps the source palette colours for the team's palette
	// in its PLTE chunk and rewrites that chunk's CRC.
	private Image loadRecoloredImage(String fileName, int teamPaletteIndex)	{
		
		// Cleared first so that a failure returns null rather than the previous result.
		loadedImage = null;
		DataInputStream dis = null;
		
		try {
			
			byte[][] currentPalette = null;
			
			switch (teamPaletteIndex) {
				
				case 0 : currentPalette = palette0				;	break;
				case 1 : currentPalette = palette1				;	break;
				case 2 : currentPalette = palette2				;	break;
				case 3 : currentPalette = palette3				;	break;
				case 4 : currentPalette = palette4				;	break;
				case 5 : currentPalette = palette5				;	break;
				case 6 : currentPalette = palette6				;	break;
				case 7 : currentPalette = palette7				;	break;
				default: currentPalette = sourcePalette			;	break;
			}
			this.currentPalette = currentPalette;
			String path = "/" + fileName;
			// A DataInputStream around the resource stream, used only for plain reads.
			dis = new DataInputStream(getClass().getResourceAsStream(path));
			// Read to the end of the stream, whatever size each read returns.
			ByteArrayOutputStream fileData = new ByteArrayOutputStream(dis.available());
			byte[] chunk = new byte[1024];
			int readAmount = 0;
			while((readAmount = dis.read(chunk)) != -1)
				fileData.write(chunk, 0, readAmount);
			byte[] allData = fileData.toByteArray();
			
			int colorIndex = 0;
			int idatIndex = 0;
			
			// find the PLTE and IDAT chunk types
			for( int ii = 0 ; ii < (allData.length -1) ; ++ii)
			{
				if((allData[ii] == (byte)'P') && (allData[ii + 1] == (byte)'L') && (allData[ii + 2] == (byte)'T') && (allData[ii + 3] == (byte)'E'))
					colorIndex = ii;
				if((allData[ii] == (byte)'I') && (allData[ii + 1] == (byte)'D') && (allData[ii + 2] == (byte)'A') && (allData[ii + 3] == (byte)'T'))
				{
					idatIndex = ii;
					break;
				}
			}
			
			// get palleteChunksize
			int allSize = ((allData[colorIndex - 4] & 0xff) << 24) | ((allData[colorIndex - 3] & 0xff) << 16) | ((allData[colorIndex - 2] & 0xff) << 8) | (allData[colorIndex - 1] & 0xff);

			byte sourceRGB[];			
			byte targetRGB[];
			
			// check for PLTE chunk
			if((allData[colorIndex + 0] == (byte)'P') && (allData[colorIndex + 1] == (byte)'L') && (allData[colorIndex + 2] == (byte)'T') && (allData[colorIndex + 3] == (byte)'E'))
			{
				// change the color set
				colorIndex += 4 ;
           				
				// Walks the palette three bytes at a time; each entry takes the first matching
				// source colour's replacement, so an entry equal to sourcePalette[2] becomes
				// currentPalette[2], and unmatched entries stay unchanged.
				for(int ii =  colorIndex; ii < colorIndex + allSize ; ii += 3) {
					
					for(int kk = 0 ; kk <  sourcePalette.length ; ++kk) {
						sourceRGB = sourcePalette[kk];
						targetRGB = currentPalette[kk];

						if(allData[ii] == sourceRGB[0] && allData[ii + 1] == sourceRGB[1] && allData[ii + 2] == sourceRGB[2])
						{
							allData[ii] = targetRGB[0];
							allData[ii + 1] = targetRGB[1];
							allData[ii + 2] = targetRGB[2];
							
							break;
						}
					}
				}
				
				// The PNG chunk CRC covers the type and data but not the length. colorIndex now
				// points at the data, so the update starts 4 bytes back at the type and spans
				// allSize + 4 bytes, 28 for a 24-byte palette. The inverted register is then
				// written over the 4 CRC bytes after the data.
				buildCrcTable();
				crcValue = -1;
				encodeCrc(allSize);
				updateCrc(allData, (colorIndex - 4), allSize + 4);
				encodeCrc(~crcValue);
				allData[colorIndex + allSize + 0] = crcBytes[0];
				allData[colorIndex + allSize + 1] = crcBytes[1];
				allData[colorIndex + allSize + 2] = crcBytes[2];
				allData[colorIndex + allSize + 3] = crcBytes[3];
				// Decoded from the patched bytes, so the file on disk stays unchanged.
				loadedImage = Image.createImage(allData, 0, allData.length);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				// A missing file leaves dis wrapping no stream, so its close throws too.
				if (dis != null) dis.close();
			} catch (Exception e) {}
		}
		
		return loadedImage;
	}
	
	////////////////////////////////////////////////////////////////
	/////////////////////////// Genereating the CRC /////////////////////////////////////////	
	//////////////////////////////////////////////////////////////////////////////////////
	
	private void buildCrcTable() 
	{
		long crc;

		// Reflected CRC-32 table: each byte value is shifted eight times, and the polynomial
		// 0xEDB88320 is folded in whenever the low bit is 1.
		for (int i = 0; i < 256; ++i) {
			crc = i;
 
			for (int j = 0; j < 8; ++j) {
				if ((crc & 1) == 1) {
					crc = (0xedb88320L ^ (crc >> 1));
				} else {
					crc = crc >> 1;
				}
			}

			crcTable[i] = crc;
		}
	}
	
	/**
	 * Advances the running CRC one byte at a time with the table; crcValue must start at -1 for a
	 * new chunk.
	 */
	private void updateCrc(byte[] buffer, int offset, int count)
	{
		for (int i = offset; i < (offset + count); ++i)
		{
			int index = (crcValue ^ buffer[i]) & 0xff;
			crcValue = (int)(crcTable[index] ^ (crcValue >>> 8));
		}
	}

	/**
	 * Splits v into big-endian bytes, the order PNG stores the CRC in.
	 */
	private void encodeCrc(int v)
	{
		crcBytes[0] = (byte)((v >> 24) & 0xff);
		crcBytes[1] = (byte)((v >> 16) & 0xff);
		crcBytes[2] = (byte)((v >> 8) & 0xff);
		crcBytes[3] = (byte)(v & 0xff);
	}
	/**
	 * Valid after stage 3 for ids 0 to 7; other ids throw ArrayIndexOutOfBoundsException.
	 */
	public final Image getTeamFlag(int teamId)
	{
		return teamFlags[teamId];
	}
	
	public final void run()
	{		
		// Puts the screen into state 7 while the team sprites load.
		GameScreen.screenState = 7;
		loaded = false;
		int  step = 0;
		
		
		while(loaded == false) {
			
			System.out.println("bat     " + batResources);
			System.out.println("ball    " + ballResources);
			
			// Three passes: the bowler and keeper sprites with the ball team's palette, then shots
			// 0 to 5 (13/2 = 6), then shots 6 to 12 with the bat team's palette, after which the
			// loop ends.
			if(step == 0) {
				bowlerRun = loadRecoloredImage("Bowler_run.png",ballResources) ;
				keeperStand = loadRecoloredImage("keeper_stand.png", ballResources);
				keeper = loadRecoloredImage("keeper.png", ballResources);
				allBowlers = loadRecoloredImage("allbowlers.png", ballResources);
			}
			else if(step == 1) {
				for (int i = 0; i < shotNames.length/2; i++) {
	    		System.out.println(i);
	    		batsmanShots[i] = loadRecoloredImage(shotNames[i], batResources);
				}
			}
			else if(step == 2) {
				for (int i = shotNames.length/2; i < shotNames.length; i++) {
	    		System.out.println(i);
	    		batsmanShots[i] = loadRecoloredImage(shotNames[i], batResources);
				}
				loaded = true;
			}
			step++;
		}
		
		if(screen != null) {
			// Starts the match unless the screen is in state 10, in which case screenState is set
			// back to 10 instead.
			if(screen.getActiveState() != 10) {
				screen.startMatch();
			}
			else {
				if(screen != null) GameScreen.screenState = 10;
			}
		}
		
	}

}
