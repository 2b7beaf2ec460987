package unnamed;

import java.util.Random;

import com.ei.cricket.GameScreen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public final class ChallengeScreen extends Screen
{

    /**
     * One result code per ball of the six-ball over, written at index overIndex by
     * addRunAndSetNextState. It holds the runs scored, -1 when shotResult was -1, or 7 plus the
     * runs when the runner was not safe, so a run-out after 2 runs stores 9. paintExtra maps each
     * code to one cell of runImg.
     */
    private int[] ballResults;
    /**
     * Flipped on every toggleAnimation call, so the animated field tile alternates between tiles
     * 31 and 41 from one paint to the next.
     */
    private boolean animFlip;
    /**
     * Set in state 31 while the sprite bank is released and cleared at the end of setupField;
     * paintExtra returns without drawing while it is true.
     */
    public static boolean suspended = false;
    /**
     * When true, onKeyPressed and onTouch return at once, and paintExtra draws the paused overlay
     * with the home icon instead of the pause icon.
     */
    public static boolean paused = false;
    /**
     * Keypad digit 1 to 9 derived from the last tap in onTouch, or -1 after each ball. It is
     * static and only overwritten when a tap lands in a region, and any value outside 1..9 maps to
     * key code 53.
     */
    private static int touchedKey = -1;
    /**
     * 0 while a match is running. addRunAndSetNextState sets 1 or 2 when the match ends, and any
     * of 1, 2 or 3 sends play to state 22. paintSplash draws the win image for 1 and the lost
     * image for 2, and key 5 in state 22 puts it back to 0 before resetGame.
     */
    private static int matchResult = 0;
    /**
     * Pixel offsets added to the shot sprite's centred position when it is placed above the
     * batsman; shotY is the vertical one. Both are set per shot number in onKeyPressed.
     */
    private int shotX = 0;
    private int shotY = 0;
    /**
     * onTouch ignores taps whose x is beyond rightBound and whose y is beyond bottomBound, which
     * is the bottom-right corner where paintExtra draws the pause or home icon. The constructor
     * sets both bounds 50 px in from the given size, and onResize sets them 50 px in from
     * hudStrip's size.
     */
    private int bottomBound;
    private int rightBound;
    /**
     * Ten rows of candidate shot numbers 0 to 8 for the computer batsman on side 1, indexed by
     * pathRow from selectPath. This table is used when getBallTeamIndex is 1, 2, 4 or 5, with the
     * column drawn by random.nextInt(5); for example pathRow 3 with column 2 gives shot 5.
     */
    private int[][] shotWide = {{7, 5, 1, 7, 4, 8}, {3, 3, 0, 1, 3, 6}, {8, 2, 4, 5, 1, 7}, {1, 3, 5, 6, 6, 0},
            {5, 2, 4, 1, 7, 8}, {0, 3, 1, 3, 5, 6}, {1, 2, 4, 5, 6, 7}, {0, 1, 3, 3, 7, 7}, {5, 3, 5, 5, 3, 1},
            {1, 0, 3, 8, 3, 0}};
    /**
     * Same row layout as shotWide, used for every other ball team index, with the column drawn by
     * random.nextInt(4); for example row 3 with column 3 gives shot 1.
     */
    private int[][] shotNarrow = {{7, 5, 1, 4, 8}, {1, 0, 1, 3, 6}, {2, 4, 5, 1, 7}, {1, 3, 5, 1, 0}, {5, 2, 1, 7, 1},
            {0, 2, 1, 5, 6}, {1, 2, 4, 5, 6}, {0, 1, 3, 3, 7}, {5, 3, 5, 5, 1}, {1, 0, 3, 8, 7}};
    /**
     * Frame sequences handed to sprites through setSequence in setupField. A repeated entry holds
     * that image frame for several animation steps; ballFrames, for instance, shows frame 0 for
     * three steps before moving on to frame 1.
     */
    private int[] ballFrames = {0, 0, 0, 1, 1, 1, 2, 3, 2, 3};
    private int[] catchFrames = {0, 1, 2, 2};
    private int[] runFrames = {1, 2, 3, 4, 5, 0};
    private int[] idleFrames = {0, 1, 2, 3, 4, 5};
    private int[] bowlFrames = {0, 0, 1, 1, 2, 2, 2, 3, 4, 5, 5};
    private int[] swingFrames = {0, 0, 0, 0, 1, 1, 1};
    private int[] sweepFrames = {0, 0, 1, 1, 2, 3, 4, 4, 4, 5, 5, 6, 7, 8, 8};
    private int[] pitchFrames = {0, 0, 1, 1, 2, 3, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9};
    private int[] kneelFrames = {0, 0, 1, 2, 3, 4, 5, 2, 2, 2};
    private int[] dropFrames = {0, 0, 1, 2, 2, 2, 3, 3, 4, 4, 5, 6, 7, 7, 8};
    private int[] throwFrames = {0, 0, 1, 1, 2, 2, 2, 3, 3, 4, 5, 6, 6, 6, 7, 8};
    private int[] raiseFrames = {0, 0, 0, 1, 1, 2, 3, 3, 4, 5, 6, 6, 7};
    private int[] walkFrames = {0, 0, 1, 2, 2, 2, 3, 3, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9};
    /**
     * Vertical distance from the shot sprite's Y to the band in which the ball can be struck.
     * updateState requires shotY-of-sprite + shotZ - 15 < ballY < shotY-of-sprite + shotZ + 5.
     * addRunAndSetNextState sets it to 1500 between balls.
     */
    private int shotZ = 0;
    private Image tileImage = null;
    /**
     * Number of the current state. Inside this class only setState and hideSpriteGroup write it;
     * updateState, paintExtra and both input handlers read it to decide what a tick, a paint or a
     * key does.
     */
    private int matchState = 0;
    /**
     * Grows by frameStep on each key press and sets the animation timing in the loop at the end of
     * updateState.
     */
    private int frameCount = 0;
    /**
     * Reference point of the pitch view, computed in setupField. The delivery slots, the ball's
     * start point and most sprite positions are offsets from originX and originY.
     */
    private int originX;
    private int originY;
    /**
     * Ball position, reset before each ball to the start point derived from originX, originY and
     * runUpHeight. It moves by path steps in state 6 and by shotSpeedX/shotSpeedY in state 8, and
     * every change is copied to item 26.
     */
    private int ballX;
    private int ballY;
    /**
     * Shadow position, copied to item 27. It is recomputed from the ball position on each path
     * step in state 6.
     */
    private int shadowX;
    private int shadowY;
    /**
     * Next row of currentPath to apply; when it reaches currentPath.length, pathFinished is set
     * instead of moving the ball.
     */
    private int ballIndex = 0;
    /**
     * Rows of {dx, dy} per-tick ball steps taken from a RatingTable table by selectPath;
     * setupField starts it at tableA.
     */
    private int[][] currentPath;
    private TiledLayer backgroundLayer;
    private RatingTable pathTable;
    /**
     * Source of shot outcomes (lookupCell, defaultResults), hit velocities (scaledX/scaledY,
     * stepX/stepY) and the flightFrames count used in state 8.
     */
    private Diamond shotTable;
    /**
     * Every sprite added in setupField lives here in six groups, and all item numbers 0 to 27 used
     * in this class address it. State 31 sets it to null until setupField builds a new one, and
     * paintExtra and the animation loop in updateState check for null.
     */
    private ItemGroups spriteBank;
    private Random random;
    private Ball lastSprite;
    /**
     * Multiplier for every setItemState value and for the animation test in updateState. With 25,
     * speed*20 equals 500, which is the delay addSprite gives each sprite.
     */
    private int speed = 25;
    private int frameStep = 1;
    /**
     * Item heights read once in setupField; runUpHeight places the ball's start point and
     * stanceHeight places item 8 in state 1.
     */
    private int stanceHeight;
    private int runUpHeight;
    /**
     * Set when the ball meets the chosen shot's hit band in state 6. The next state-6 tick clears
     * it and moves to state 8, and addRunAndSetNextState also clears it.
     */
    private boolean shotHit;
    /**
     * Delivery choice for the current ball: 0 to 5 from the marker slot on side 1, or 0 to 8 drawn
     * at random on side 0. It indexes defaultResults, is the second argument to lookupCell, and is
     * reset to -1 after each ball.
     */
    private int shotOption;
    /**
     * Set to 1 or 2 from the swing frame in state 29, or kept from the previous ball when no
     * branch matches; selectPath combines it with the slot on side 1.
     */
    private int swingType;
    /**
     * Balls completed so far; ballsLeft in the HUD is 6 minus it, and reaching 6 ends the match.
     */
    private int overIndex;
    /**
     * Marker position. Item 10 is drawn 3 px up and left of it in state 9, and batsmanSprite is
     * placed at it in state 29.
     */
    private int markerY = 0;
    private int markerX = 0;
    /**
     * Shot number 0 to 8 for this ball, or -1 while none has been chosen. On side 0 keys set it
     * only while it is -1, so the first shot key pressed in state 6 is the one used.
     */
    private int touchedShot = -1;
    private MatchInfo challenge = null;
    /**
     * Outcome for the current ball. -2 is the reset value, and -1 shows item 8 and counts as a
     * wicket; neither value allows a hit. 0 skips the running scene after state 8, while 4 and 6
     * shorten the state-8 flight.
     */
    private int shotResult = -2;
    /**
     * scaledX result for the chosen shot; shotLift holds the matching scaledY result. stepX and
     * stepY turn them into per-tick speeds when a hit is detected.
     */
    private int shotAngle = 0;
    /**
     * Item number 16 + touchedShot of the shot animation, or -1 before a shot is chosen.
     */
    private int shotSprite = -1;
    private int shotLift = 0;
    private int shotSpeedX = 0;
    private int shotSpeedY = 0;
    /**
     * Counts state-8 flight ticks and is reset to 0 when the flight ends.
     */
    private int pathIncrementIterator = 0;
    /**
     * pathDone marks the end of the struck-ball flight in state 8; pathFinished marks the end of
     * the delivery path in state 6. Both are cleared for every new ball.
     */
    private boolean pathDone;
    private boolean pathFinished;
    private int[][] fieldMap;
    private TiledLayer fieldLayer;
    private int animatedTile;
    private LayerManager layers;
    /**
     * Running scene that drives state 7. Its runs, finished, isSafe and throwing members are read
     * and written here.
     */
    private FieldingScene runner;
    /**
     * Set when state 8 hands over to state 7, so runner.reset() runs once on the first state-7
     * tick.
     */
    private boolean runnerIdle;
    private MessageBox messageBox;
    private StatusBar statusBar;
    /**
     * Six delivery slot centres in two columns (originX+83 and originX+55) and three rows
     * (originY+70, +57, +41). On side 1, state 9 cycles the marker through them, and shotOption is
     * the index of the slot chosen.
     */
    private int[] slotX;
    private int[] slotY;
    /**
     * animTimer counts ticks spent on the current slot, and animationTimer is the next slot to
     * show. After the marker moves to slot i, animationTimer is i+1, and onKeyPressed turns that
     * back into i.
     */
    private int animTimer = 0;
    private int animationTimer = 0;
    /**
     * Swing-choice sprite with 15×15 frames from assets.swing. It is painted only in state 29 on
     * side 1, and its frame sequence is one of the seq arrays below.
     */
    private Sprite batsmanSprite;
    private int swingTimer = 0;
    /**
     * Frame sequences for batsmanSprite, chosen by slot in state 9: slot 0 uses seqSingle, slot 2
     * seqFull, slot 4 seqBack, and slots 1, 3 and 5 seqSide.
     */
    private int[] seqBack = {3};
    private int[] seqSingle = {0, 1, 2, 3, 2, 1};
    private int[] seqSide = {3, 4, 5, 6, 5, 4};
    private int[] seqFull = {0, 1, 2, 3, 4, 5, 6, 5, 4, 3, 2, 1};
    /**
     * Horizontal offset for painting the field in state 5. It starts at -80, grows by 8 per
     * state-5 tick until item 14 is ready, and then returns to -80.
     */
    private int slideX = -80;
    private int shotFrameMin;
    private int shotRange;
    private Ball sprite = null;
    /**
     * Row of shotWide or shotNarrow used for the computer's shot. It is written only by the side-1
     * branch of selectPath.
     */
    private int pathRow = 0;
    /**
     * Left edge of the 220 px score strip, centred on screen; a width of 240 gives 10. scoreY is
     * the strip's bottom anchor, starting 28 px below the screen and moved in state 2.
     */
    private int scoreX = Math.abs(width - 220) / 2;
    private int scoreY = this.height + 28;
    private int wickets = 0;
    private int runs = 0;
    private GameScreen screen;
    /**
     * Set once the state-2 banner has finished rising, so it then sinks instead of rising again.
     */
    private boolean bannerActive;
    /**
     * Screen width from the last onResize, or 0 before any resize; paintExtra compares it with
     * hudStrip's width.
     */
    private int lastWidth;

    /**
     * Keeps the collaborators and creates the status bar, message box and random source. The
     * field, sprites and layers are built later by setupField, so nothing can be painted or
     * updated before setupField has run.
     */
    public ChallengeScreen(int type, ImageLoader assets, int width, int height, MatchInfo match, BitmapFont font, SoundPlayer audio, GameScreen screen)
    {
        super(type, width, height, font, assets);
        this.audio = audio;
        System.out.println("challenge data " + match.toString());
        this.challenge = match;
        this.assets = assets;
        this.width = width;
        this.height = height;
        this.screen = screen;
        this.statusBar = new StatusBar(width, height, assets);
        this.messageBox = new MessageBox(this.assets, width, height);
        this.random = new Random();
        this.tileImage = this.assets.tileMap;
        this.slotX = new int[6];
        this.slotY = new int[6];
        this.bottomBound = height - 50;
        this.rightBound = width - 50;
        this.ballResults = new int[6];
    }

    /**
     * Records the new width for paintExtra's orientation check. It then sizes the screen and the
     * ignored tap corner from hudStrip's dimensions rather than from newW and newH.
     */
    public final void onResize(int newW, int newH)
    {
        this.lastWidth = newW;

        int w = this.assets.hudStrip.getWidth();
        int h = this.assets.hudStrip.getHeight();

        super.setSize(w, h);
        this.bottomBound = (h - 50);
        this.rightBound = (w - 50);
    }

    /**
     * Builds everything a match draws and ends by entering state 24; it does nothing while
     * GameScreen.screenState is 7. State 33 calls it again after state 31 has released the sprite
     * bank.
     */
    public final void setupField()
    {
        if (GameScreen.screenState == 7) {
            return;
        }
        this.shotTable = new Diamond(this.width, this.height);
        this.runner = new FieldingScene(this.assets, this.width, this.height, this.shotTable, this.challenge);
        this.pathTable = new RatingTable();
        this.currentPath = this.pathTable.tableA;

        // Example on a 240×320 screen: originX is 37 and originY is 65. A width of exactly 320
        // moves originY 30 px lower.
        this.originX = (this.width / 2 - 83);

        if (this.width == 320)
            this.originY = (this.height / 2 - 95 + 30);
        else {
            this.originY = (this.height / 2 - 95);
        }


        // A single cell the size of the whole tile image, so paintBlank draws tileMap as one
        // picture at the origin.
        this.backgroundLayer = new TiledLayer(1, 1, this.tileImage, this.tileImage.getWidth(), this.tileImage.getHeight());

        this.backgroundLayer.setCell(0, 0, 1);

        this.batsmanSprite = new Sprite(this.assets.swing, 15, 15);

        this.fieldMap = FieldMapData.tiles;

        // Square grid with fieldMap.length columns and rows of 32 px tiles. The loop writes
        // fieldMap[i][j] to column j, row i, so no row may hold more entries than fieldMap has
        // rows.
        this.fieldLayer = new TiledLayer(this.fieldMap.length, this.fieldMap.length, this.assets.grass, 32, 32);

        for (int i = 0; i < this.fieldMap.length; i++) {
            for (int j = 0; j < this.fieldMap[i].length; j++) {
                this.fieldLayer.setCell(j, i, this.fieldMap[i][j]);
            }
        }
        // The animated tile starts at tile 32 and fills columns 0 to 18 of rows 19 and 20, so the
        // map needs at least 21 rows and 19 columns. toggleAnimation then swaps it between tiles
        // 31 and 41.
        this.animatedTile = this.fieldLayer.createAnimatedTile(32);

        this.fieldLayer.fillCells(0, 19, 19, 2, this.animatedTile);

        // The LayerManager holds only the field layer; paintField draws it at slideX in state 5
        // and at the origin otherwise.
        this.layers = new LayerManager();
        this.layers.append(this.fieldLayer);

        // Delivery slot centres. Example with origin (37, 65): slot 0 is (120, 135) and slot 5 is
        // (92, 106).
        this.slotX[0] = (this.originX + 83);
        this.slotY[0] = (this.originY + 70);

        this.slotX[1] = (this.originX + 55);
        this.slotY[1] = (this.originY + 70);

        this.slotX[2] = (this.originX + 83);
        this.slotY[2] = (this.originY + 57);

        this.slotX[3] = (this.originX + 55);
        this.slotY[3] = (this.originY + 57);

        this.slotX[4] = (this.originX + 83);
        this.slotY[4] = (this.originY + 41);

        this.slotX[5] = (this.originX + 55);
        this.slotY[5] = (this.originY + 41);

        // A fresh bank is filled only with the sprites added below, so every item number used
        // elsewhere in this class names one of them.
        this.spriteBank = null;
        this.spriteBank = new ItemGroups();

        addSprite(null, this.assets.keeper, 4, 30, 30, 6, 65, 70, false, 0);

        // this.sprite keeps the sprite just added so that setSequence can be called on it; the
        // field is reassigned for each sprite that needs a sequence.
        this.sprite = addSprite(null, this.assets.batsmanShots[11], 2, 0, 0, 6, 40, 58, false, 0);

        this.sprite.setSequence(this.runFrames);

        this.sprite = addSprite(null, this.assets.batsmanShots[11], 2, 0, 0, 6, 40, 58, false, 0);

        this.sprite.setSequence(this.idleFrames);
        addSprite(null, this.assets.batsmanShots[11], 2, 0, 0, 6, 40, 58, false, 0);
        addSprite("out_man", this.assets.batsmanShots[11], 2, 0, 0, 6, 40, 58, false, 0);
        addSprite(null, this.assets.stump, 0, 30, 30, 1, 16, 30, false, 1);
        addSprite(null, this.assets.stump, 0, 30, 30, 1, 16, 30, false, 1);
        addSprite(null, this.assets.stumpOut, 0, 30, 30, 1, 16, 34, false, 1);
        addSprite(null, this.assets.ball, 0, 30, 30, 1, 6, 6, false, 1);
        addSprite(null, this.assets.ballTip, 1, 0, 0, 1, 6, 6, false, 1);
        addSprite(null, this.assets.swing, 3, 0, 0, 7, 15, 15, false, 1);

        this.sprite = addSprite(null, this.assets.batsmanShots[9], 1, 0, 0, 4, 65, 86, false, 2);

        this.sprite.setSequence(this.ballFrames);
        addSprite(null, this.assets.batsmanShots[10], 2, 0, 0, 4, 75, 75, false, 2);
        addSprite(null, this.assets.bowlerRun, 1, 0, 0, 11, 75, 75, false, 2);
        addSprite(null, this.assets.batsmanShots[12], 2, 0, 0, 1, 66, 92, false, 2);
        this.sprite = addSprite(null, this.assets.batsmanShots[0], 1, 0, 0, 6, 53, 86, false, 3);
        this.sprite.setSequence(this.bowlFrames);
        this.sprite = addSprite(null, this.assets.batsmanShots[1], 1, 0, 0, 2, 61, 89, false, 3);

        this.sprite.setSequence(this.swingFrames);

        this.sprite = addSprite(null, this.assets.batsmanShots[2], 1, 0, 0, 9, 55, 85, false, 3);

        this.sprite.setSequence(this.sweepFrames);

        this.sprite = addSprite(null, this.assets.batsmanShots[3], 1, 0, 0, 7, 61, 89, false, 3);

        this.sprite.setSequence(this.pitchFrames);

        this.sprite = addSprite(null, this.assets.batsmanShots[4], 1, 0, 0, 7, 38, 83, false, 3);

        this.sprite.setSequence(this.kneelFrames);

        this.sprite = addSprite(null, this.assets.batsmanShots[5], 1, 0, 0, 9, 66, 92, false, 3);

        this.sprite.setSequence(this.dropFrames);

        this.sprite = addSprite(null, this.assets.batsmanShots[6], 1, 0, 0, 7, 70, 91, false, 3);

        this.sprite.setSequence(this.throwFrames);

        this.sprite = addSprite(null, this.assets.batsmanShots[7], 1, 0, 0, 8, 32, 108, false, 3);

        this.sprite.setSequence(this.raiseFrames);

        this.sprite = addSprite(null, this.assets.batsmanShots[8], 1, 0, 0, 10, 45, 93, false, 3);

        this.sprite.setSequence(this.walkFrames);
        addSprite(null, this.assets.allBowlers, 1, 0, 0, 4, 77, 95, false, 4);
        addSprite(null, this.assets.ball, 0, 0, 0, 1, 6, 6, false, 5);
        addSprite(null, this.assets.shadow, 0, 0, 0, 1, 2, 2, false, 5);
        this.sprite = addSprite(null, this.assets.keeperStand, 1, 0, 0, 3, 65, 70, false, 0);
        this.sprite.setSequence(this.catchFrames);
        // stanceHeight and runUpHeight are read from items 13 and 25 once those items exist.
        this.stanceHeight = this.spriteBank.getItemValueB(13);
        this.runUpHeight = this.spriteBank.getItemValueB(25);
        // Ball start point: 57 px right of originX and runUpHeight+6 px above originY+190. Example
        // with origin (37, 65) and runUpHeight 75: (94, 174). addRunAndSetNextState restores the
        // same point after every ball.
        this.ballX = (this.originX + 83 - 20 - 6);
        this.ballY = (this.originY + 190 - this.runUpHeight - 6);
        this.shadowX = this.ballX;
        this.shadowY = this.ballY;
        // setState(24) starts the intro slide. suspended is cleared last, so paintExtra draws
        // nothing until the field is complete.
        setState(24);
        this.assets.releaseStageImages();
        suspended = false;
    }

    /**
     * Creates a Ball with a delay of 500, inserts it into the given group, stores it in lastSprite
     * and returns it so the caller can set its frame sequence.
     */
    private Ball addSprite(String name, Image image, int abX, int bbY, int cbLen, int frameCount, int frameWidth, int frameHeight, boolean visible, int group)
    {
        this.lastSprite = new Ball(name, image, abX, bbY, cbLen, frameCount, frameWidth, frameHeight, false);

        this.lastSprite.setDelay(500);
        this.spriteBank.insertItem(this.lastSprite, group);

        return this.lastSprite;
    }

    // Hides the sprites shown by the current state before switching to nextState.
    private void hideSpriteGroup(int nextState)
    {
        // Each case clears the visible flag and calls setItemClamped(…, 0) on the items its state
        // showed, then sets matchState to 0. States with no case here, such as 0, 15, 28 and 30 to
        // 33, leave matchState and every sprite as they are.
        switch (this.matchState)
        {
        case 22:
            hideHint();
            this.matchState = 0;
            break;
        case 1:
            this.spriteBank.setItemFlag(12, false);
            this.spriteBank.setItemClamped(12, 0);
            this.spriteBank.setItemFlag(0, false);
            this.spriteBank.setItemClamped(0, 0);
            this.spriteBank.setItemFlag(6, false);
            this.spriteBank.setItemClamped(6, 0);
            this.spriteBank.setItemFlag(7, false);
            this.spriteBank.setItemClamped(7, 0);
            this.spriteBank.setItemFlag(8, false);
            this.spriteBank.setItemClamped(8, 0);
            this.spriteBank.setItemFlag(15, false);
            this.spriteBank.setItemClamped(15, 0);
            this.matchState = 0;
            break;
        case 29:
            hideHint();
            this.spriteBank.setItemFlag(13, false);
            this.spriteBank.setItemClamped(13, 0);
            this.spriteBank.setItemFlag(0, false);
            this.spriteBank.setItemClamped(0, 0);
            this.spriteBank.setItemFlag(6, false);
            this.spriteBank.setItemClamped(6, 0);
            this.spriteBank.setItemFlag(7, false);
            this.spriteBank.setItemClamped(7, 0);
            this.spriteBank.setItemFlag(8, false);
            this.spriteBank.setItemClamped(8, 0);
            this.spriteBank.setItemFlag(11, false);
            this.spriteBank.setItemClamped(11, 0);
            this.spriteBank.setItemFlag(15, false);
            this.spriteBank.setItemClamped(15, 0);
            this.matchState = 0;
            break;
        case 2:
            // Leaving state 2 puts the score banner back at its start, 28 px below the screen, and
            // clears bannerActive so the next visit animates again.
            this.scoreX = Math.abs(this.width - 220) / 2;
            this.scoreY = (this.height + 28);
            this.bannerActive = false;
            hideHint();
            this.spriteBank.setItemFlag(13, false);
            this.spriteBank.setItemClamped(13, 0);
            this.spriteBank.setItemFlag(0, false);
            this.spriteBank.setItemClamped(0, 0);
            this.spriteBank.setItemFlag(6, false);
            this.spriteBank.setItemClamped(6, 0);
            this.spriteBank.setItemFlag(7, false);
            this.spriteBank.setItemClamped(7, 0);
            this.spriteBank.setItemFlag(8, false);
            this.spriteBank.setItemClamped(8, 0);
            this.spriteBank.setItemFlag(15, false);
            this.spriteBank.setItemClamped(15, 0);
            this.matchState = 0;
            break;
        case 6:
            hideHint();
            // Sprites are hidden on leaving state 6 only when the ball ends in state 1 or 22.
            // Moving on to 8 (struck ball) or 27 (message) keeps the pitch scene visible, and the
            // cases for 8 and 27 hide the same items later.
            if ((nextState == 1) || (nextState == 22)) {
                this.spriteBank.setItemFlag(13, false);
                this.spriteBank.setItemClamped(13, 0);
                this.spriteBank.setItemFlag(0, false);
                this.spriteBank.setItemClamped(0, 0);
                this.spriteBank.setItemFlag(5, false);
                this.spriteBank.setItemClamped(5, 0);
                this.spriteBank.setItemFlag(6, false);
                this.spriteBank.setItemClamped(6, 0);
                this.spriteBank.setItemFlag(7, false);
                this.spriteBank.setItemClamped(7, 0);
                this.spriteBank.setItemFlag(8, false);
                this.spriteBank.setItemClamped(8, 0);
                this.spriteBank.setItemFlag(25, false);
                this.spriteBank.setItemClamped(25, 0);
                this.spriteBank.setItemFlag(10, false);
                this.spriteBank.setItemClamped(10, 0);
                this.spriteBank.setItemFlag(15, false);
                this.spriteBank.setItemClamped(15, 0);
                this.spriteBank.setItemFlag(16, false);
                this.spriteBank.setItemClamped(16, 0);
                this.spriteBank.setItemFlag(17, false);
                this.spriteBank.setItemClamped(17, 0);
                this.spriteBank.setItemFlag(18, false);
                this.spriteBank.setItemClamped(18, 0);
                this.spriteBank.setItemFlag(19, false);
                this.spriteBank.setItemClamped(19, 0);
                this.spriteBank.setItemFlag(20, false);
                this.spriteBank.setItemClamped(20, 0);
                this.spriteBank.setItemFlag(21, false);
                this.spriteBank.setItemClamped(21, 0);
                this.spriteBank.setItemFlag(22, false);
                this.spriteBank.setItemClamped(22, 0);
                this.spriteBank.setItemFlag(23, false);
                this.spriteBank.setItemClamped(23, 0);
                this.spriteBank.setItemFlag(24, false);
                this.spriteBank.setItemClamped(24, 0);
                this.spriteBank.setItemFlag(26, false);
                this.spriteBank.setItemFlag(27, false);
            }
            this.matchState = 0;
            break;
        case 5:
            this.spriteBank.setItemFlag(13, false);
            this.spriteBank.setItemClamped(13, 0);
            this.spriteBank.setItemFlag(0, false);
            this.spriteBank.setItemClamped(0, 0);
            this.spriteBank.setItemFlag(6, false);
            this.spriteBank.setItemClamped(6, 0);
            this.spriteBank.setItemFlag(7, false);
            this.spriteBank.setItemClamped(7, 0);
            this.spriteBank.setItemFlag(8, false);
            this.spriteBank.setItemClamped(8, 0);
            this.spriteBank.setItemFlag(14, false);
            this.spriteBank.setItemClamped(14, 0);
            this.spriteBank.setItemFlag(15, false);
            this.spriteBank.setItemClamped(15, 0);
            this.matchState = 0;
            break;
        case 12:
        case 13:
        case 16:
        case 27:
            this.spriteBank.setItemFlag(13, false);
            this.spriteBank.setItemClamped(13, 0);
            this.spriteBank.setItemFlag(0, false);
            this.spriteBank.setItemClamped(0, 0);
            this.spriteBank.setItemFlag(5, false);
            this.spriteBank.setItemClamped(5, 0);
            this.spriteBank.setItemFlag(6, false);
            this.spriteBank.setItemClamped(6, 0);
            this.spriteBank.setItemFlag(7, false);
            this.spriteBank.setItemClamped(7, 0);
            this.spriteBank.setItemFlag(8, false);
            this.spriteBank.setItemClamped(8, 0);
            this.spriteBank.setItemFlag(25, false);
            this.spriteBank.setItemClamped(25, 0);
            this.spriteBank.setItemFlag(10, false);
            this.spriteBank.setItemClamped(10, 0);
            this.spriteBank.setItemFlag(15, false);
            this.spriteBank.setItemClamped(15, 0);
            this.spriteBank.setItemFlag(16, false);
            this.spriteBank.setItemClamped(16, 0);
            this.spriteBank.setItemFlag(17, false);
            this.spriteBank.setItemClamped(17, 0);
            this.spriteBank.setItemFlag(18, false);
            this.spriteBank.setItemClamped(18, 0);
            this.spriteBank.setItemFlag(19, false);
            this.spriteBank.setItemClamped(19, 0);
            this.spriteBank.setItemFlag(20, false);
            this.spriteBank.setItemClamped(20, 0);
            this.spriteBank.setItemFlag(21, false);
            this.spriteBank.setItemClamped(21, 0);
            this.spriteBank.setItemFlag(22, false);
            this.spriteBank.setItemClamped(22, 0);
            this.spriteBank.setItemFlag(23, false);
            this.spriteBank.setItemClamped(23, 0);
            this.spriteBank.setItemFlag(24, false);
            this.spriteBank.setItemClamped(24, 0);
            this.spriteBank.setItemFlag(26, false);
            this.spriteBank.setItemFlag(27, false);
            // Rewinds the message box to its first step so the next message starts from the
            // beginning.
            this.messageBox.setStep(0);
            this.matchState = 0;
            break;
        case 4:
        case 9:
            this.spriteBank.setItemFlag(13, false);
            this.spriteBank.setItemClamped(13, 0);
            this.spriteBank.setItemFlag(0, false);
            this.spriteBank.setItemClamped(0, 0);
            this.spriteBank.setItemFlag(6, false);
            this.spriteBank.setItemClamped(6, 0);
            this.spriteBank.setItemFlag(7, false);
            this.spriteBank.setItemClamped(7, 0);
            this.spriteBank.setItemFlag(8, false);
            this.spriteBank.setItemClamped(8, 0);
            this.spriteBank.setItemFlag(10, false);
            this.spriteBank.setItemClamped(10, 0);
            this.spriteBank.setItemFlag(15, false);
            this.spriteBank.setItemClamped(15, 0);
            this.matchState = 0;
            break;
        case 7:
            hideHint();
            this.spriteBank.setItemFlag(13, false);
            this.spriteBank.setItemClamped(13, 0);
            this.spriteBank.setItemFlag(0, false);
            this.spriteBank.setItemClamped(0, 0);
            this.spriteBank.setItemFlag(5, false);
            this.spriteBank.setItemClamped(5, 0);
            this.spriteBank.setItemFlag(6, false);
            this.spriteBank.setItemClamped(6, 0);
            this.spriteBank.setItemFlag(7, false);
            this.spriteBank.setItemClamped(7, 0);
            this.spriteBank.setItemFlag(8, false);
            this.spriteBank.setItemClamped(8, 0);
            this.spriteBank.setItemFlag(25, false);
            this.spriteBank.setItemClamped(25, 0);
            this.spriteBank.setItemFlag(10, false);
            this.spriteBank.setItemClamped(10, 0);
            this.spriteBank.setItemFlag(15, false);
            this.spriteBank.setItemClamped(15, 0);
            this.spriteBank.setItemFlag(16, false);
            this.spriteBank.setItemClamped(16, 0);
            this.spriteBank.setItemFlag(17, false);
            this.spriteBank.setItemClamped(17, 0);
            this.spriteBank.setItemFlag(18, false);
            this.spriteBank.setItemClamped(18, 0);
            this.spriteBank.setItemFlag(19, false);
            this.spriteBank.setItemClamped(19, 0);
            this.spriteBank.setItemFlag(20, false);
            this.spriteBank.setItemClamped(20, 0);
            this.spriteBank.setItemFlag(21, false);
            this.spriteBank.setItemClamped(21, 0);
            this.spriteBank.setItemFlag(22, false);
            this.spriteBank.setItemClamped(22, 0);
            this.spriteBank.setItemFlag(23, false);
            this.spriteBank.setItemClamped(23, 0);
            this.spriteBank.setItemFlag(24, false);
            this.spriteBank.setItemClamped(24, 0);
            this.spriteBank.setItemFlag(26, false);
            this.spriteBank.setItemFlag(27, false);
            this.matchState = 0;
            break;
        case 8:
            this.spriteBank.setItemFlag(13, false);
            this.spriteBank.setItemClamped(13, 0);
            this.spriteBank.setItemFlag(0, false);
            this.spriteBank.setItemClamped(0, 0);
            this.spriteBank.setItemFlag(6, false);
            this.spriteBank.setItemClamped(6, 0);
            this.spriteBank.setItemFlag(5, false);
            this.spriteBank.setItemClamped(5, 0);
            this.spriteBank.setItemFlag(7, false);
            this.spriteBank.setItemClamped(7, 0);
            this.spriteBank.setItemFlag(8, false);
            this.spriteBank.setItemClamped(8, 0);
            this.spriteBank.setItemFlag(25, false);
            this.spriteBank.setItemClamped(25, 0);
            this.spriteBank.setItemFlag(10, false);
            this.spriteBank.setItemClamped(10, 0);
            this.spriteBank.setItemFlag(15, false);
            this.spriteBank.setItemClamped(15, 0);
            this.spriteBank.setItemFlag(16, false);
            this.spriteBank.setItemClamped(16, 0);
            this.spriteBank.setItemFlag(17, false);
            this.spriteBank.setItemClamped(17, 0);
            this.spriteBank.setItemFlag(18, false);
            this.spriteBank.setItemClamped(18, 0);
            this.spriteBank.setItemFlag(19, false);
            this.spriteBank.setItemClamped(19, 0);
            this.spriteBank.setItemFlag(20, false);
            this.spriteBank.setItemClamped(20, 0);
            this.spriteBank.setItemFlag(21, false);
            this.spriteBank.setItemClamped(21, 0);
            this.spriteBank.setItemFlag(22, false);
            this.spriteBank.setItemClamped(22, 0);
            this.spriteBank.setItemFlag(23, false);
            this.spriteBank.setItemClamped(23, 0);
            this.spriteBank.setItemFlag(24, false);
            this.spriteBank.setItemClamped(24, 0);
            this.spriteBank.setItemFlag(26, false);
            this.spriteBank.setItemFlag(27, false);
            this.matchState = 0;
            break;
        case 24:
            // The intro and after-wicket slides each own their sliding items: 1 and 2 for state
            // 24, 3 for state 25, 4 for state 26.
            this.spriteBank.setItemFlag(1, false);
            this.spriteBank.setItemClamped(1, 0);
            this.spriteBank.setItemFlag(2, false);
            this.spriteBank.setItemClamped(2, 0);
            this.matchState = 0;
            break;
        case 25:
            this.spriteBank.setItemFlag(3, false);
            this.spriteBank.setItemClamped(3, 0);
            this.matchState = 0;
            break;
        case 26:
            this.spriteBank.setItemFlag(4, false);
            this.spriteBank.setItemClamped(4, 0);
            this.matchState = 0;
            break;
        default:
            break;
        }
    }

    /**
     * When MainMenu.musicOn, stops audio and may start track 0, 1 or 2; then clears the outgoing
     * state's sprites and places and shows the incoming ones. It always returns true.
     */
    private boolean setState(int state)
    {
        if (MainMenu.musicOn) {
            switch (state) {
            case 6:
            case 7:
            case 4:
                this.audio.stopAll();
                break;
            case 8:
                this.audio.stopAll();
                this.audio.playTrack(2);
                break;
            case 24:
            case 25:
            case 26:
            case 5:
            case 13:
            case 12:
            case 16:
            case 15:
            case 28:
            case 27:
                this.audio.stopAll();
                this.audio.playTrack(1);
                break;
            case 22:
                this.audio.stopAll();
                this.audio.playTrack(0);
                break;
            default:
                break;
            }
        }

        // hideSpriteGroup must run before the switch below, because it resets matchState and hides
        // items; the new state's case then re-shows the items it needs, many of which are the same
        // ones.
        hideSpriteGroup(state);

        switch (state)
        {
        case 1: {
            this.matchState = state;

            // Horizontal placement puts value A × 3/4 left of centre; for example width 240 with A
            // = 60 gives x = 75. Item 0 is also clamped to frame 5 in this state.
            int item0W = this.spriteBank.getItemValueA(0);
            int item0H = this.spriteBank.getItemValueB(0);
            this.spriteBank.setItemPosition(0, this.width / 2 - item0W * 3 / 4, this.originY - item0H - 10);
            this.spriteBank.setItemState(0, this.speed * 40);
            this.spriteBank.setItemClamped(0, 5);
            this.spriteBank.setItemFlag(0, true);

            int item12W = this.spriteBank.getItemValueA(12);
            this.spriteBank.setItemPosition(12, this.width / 2 - item12W / 2 + 10 - 3, this.originY - 55 + 3);
            this.spriteBank.setItemState(12, this.speed * 80);
            this.spriteBank.setItemFlag(12, true);

            int item6W = this.spriteBank.getItemValueA(6);
            int item6H = this.spriteBank.getItemValueB(6);
            this.spriteBank.setItemPosition(6, this.width / 2 - item6W / 2, this.originY - item6H + 10);
            this.spriteBank.setItemState(6, this.speed * 20);
            this.spriteBank.setItemFlag(6, true);

            int item7W = this.spriteBank.getItemValueA(7);
            int item7H = this.spriteBank.getItemValueB(7);
            this.spriteBank.setItemPosition(7, this.width / 2 - item7W / 2, this.originY + 190 - item7H - 10);
            this.spriteBank.setItemState(7, this.speed * 20);
            this.spriteBank.setItemFlag(7, true);

            int item8W = this.spriteBank.getItemValueA(8);
            int item8H = this.spriteBank.getItemValueB(8);
            // In state 1, item 8 is placed relative to stanceHeight, while other states place it
            // relative to originY. In every state it is placed but kept hidden until state 6 shows
            // it.
            this.spriteBank.setItemPosition(8, this.width / 2 - item8W / 2, this.stanceHeight + 20 - 10 - item8H);
            this.spriteBank.setItemState(8, this.speed * 20);
            this.spriteBank.setItemFlag(8, false);

            int item15W = this.spriteBank.getItemValueA(15);
            int item15H = this.spriteBank.getItemValueB(15);
            this.spriteBank.setItemPosition(15, this.width / 2 + item15W / 4, this.originY + 190 - 13 - item15H);
            this.spriteBank.setItemState(15, this.speed * 50);
            this.spriteBank.setItemFlag(15, true);

            break;
        }
        case 2: {
            this.matchState = state;

            // Hint text depends on whether the screen reports pointer events; showHint then makes
            // the overlay visible.
            if (this.screen.hasPointerEvents()) {
                this.overlay.setText("Tap to Continue!");
            }
            else {
                this.overlay.setText("Press 5/Fire to continue.");
            }

            showHint();

            int item0W = this.spriteBank.getItemValueA(0);
            int item0H = this.spriteBank.getItemValueB(0);
            this.spriteBank.setItemPosition(0, this.width / 2 - item0W * 3 / 4, this.originY - item0H - 10);
            this.spriteBank.setItemState(0, this.speed * 40);
            this.spriteBank.setItemFlag(0, true);

            int item13W = this.spriteBank.getItemValueA(13);
            this.spriteBank.setItemPosition(13, this.width / 2 - item13W / 2 - 3, this.originY - 40 + 3);
            this.spriteBank.setItemState(13, this.speed * 160);
            this.spriteBank.setItemFlag(13, true);

            int item6W = this.spriteBank.getItemValueA(6);
            int item6H = this.spriteBank.getItemValueB(6);
            this.spriteBank.setItemPosition(6, this.width / 2 - item6W / 2, this.originY - item6H + 10);
            this.spriteBank.setItemState(6, this.speed * 20);
            this.spriteBank.setItemFlag(6, true);

            int item7W = this.spriteBank.getItemValueA(7);
            int item7H = this.spriteBank.getItemValueB(7);
            this.spriteBank.setItemPosition(7, this.width / 2 - item7W / 2, this.originY + 190 - item7H - 10);
            this.spriteBank.setItemState(7, this.speed * 20);
            this.spriteBank.setItemFlag(7, true);

            int item8W = this.spriteBank.getItemValueA(8);
            int item8H = this.spriteBank.getItemValueB(8);
            this.spriteBank.setItemPosition(8, this.width / 2 - item8W / 2, 10 + this.originY - item8H);
            this.spriteBank.setItemState(8, this.speed * 20);
            this.spriteBank.setItemFlag(8, false);

            int item15W = this.spriteBank.getItemValueA(15);
            int item15H = this.spriteBank.getItemValueB(15);
            this.spriteBank.setItemPosition(15, this.width / 2 + item15W / 4, this.originY + 190 - 13 - item15H);
            this.spriteBank.setItemState(15, this.speed * 50);
            this.spriteBank.setItemFlag(15, true);

            break;
        }
        case 4: {
            this.matchState = state;

            int item0W = this.spriteBank.getItemValueA(0);
            int item0H = this.spriteBank.getItemValueB(0);
            this.spriteBank.setItemPosition(0, this.width / 2 - item0W * 3 / 4, this.originY - item0H - 10);
            this.spriteBank.setItemState(0, this.speed * 100);
            this.spriteBank.setItemFlag(0, true);

            int item13W = this.spriteBank.getItemValueA(13);
            this.spriteBank.setItemPosition(13, this.width / 2 - item13W / 2 - 3, this.originY - 40 + 3);
            this.spriteBank.setItemState(13, this.speed * 400);
            this.spriteBank.setItemFlag(13, true);

            int item6W = this.spriteBank.getItemValueA(6);
            int item6H = this.spriteBank.getItemValueB(6);
            this.spriteBank.setItemPosition(6, this.width / 2 - item6W / 2, 10 + this.originY - item6H);
            this.spriteBank.setItemState(6, this.speed * 50);
            this.spriteBank.setItemFlag(6, true);

            int item7W = this.spriteBank.getItemValueA(7);
            int item7H = this.spriteBank.getItemValueB(7);
            this.spriteBank.setItemPosition(7, this.width / 2 - item7W / 2, this.originY + 190 - item7H - 10);
            this.spriteBank.setItemState(7, this.speed * 50);
            this.spriteBank.setItemFlag(7, true);

            int item25W = this.spriteBank.getItemValueA(25);
            int item25H = this.spriteBank.getItemValueB(25);
            this.spriteBank.setItemPosition(25, this.width / 2 - item25W * 3 / 4, this.originY + 190 - 10 - item25H);
            this.spriteBank.setItemState(25, this.speed * 100);
            this.spriteBank.setItemFlag(25, true);

            int item8W = this.spriteBank.getItemValueA(8);
            int item8H = this.spriteBank.getItemValueB(8);
            this.spriteBank.setItemPosition(8, this.width / 2 - item8W / 2, 10 + this.originY - item8H);
            this.spriteBank.setItemState(8, this.speed * 20);
            this.spriteBank.setItemFlag(8, false);

            // Item 10 marks the delivery slot at markerX/markerY, which state 5 chose for side 0
            // or state 9 cycled for side 1.
            this.spriteBank.setItemPosition(10, this.markerX, this.markerY);
            this.spriteBank.setItemState(10, this.speed * 3);
            this.spriteBank.setItemFlag(10, true);

            int item15W = this.spriteBank.getItemValueA(15);
            int item15H = this.spriteBank.getItemValueB(15);
            this.spriteBank.setItemPosition(15, this.width / 2 + item15W / 4, this.originY + 190 - 13 - item15H);
            this.spriteBank.setItemState(15, this.speed * 50);
            this.spriteBank.setItemFlag(15, true);

            break;
        }
        case 5: {
            this.matchState = state;

            // getColumns() << 5 is columns × 32. Because the layer is square, that is also its
            // pixel height, so this lines up the field's bottom edge with the screen's. Example:
            // 25 columns give 800 px, and a height of 320 gives y = -480.
            int fieldHeight = this.fieldLayer.getColumns() << 5;

            this.fieldLayer.setPosition(0, this.height - fieldHeight);

            int item14W = this.spriteBank.getItemValueA(14);
            int item14H = this.spriteBank.getItemValueB(14);
            this.spriteBank.setItemPosition(14, this.width / 2 - item14W / 2, this.height - item14H - 20);
            this.spriteBank.setItemState(14, this.speed * 20);
            this.spriteBank.setItemFlag(14, true);

            break;
        }
        // Starts the delivery: the ball (item 26) and shadow (item 27) appear at their start
        // points. Item 5 is placed where item 0 stands but stays hidden until the ball passes item
        // 6 in updateState.
        case 6: {
            this.matchState = state;

            int item0W = this.spriteBank.getItemValueA(0);
            int item0H = this.spriteBank.getItemValueB(0);
            this.spriteBank.setItemPosition(0, this.width / 2 - item0W * 3 / 4, this.originY - item0H - 10);
            this.spriteBank.setItemState(0, this.speed * 100);
            this.spriteBank.setItemFlag(0, true);

            int item5W = this.spriteBank.getItemValueA(5);
            int item5H = this.spriteBank.getItemValueB(5);
            this.spriteBank.setItemPosition(5, this.width / 2 - item5W * 3 / 4, this.originY - item5H - 10);
            this.spriteBank.setItemState(5, this.speed * 50);
            this.spriteBank.setItemFlag(5, false);

            int item13W = this.spriteBank.getItemValueA(13);
            this.spriteBank.setItemPosition(13, this.width / 2 - item13W / 2 - 3, this.originY - 40 + 3);
            this.spriteBank.setItemState(13, this.speed * 400);
            this.spriteBank.setItemFlag(13, true);

            int item6W = this.spriteBank.getItemValueA(6);
            int item6H = this.spriteBank.getItemValueB(6);
            this.spriteBank.setItemPosition(6, this.width / 2 - item6W / 2, 10 + this.originY - item6H);
            this.spriteBank.setItemState(6, this.speed * 50);
            this.spriteBank.setItemFlag(6, true);

            int item7W = this.spriteBank.getItemValueA(7);
            int item7H = this.spriteBank.getItemValueB(7);
            this.spriteBank.setItemPosition(7, this.width / 2 - item7W / 2, this.originY + 190 - item7H - 10);
            this.spriteBank.setItemState(7, this.speed * 50);
            this.spriteBank.setItemFlag(7, true);

            this.spriteBank.setItemPosition(26, this.ballX, this.ballY);
            this.spriteBank.setItemState(26, this.speed * 3);
            this.spriteBank.setItemFlag(26, true);

            this.spriteBank.setItemPosition(27, this.shadowX, this.shadowY);
            this.spriteBank.setItemState(27, this.speed * 3);
            this.spriteBank.setItemFlag(27, true);

            int item8W = this.spriteBank.getItemValueA(8);
            int item8H = this.spriteBank.getItemValueB(8);
            this.spriteBank.setItemPosition(8, this.width / 2 - item8W / 2, 10 + this.originY - item8H);
            this.spriteBank.setItemState(8, this.speed * 20);
            this.spriteBank.setItemFlag(8, false);

            int item15W = this.spriteBank.getItemValueA(15);
            int item15H = this.spriteBank.getItemValueB(15);
            this.spriteBank.setItemPosition(15, this.width / 2 + item15W / 4, this.originY + 190 - 10 - item15H);
            this.spriteBank.setItemState(15, this.speed * 50);
            this.spriteBank.setItemFlag(15, true);

            break;
        }
        case 7:
            this.matchState = state;

            // The run hint only appears for side 0, where key 5 in state 7 sets runner.throwing.
            if (this.challenge.getPlayingSide() == 0) {
                if (this.screen.hasPointerEvents()) {
                    this.overlay.setText("Tap to run");
                } else {
                    this.overlay.setText("Press 5/fire to run");
                }

                showHint();
            }

            break;
        case 8: {
            this.matchState = state;

            int item0W = this.spriteBank.getItemValueA(0);
            int item0H = this.spriteBank.getItemValueB(0);
            this.spriteBank.setItemPosition(0, this.width / 2 - item0W * 3 / 4, this.originY - item0H - 10);
            this.spriteBank.setItemState(0, this.speed * 100);
            this.spriteBank.setItemFlag(0, true);

            int item6W = this.spriteBank.getItemValueA(6);
            int item6H = this.spriteBank.getItemValueB(6);
            this.spriteBank.setItemPosition(6, this.width / 2 - item6W / 2, 10 + this.originY - item6H);
            this.spriteBank.setItemState(6, this.speed * 50);
            this.spriteBank.setItemFlag(6, true);

            int item7W = this.spriteBank.getItemValueA(7);
            int item7H = this.spriteBank.getItemValueB(7);
            this.spriteBank.setItemPosition(7, this.width / 2 - item7W / 2, this.originY + 190 - item7H - 10);
            this.spriteBank.setItemState(7, this.speed * 50);
            this.spriteBank.setItemFlag(7, true);

            int item8W = this.spriteBank.getItemValueA(8);
            int item8H = this.spriteBank.getItemValueB(8);
            this.spriteBank.setItemPosition(8, this.width / 2 - item8W / 2, 10 + this.originY - item8H);
            this.spriteBank.setItemState(8, this.speed * 20);
            this.spriteBank.setItemFlag(8, false);

            this.spriteBank.setItemPosition(26, this.ballX, this.ballY);
            this.spriteBank.setItemState(26, this.speed * 3);
            this.spriteBank.setItemFlag(26, true);

            // Item 25 is clamped to frame 3 and shown while the struck ball flies.
            this.spriteBank.setItemClamped(25, 3);
            this.spriteBank.setItemFlag(25, true);

            int item15W = this.spriteBank.getItemValueA(15);
            int item15H = this.spriteBank.getItemValueB(15);
            this.spriteBank.setItemPosition(15, this.width / 2 + item15W / 4, this.originY + 190 - 13 - item15H);
            this.spriteBank.setItemState(15, this.speed * 50);
            this.spriteBank.setItemFlag(15, true);

            break;
        }
        case 9: {
            this.matchState = state;

            // The slot-selection hint only appears for side 1, where the marker cycles through the
            // slots and key 5 picks one.
            if (this.challenge.getPlayingSide() == 1) {
                if (this.screen.hasPointerEvents()) {
                    this.overlay.setText("Tap to Select Ball");
                } else {
                    this.overlay.setText("Press 5/Fire to Select Ball");
                }

                showHint();
            }

            int item0W = this.spriteBank.getItemValueA(0);
            int item0H = this.spriteBank.getItemValueB(0);
            this.spriteBank.setItemPosition(0, this.width / 2 - item0W * 3 / 4, this.originY - item0H - 10);
            this.spriteBank.setItemState(0, this.speed * 40);
            this.spriteBank.setItemFlag(0, true);

            int item13W = this.spriteBank.getItemValueA(13);
            this.spriteBank.setItemPosition(13, this.width / 2 - item13W / 2 - 3, this.originY - 40 + 3);
            this.spriteBank.setItemState(13, this.speed * 160);
            this.spriteBank.setItemFlag(13, true);

            int item6W = this.spriteBank.getItemValueA(6);
            int item6H = this.spriteBank.getItemValueB(6);
            this.spriteBank.setItemPosition(6, this.width / 2 - item6W / 2, this.originY - item6H + 10);
            this.spriteBank.setItemState(6, this.speed * 20);
            this.spriteBank.setItemFlag(6, true);

            int item7W = this.spriteBank.getItemValueA(7);
            int item7H = this.spriteBank.getItemValueB(7);
            this.spriteBank.setItemPosition(7, this.width / 2 - item7W / 2, this.originY + 190 - item7H - 10);
            this.spriteBank.setItemState(7, this.speed * 20);
            this.spriteBank.setItemFlag(7, true);

            int item8W = this.spriteBank.getItemValueA(8);
            int item8H = this.spriteBank.getItemValueB(8);
            this.spriteBank.setItemPosition(8, this.width / 2 - item8W / 2, 13 + this.originY - item8H);
            this.spriteBank.setItemState(8, this.speed * 20);
            this.spriteBank.setItemFlag(8, false);

            this.spriteBank.setItemPosition(10, this.markerX, this.markerY);
            this.spriteBank.setItemState(10, this.speed * 5);
            this.spriteBank.setItemFlag(10, true);

            int item15W = this.spriteBank.getItemValueA(15);
            int item15H = this.spriteBank.getItemValueB(15);
            this.spriteBank.setItemPosition(15, this.width / 2 + item15W / 4, this.originY + 190 - 13 - item15H);
            this.spriteBank.setItemState(15, this.speed * 50);
            this.spriteBank.setItemFlag(15, true);

            break;
        }
        // These states show only the field and the message box, which are drawn from state, so no
        // sprite setup is needed.
        case 12:
        case 13:
        case 15:
        case 16:
        case 18:
        case 27:
        case 28:
            this.matchState = state;

            break;
        case 22:
            this.matchState = state;

            if (this.screen.hasPointerEvents()) {
                this.overlay.setText("Tap to Continue");
            }
            else {
                this.overlay.setText("Press 5/fire to Continue");
            }

            showHint();

            break;
        case 24: {
            this.matchState = state;
            // Puts the field's right edge 32 px past the screen's right edge and its bottom at the
            // screen bottom; for an 800×800 layer on 240×320 that is (-528, -480). Item 1 starts
            // flush right and item 2 just off-screen at x = width, and updateState slides both
            // left.
            this.fieldLayer.setPosition(-(this.fieldLayer.getWidth() - this.width - 32), -(this.fieldLayer.getHeight() - this.height));

            int item1W = this.spriteBank.getItemValueA(1);
            int item1H = this.spriteBank.getItemValueB(1);

            this.spriteBank.setItemPosition(1, this.width - item1W, this.height - item1H - 20);
            this.spriteBank.setItemState(1, this.speed * 25);
            this.spriteBank.setItemFlag(1, true);

            int item2H = this.spriteBank.getItemValueB(2);

            this.spriteBank.setItemPosition(2, this.width, this.height - item2H - 20);
            this.spriteBank.setItemState(2, this.speed * 25);
            this.spriteBank.setItemFlag(2, true);

            break;
        }
        case 25: {
            // When music is on, the switch at the top of setState has already started track 1 for
            // this state, and track 2 is requested after it.
            if (MainMenu.musicOn && (this.audio != null)) {
                this.audio.playTrack(2);
            }
            this.matchState = state;
            this.fieldLayer.setPosition(-(this.fieldLayer.getWidth() - this.width - 32), -(this.fieldLayer.getHeight() - this.height));

            int item3H = this.spriteBank.getItemValueB(3);

            this.spriteBank.setItemPosition(3, this.width, this.height - item3H - 20);
            this.spriteBank.setItemState(3, this.speed * 25);
            this.spriteBank.setItemFlag(3, true);

            break;
        }
        case 26: {
            this.matchState = state;
            this.fieldLayer.setPosition(-(this.fieldLayer.getWidth() - this.width - 32), -(this.fieldLayer.getHeight() - this.height));

            int item4W = this.spriteBank.getItemValueA(4);
            int item4H = this.spriteBank.getItemValueB(4);

            // Item 4 starts left of centre by its full value A, and updateState moves it right
            // until it passes width - 90.
            this.spriteBank.setItemPosition(4, this.width / 2 - item4W, this.height - item4H - 20);
            this.spriteBank.setItemState(4, this.speed * 25);
            this.spriteBank.setItemFlag(4, true);

            break;
        }
        case 29: {
            this.matchState = state;

            if (this.screen.hasPointerEvents()) {
                this.overlay.setText("Tap to select Swing");
            } else {
                this.overlay.setText("Press 5/Fire to select Swing");
            }

            showHint();

            int item0W = this.spriteBank.getItemValueA(0);
            int item0H = this.spriteBank.getItemValueB(0);
            this.spriteBank.setItemPosition(0, this.width / 2 - item0W * 3 / 4, this.originY - item0H - 10);
            this.spriteBank.setItemState(0, this.speed * 40);
            this.spriteBank.setItemFlag(0, true);

            int item13W = this.spriteBank.getItemValueA(13);
            this.spriteBank.setItemPosition(13, this.width / 2 - item13W / 2 - 3, this.originY - 40 + 3);
            this.spriteBank.setItemState(13, this.speed * 160);
            this.spriteBank.setItemFlag(13, true);

            int item6W = this.spriteBank.getItemValueA(6);
            int item6H = this.spriteBank.getItemValueB(6);
            this.spriteBank.setItemPosition(6, this.width / 2 - item6W / 2, 10 + this.originY - item6H);
            this.spriteBank.setItemState(6, this.speed * 20);
            this.spriteBank.setItemFlag(6, true);

            int item7W = this.spriteBank.getItemValueA(7);
            int item7H = this.spriteBank.getItemValueB(7);
            this.spriteBank.setItemPosition(7, this.width / 2 - item7W / 2, this.originY + 190 - item7H - 10);
            this.spriteBank.setItemState(7, this.speed * 20);
            this.spriteBank.setItemFlag(7, true);

            int item8W = this.spriteBank.getItemValueA(8);
            int item8H = this.spriteBank.getItemValueB(8);
            this.spriteBank.setItemPosition(8, this.width / 2 - item8W / 2, 13 + this.originY - item8H);
            this.spriteBank.setItemState(8, this.speed * 20);
            this.spriteBank.setItemFlag(8, false);

            // The swing sprite is drawn at the chosen slot while its frames cycle in state 29.
            this.batsmanSprite.setPosition(this.markerX, this.markerY);

            int item15W = this.spriteBank.getItemValueA(15);
            int item15H = this.spriteBank.getItemValueB(15);
            this.spriteBank.setItemPosition(15, this.width / 2 + item15W / 4, this.originY + 190 - 13 - item15H);
            this.spriteBank.setItemState(15, this.speed * 50);
            this.spriteBank.setItemFlag(15, true);

            break;
        }
        case 30:
        case 31:
        case 32:
        case 33:
            this.matchState = state;
            break;
        default:
            break;
        }

        return true;
    }

    /**
     * Black background with the full tile image on top; used by the pitch-view states.
     */
    private void paintBlank(Graphics g)
    {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.width, this.height);
        this.backgroundLayer.paint(g);
    }

    private void paintField(Graphics g)
    {
        // Fills the whole screen with a solid colour before painting the field, so areas the layer
        // does not cover show that colour.
        g.setColor(13497080);
        g.fillRect(0, 0, this.width, this.height);

        // During state 5 the field is drawn shifted by slideX, which grows each tick, so the view
        // slides sideways.
        if (this.matchState == 5)
            this.layers.paint(g, this.slideX, 0);
        else
            this.layers.paint(g, 0, 0);
    }

    /**
     * Handles MIDP key codes 49 to 57 (keys '1' to '9'), with key 53 ('5') as the action key. What
     * a key does depends on playingSide and matchState. After the switch, a newly chosen side-0
     * shot is shown, and one updateState tick runs on every press that is not ignored by pause.
     */
    public final void onKeyPressed(int keyCode)
    {
        if (paused) {
            return;
        }

        if (this.challenge.getPlayingSide() == 0) {
            switch (keyCode)
            {
            // Keys 1 to 9 other than 5 only choose a shot in state 6 and only while touchedShot is
            // -1. Each sets the shot number, its sprite item (16 + shot), the position offsets,
            // shotZ for the hit band, and shotRange, the last animation frame that can still hit.
            case 49:
                if ((this.matchState == 6) && (this.touchedShot == -1)) {
                    this.touchedShot = 0;
                    this.shotSprite = 16;
                    this.shotX = -7;
                    this.shotY = -10;
                    this.shotZ = 30;
                    this.shotFrameMin = 0;
                    this.shotRange = 3;
                }

                break;
            case 50:
                if ((this.matchState == 6) && (this.touchedShot == -1)) {
                    this.touchedShot = 1;
                    this.shotSprite = 17;
                    this.shotX = -4;
                    this.shotY = 0;
                    this.shotZ = 70;
                    this.shotFrameMin = 0;
                    this.shotRange = 4;
                }

                break;
            case 51:
                if ((this.matchState == 6) && (this.touchedShot == -1)) {
                    this.touchedShot = 2;
                    this.shotSprite = 18;
                    this.shotX = -4;
                    this.shotY = 4;
                    this.shotZ = 70;
                    this.shotFrameMin = 0;
                    this.shotRange = 4;
                }

                break;
            case 52:
                if ((this.matchState == 6) && (this.touchedShot == -1)) {
                    this.touchedShot = 3;
                    this.shotSprite = 19;
                    this.shotX = -4;
                    this.shotY = -4;
                    this.shotZ = 35;
                    this.shotFrameMin = 0;
                    this.shotRange = 3;
                }

                break;
            case 53:
                // Key 5 is the action key: in state 2 it starts the delivery slide, in state 6 it
                // picks shot 4, in state 7 it starts the runner, and in state 22 it restarts the
                // game.
                switch (this.matchState)
                {
                case 2:
                    setState(5);

                    break;
                case 6:
                    if (this.touchedShot == -1) {
                        this.touchedShot = 4;
                        this.shotSprite = 20;
                        this.shotX = 5;
                        this.shotY = -4;
                        this.shotZ = 38;
                        this.shotFrameMin = 0;
                        this.shotRange = 5;
                    }

                    break;
                case 7:
                    if (!this.runner.throwing) {
                        this.runner.throwing = true;
                    }

                    break;
                case 22:
                    if (this.screen != null) {
                        // matchResult is cleared before resetGame so the next match does not open
                        // as already finished.
                        matchResult = 0;
                    }
                    this.screen.resetGame();
                    break;
                default:
                    break;
                }

                break;
            case 54:
                if ((this.matchState == 6) && (this.touchedShot == -1)) {
                    this.touchedShot = 5;
                    this.shotSprite = 21;
                    this.shotX = 4;
                    this.shotY = -2;
                    this.shotZ = 42;
                    this.shotFrameMin = 0;
                    this.shotRange = 3;
                }

                break;
            case 55:
                if ((this.matchState == 6) && (this.touchedShot == -1)) {
                    this.touchedShot = 6;
                    this.shotSprite = 22;
                    this.shotX = -10;
                    this.shotY = -10;
                    this.shotZ = 55;
                    this.shotFrameMin = 0;
                    this.shotRange = 3;
                }

                break;
            case 56:
                if ((this.matchState == 6) && (this.touchedShot == -1)) {
                    this.touchedShot = 7;
                    this.shotSprite = 23;
                    this.shotX = 10;
                    this.shotY = -15;
                    this.shotZ = 60;
                    this.shotFrameMin = 0;
                    this.shotRange = 3;
                }

                break;
            case 57:
                if ((this.matchState == 6) && (this.touchedShot == -1)) {
                    this.touchedShot = 8;
                    this.shotSprite = 24;
                    this.shotX = 10;
                    this.shotY = -10;
                    this.shotZ = 45;
                    this.shotFrameMin = 0;
                    this.shotRange = 3;
                }

                break;
            default:
                break;
            }

        }
        else
        {
            switch (keyCode)
            {
            case 53:
                switch (this.matchState)
                {
                    case 2:
                        setState(9);
                        break;

                    case 9:
                        // Pins the marker 3 px up and left of its current slot, the same offset
                        // updateState uses when it moves the marker.
                        this.spriteBank.setItemPosition(10, this.markerX - 3, this.markerY - 3);

                        // After the marker moves to slot i, animationTimer is i+1, or 0 after slot
                        // 5 because updateState wraps any value above 5. Subtracting 1 and mapping
                        // -1 to 5 recovers the slot; for example slot 2 leaves animationTimer at
                        // 3, which gives shotOption 2.
                        this.shotOption = (this.animationTimer - 1);

                        if (this.shotOption == -1) {
                            this.shotOption = 5;
                        }

                        switch (this.shotOption)
                        {
                            case 0: this.batsmanSprite.setFrameSequence(this.seqSingle);
                                break;
                            case 1: this.batsmanSprite.setFrameSequence(this.seqSide);
                                break;
                            case 2: this.batsmanSprite.setFrameSequence(this.seqFull); break;
                            case 3: this.batsmanSprite.setFrameSequence(this.seqSide); break;
                            case 4: this.batsmanSprite.setFrameSequence(this.seqBack); break;
                            case 5: this.batsmanSprite.setFrameSequence(this.seqSide); break;
                            default: break;
                        }

                        setState(29);
                        break;

                    case 22:
                        if (this.screen != null) {
                            matchResult = 0;
                        }
                        this.screen.resetGame();
                        break;

                    case 29: {
                        // Sprite.getFrame returns the position in the current frame sequence, not
                        // the image frame. With seqSide, position 3 shows image 6, and with
                        // seqFull, positions 7 to 11 match no branch below, so swingType keeps its
                        // previous value.
                        int frame = this.batsmanSprite.getFrame();

                        // Frames 0-2 and 4-6 of the swing sequence give swingType 1, frame 3 gives
                        // 2; selectPath reads swingType to pick a delivery path.
                        if ((frame == 0) || (frame == 1) || (frame == 2))
                            this.swingType = 1;
                        else if (frame == 3)
                            this.swingType = 2;
                        else if ((frame == 4) || (frame == 5) || (frame == 6)) {
                            this.swingType = 1;
                        }

                        selectPath(this.shotOption);

                        // The computer batsman picks a shot from the row chosen by selectPath.
                        int row = this.pathRow;
                        // Ball team indices 1, 2, 4 and 5 use shotWide with five possible columns;
                        // any other index uses shotNarrow with four.
                        int ballType = this.challenge.getBallTeamIndex();
                        int shot;

                        if ((ballType != 2) && (ballType != 5) && (ballType != 1) && (ballType != 4)) {
                            int column = this.random.nextInt(4);
                            shot = this.shotNarrow[row][column];
                        } else {
                            int column = this.random.nextInt(5);
                            shot = this.shotWide[row][column];
                        }
                        System.out.println("X IIIIIIIIIISSSSSSSSS" + shot);
                        this.touchedShot = shot;

                        // Sets the hit parameters for the drawn shot in the same way the side-0
                        // key handlers do: position offsets, shotZ for the hit band, and
                        // shotRange.
                        switch (this.touchedShot)
                        {
                        case 0:
                            this.shotX = -7;
                            this.shotY = -10;
                            this.shotZ = 30;
                            this.shotFrameMin = 0;
                            this.shotRange = 2;
                            break;
                        case 1:
                            this.shotX = -4;
                            this.shotY = 4;
                            this.shotZ = 70;
                            this.shotFrameMin = 0;
                            this.shotRange = 4;
                            break;
                        case 2:
                            this.shotX = -4;
                            this.shotY = 4;
                            this.shotZ = 70;
                            this.shotFrameMin = 0;
                            this.shotRange = 4;
                            break;
                        case 3:
                            this.shotX = -4;
                            this.shotY = -4;
                            this.shotZ = 37;
                            this.shotFrameMin = 0;
                            this.shotRange = 3;
                            break;
                        case 4:
                            this.shotX = 5;
                            this.shotY = -4;
                            this.shotZ = 38;
                            this.shotFrameMin = 0;
                            this.shotRange = 5;
                            break;
                        case 5:
                            this.shotX = 4;
                            this.shotY = -2;
                            this.shotZ = 42;
                            this.shotFrameMin = 0;
                            this.shotRange = 3;
                            break;
                        case 6:
                            this.shotX = -10;
                            this.shotY = -10;
                            this.shotZ = 55;
                            this.shotFrameMin = 0;
                            this.shotRange = 3;
                            break;
                        case 7:
                            this.shotX = 10;
                            this.shotY = -15;
                            this.shotZ = 60;
                            this.shotFrameMin = 0;
                            this.shotRange = 3;
                            break;
                        case 8:
                            this.shotX = 10;
                            this.shotY = -10;
                            this.shotZ = 45;
                            this.shotFrameMin = 0;
                            this.shotRange = 3;
                            break;
                        default:
                            break;
                        }

                        int spriteIndex = -1;

                        // Shots 0 to 8 map to shot animation items 16 to 24; any other value
                        // leaves spriteIndex at -1.
                        switch (this.touchedShot + 1)
                        {
                        case 1:
                            spriteIndex = 16;
                            break;
                        case 2:
                            spriteIndex = 17;
                            break;
                        case 3:
                            spriteIndex = 18;
                            break;
                        case 4:
                            spriteIndex = 19;
                            break;
                        case 5:
                            spriteIndex = 20;
                            break;
                        case 6:
                            spriteIndex = 21;
                            break;
                        case 7:
                            spriteIndex = 22;
                            break;
                        case 8:
                            spriteIndex = 23;
                            break;
                        case 9:
                            spriteIndex = 24;
                            break;
                        default:
                            break;
                        }

                        this.shotSprite = spriteIndex;

                        // On side 1 the outcome is fixed here, once, from shot and slot; side 0
                        // recomputes it on every state-6 tick instead.
                        this.shotResult = this.shotTable.lookupCell(this.touchedShot, this.shotOption);

                        int w = this.spriteBank.getItemValueA(this.shotSprite);

                        // The shot animation is reset and placed but not made visible here; state
                        // 6 shows it in place of item 13 when the ball reaches the hit band.
                        this.spriteBank.setItemClamped(this.shotSprite, 0);
                        this.spriteBank.setItemState(this.shotSprite, this.speed * 20);
                        this.spriteBank.setItemPosition(this.shotSprite, this.width / 2 - w / 2 - 3 + this.shotX, this.originY - 40 + 3 + this.shotY);
                        setState(5);
                        break;
                    }
                    default:
                        break;
                }
                break;
            default:
                break;
            }
        }

        // On side 0, once a shot is chosen in state 6, its animation is shown from frame 0 above
        // the batsman, shifted by the shot offsets, and item 13 is hidden. The visibility and
        // frame-0 tests stop this from repeating on later presses.
        if ((this.challenge.getPlayingSide() == 0) && (this.matchState == 6) && (this.shotSprite != -1) && (!this.spriteBank.isItemVisible(this.shotSprite)) && (this.spriteBank.getItemFrame(this.shotSprite) == 0))
        {
            int w = this.spriteBank.getItemValueA(this.shotSprite);

            this.spriteBank.setItemClamped(this.shotSprite, 0);
            this.spriteBank.setItemPosition(this.shotSprite, this.width / 2 - w / 2 - 3 + this.shotX, this.originY - 40 + 3 + this.shotY);
            this.spriteBank.setItemState(this.shotSprite, this.speed * 20);
            this.spriteBank.setItemFlag(this.shotSprite, true);

            this.spriteBank.setItemFlag(13, false);
        }

        // Each key press advances the animation clock by frameStep and runs one state tick.
        this.frameCount += this.frameStep;
        updateState();
    }

    private void hideHint()
    {
        // Tolerates a missing overlay, because hideSpriteGroup may call this before state 24 has
        // created one.
        if (this.overlay != null)
            this.overlay.visible = false;
    }

    private void showHint()
    {
        // Has no null check, so the overlay must already exist. It is created in state 24, the
        // state setupField enters, and that state's only exit is state 1.
        this.overlay.visible = true;
    }

    /**
     * Only touch events of type 2 act. Each one becomes a keypad code and goes through
     * onKeyPressed, so taps and keys share a single path.
     */
    public final void onTouch(int type, int x, int y)
    {
        // Taps in the bottom-right corner beyond both bounds, where the pause or home icon is
        // drawn, are ignored here.
        if ((x > this.rightBound) && (y > this.bottomBound)) {
            return;
        }

        if (paused) {
            return;
        }

        if (type == 2) {
            // In states 2, 22, 7, 9 and 29 any tap counts as key 5, the only key those states
            // react to. In every other state the tap's position picks a keypad digit.
            if ((this.matchState != 2) && (this.matchState != 22) && (this.matchState != 7) && (this.matchState != 9) && (this.matchState != 29))
            {
                // The screen is split into keypad regions; an untouched region keeps the last key.
                if ((x >= this.width / 3) && (x <= this.width - this.width / 3) && (y >= this.height - this.height / 3) && (y <= this.height))
                {
                    // Regions are tested in order, and the bottom-middle third comes first, so it
                    // gives 8 rather than 7 or 9. The left half gives 1, 4 or 7 and the right half
                    // 3, 6 or 9, by thirds of the height. Example on 240×320: (120, 300) gives 8
                    // and (200, 150) gives 6.
                    touchedKey = 8;
                    System.out.println("eight pressed");
                } else if ((x >= 0) && (x <= this.width / 2) && (y >= 0) && (y <= this.height / 3))
                {
                    touchedKey = 1;
                    System.out.println("one pressed");
                } else if ((x >= 0) && (x <= this.width / 2) && (y >= this.height / 3) && (y <= this.height - this.height / 3))
                {
                    touchedKey = 4;
                    System.out.println("four pressed");
                } else if ((x >= 0) && (x <= this.width / 2) && (y >= this.height - this.height / 3) && (y <= this.height))
                {
                    touchedKey = 7;
                    System.out.println("seven pressed");
                } else if ((x >= this.width / 2) && (x <= this.width) && (y >= 0) && (y <= this.height / 3))
                {
                    touchedKey = 3;
                    System.out.println("three pressed");
                } else if ((x >= this.width / 2) && (x <= this.width) && (y >= this.height / 3) && (y <= this.height - this.height / 3))
                {
                    touchedKey = 6;
                    System.out.println("six pressed");
                } else if ((x >= this.width / 2) && (x <= this.width) && (y >= this.height - this.height / 3) && (y <= this.height)) {
                    touchedKey = 9;
                    System.out.println("nine pressed");
                }
            }
            else
            {
                touchedKey = 5;
            }

            int keyNum;

            // Digit d becomes key code 48 + d; -1 or any value outside 1..9 falls back to 53.
            switch (touchedKey)
            {
            case 1:
                keyNum = 49;
                break;
            case 2:
                keyNum = 50;
                break;
            case 3:
                keyNum = 51;
                break;
            case 4:
                keyNum = 52;
                break;
            case 5:
                keyNum = 53;
                break;
            case 6:
                keyNum = 54;
                break;
            case 7:
                keyNum = 55;
                break;
            case 8:
                keyNum = 56;
                break;
            case 9:
                keyNum = 57;
                break;
            default:
                keyNum = 53;
                break;
            }

            onKeyPressed(keyNum);
        }
    }

    /**
     * Scores the finished ball, decides whether the match is over, moves to state 1 or 22, and
     * resets every per-ball field. Every path that ends a ball calls it: states 6, 7, 8, 12, 13,
     * 15, 16, 27 and 28.
     */
    private void addRunAndSetNextState()
    {
        touchedKey = -1;
        // Switches the status bar to mode 1 as each ball is scored.
        this.statusBar.setMode(1);

        // A runner who is not safe is out: the code is 7 plus the runs taken, for example 2 runs
        // stores 9. If the runner is safe, a shotResult of -1 is still a wicket with code -1;
        // otherwise the code is the runs scored.
        if (!this.runner.isSafe()) {
            if (this.runner.runs != 0)
                this.ballResults[this.overIndex] = (7 + this.runner.runs);
            else {
                this.ballResults[this.overIndex] = 7;
            }
            this.wickets += 1;
            this.runner.wicketDown = true;
        }
        else if (this.shotResult == -1) {
            this.ballResults[this.overIndex] = -1;
            this.wickets += 1;
        } else {
            this.ballResults[this.overIndex] = this.runner.runs;
        }

        // overIndex only advances while the finished-match state is not showing, so the six-entry
        // ballResults array is indexed 0..5 during play.
        if (this.matchState != 22) {
            this.overIndex += 1;
        }
        // Adds the ball's runs to the total whatever the outcome, so runs taken before a run-out
        // still count.
        this.runs += this.runner.runs;

        // When playingSide is 0, the match ends once runs reach getRunsRequired(), wickets reach
        // getWickets(), or six balls are bowled; reaching the run target gives matchResult 1,
        // falling short gives 2. When playingSide is 1 the same end conditions apply but the
        // outcomes are swapped.
        if ((this.runs < this.challenge.getRunsRequired() && this.wickets != this.challenge.getWickets() && this.overIndex != 6) || this.challenge.getPlayingSide() != 0)
        {
            // Side 1 example: runsRequired 20 and six balls bowled with 15 runs. overIndex 6 ends
            // the match, and runs below 20 give matchResult 1; 20 or more would give 2.
            if ((this.runs >= this.challenge.getRunsRequired() || this.wickets == this.challenge.getWickets() || this.overIndex == 6) && this.challenge.getPlayingSide() == 1)
            {
                if (this.runs < this.challenge.getRunsRequired())
                    matchResult = 1;
                else if (this.runs >= this.challenge.getRunsRequired())
                    matchResult = 2;
            }
        }
        else if (this.runs >= this.challenge.getRunsRequired())
            matchResult = 1;
        else if (this.runs < this.challenge.getRunsRequired())
            matchResult = 2;

        // Cleared after being added, so the runner starts the next ball with no runs.
        this.runner.runs = 0;

        // Side 0 example: runsRequired 10 and 12 runs after this ball give matchResult 1 and state
        // 22. While matchResult stays 0, state 1 prepares the next ball.
        if ((matchResult != 1) && (matchResult != 2) && (matchResult != 3))
            setState(1);
        else {
            setState(22);
        }
        // Puts the ball and shadow back at the start point used by setupField.
        this.ballX = (this.originX + 83 - 20 - 6);
        this.ballY = (this.originY + 190 - this.runUpHeight - 6);
        this.shadowX = this.ballX;
        this.shadowY = this.ballY;

        this.shotSprite = -1;
        this.touchedShot = -1;
        // With shotZ at 1500 the hit band sits 1485 px below the shot sprite, and touchedShot is
        // -1, so no hit can register until a new shot sets both.
        this.shotZ = 1500;
        this.shotOption = -1;
        this.shotResult = -2;
        this.pathDone = false;
        this.pathFinished = false;
        this.shotHit = false;
        this.ballIndex = 0;
        this.animationTimer = 0;
        this.animTimer = 0;
    }

    /**
     * Runs one tick of the current state, which may call setState, and then advances the animation
     * frames of visible sprites.
     */
    private void updateState()
    {
        switch (this.matchState)
        {
        case 1:
            // Waits for item 12 to finish before showing the state-2 hint and score banner.
            boolean item12Ready = this.spriteBank.isItemReady(12);

            // The hint is shown after setState(2) has set its text; the render thread draws a
            // visible hint and needs its lines.
            if (item12Ready) {
                setState(2);
                showHint();
            }
            break;
        case 2:
            // Slides the score banner up, then back down.
            if ((this.scoreY > this.height) && (!this.bannerActive)) {
                this.scoreY -= 1;
                break;
            }
            // The banner rises until scoreY reaches height, then sinks 1 px per tick back to
            // height+28.
            if (this.scoreY <= this.height + 28) {
                this.bannerActive = true;
                this.scoreY += 1;
            }
            break;
        case 4: {
            // The bowler, item 25, releases the ball when its frame reaches 2, which starts the
            // delivery in state 6.
            int frameIndex = this.spriteBank.getItemFrame(25);
            if (frameIndex == 2) {
                setState(6);
                break;
            }
            int itemX = this.spriteBank.getItemX(25);
            int itemY = this.spriteBank.getItemY(25);
            this.spriteBank.setItemPosition(25, itemX, itemY);
            break;
        }
        case 5: {
            // State 5 waits for item 14 while the field slides. Side 0 then picks a random slot
            // and path and goes to state 9; side 1 goes straight to state 4, because its slot and
            // path were chosen in states 9 and 29.
            boolean ready = this.spriteBank.isItemReady(14);

            if (this.challenge.getPlayingSide() == 0) {
                if (ready) {
                    this.slideX = -80;
                    // random.nextInt(9) yields 0 to 8. Options 6, 7 and 8 reuse the marker slots
                    // of 3, 2 and 1 but follow their own paths from selectPath.
                    this.shotOption = this.random.nextInt(9);

                    selectPath(this.shotOption);

                    switch (this.shotOption)
                    {
                    case 0:
                    case 9:
                        this.markerX = (this.originX + 83);
                        this.markerY = (this.originY + 70);
                        break;
                    case 1:
                    case 8:
                        this.markerX = (this.originX + 55);
                        this.markerY = (this.originY + 70);
                        break;
                    case 2:
                    case 7:
                        this.markerX = (this.originX + 83);
                        this.markerY = (this.originY + 57);
                        break;
                    case 3:
                    case 6:
                        this.markerX = (this.originX + 55);
                        this.markerY = (this.originY + 57);
                        break;
                    case 4:
                        this.markerX = (this.originX + 83);
                        this.markerY = (this.originY + 41);
                        break;
                    case 5:
                        this.markerX = (this.originX + 55);
                        this.markerY = (this.originY + 41);
                        break;
                    default:
                        break;
                    }

                    if (this.screen.hasPointerEvents())
                        this.overlay.setText("Select your Shot (Tap on Field)");
                    else {
                        this.overlay.setText("Select your Shot (Press 1-9 Key)");
                    }

                    showHint();
                    setState(9);
                    break;
                }
                this.slideX += 8;
                break;
            }
            if (ready) {
                this.slideX = -80;
                setState(4);
                break;
            }
            this.slideX += 8;
            break;
        }
        case 6:
            // The ball ends once its path is used up and item 5 is ready. A result of -1 ends the
            // ball through a message in state 27; otherwise an unhit ball is scored straight away.
            if ((this.pathFinished) && (this.spriteBank.isItemReady(5)))
            {
                // With no shot chosen, defaultResults for the delivery slot decides the outcome.
                if (this.shotSprite == -1) {
                    this.shotResult = this.shotTable.defaultResults[this.shotOption];
                }

                if (this.shotResult == -1) {
                    this.messageBox.show(-1);
                    this.messageBox.setVisible(true);
                    setState(27);
                    break;
                }
                if ((!this.shotHit) && (this.challenge.getPlayingSide() == 1)) {
                    addRunAndSetNextState();
                    break;
                }
                boolean shotReady = this.spriteBank.isItemReady(this.shotSprite);

                if ((shotReady) && (!this.shotHit)) {
                    addRunAndSetNextState();
                }
                break;
            }

            if (!this.shotHit) {
                // Moves the ball and its shadow one step along the delivery path.
                if (this.ballIndex < this.currentPath.length)
                {
                    // Applies one {dx, dy} step. Example: step {2, -5} from (94, 174) moves the
                    // ball to (96, 169), and because dy is not 0 the shadow goes 3 px left and 20
                    // px lower, to (93, 189); a step with dy 0 keeps the shadow level and 3 px
                    // right.
                    int stepY = this.currentPath[this.ballIndex][1];

                    this.ballX += this.currentPath[this.ballIndex][0];
                    this.ballY += this.currentPath[this.ballIndex][1];

                    this.shadowX = (this.ballX + 3);
                    this.shadowY = this.ballY;

                    if (stepY != 0) {
                        this.shadowY += 20;
                        this.shadowX = (this.ballX - 3);
                    }
                    this.ballIndex += 1;
                }
                else {
                    this.pathFinished = true;
                }

                this.spriteBank.setItemPosition(26, this.ballX, this.ballY);
                this.spriteBank.setItemPosition(27, this.shadowX, this.shadowY);
            }
            else if (this.shotHit && (this.shotSprite != -1)) {

                // The hit was found on an earlier tick. Clearing shotHit and entering state 8
                // hands the ball over to the flight code.
                this.shotHit = false;
                setState(8);
                break;
            }

            if (this.challenge.getPlayingSide() == 0) {
                // Side 0 looks the outcome up on every tick, because the shot can still be chosen
                // while the ball moves. Hit band example: shot sprite at Y 100 with shotZ 38
                // accepts ballY from 124 to 142, while the animation frame is between 0 and
                // shotRange.
                this.shotResult = this.shotTable.lookupCell(this.touchedShot, this.shotOption);

                if ((this.ballY < this.spriteBank.getItemY(this.shotSprite) + this.shotZ + 5) && (this.ballY > this.spriteBank.getItemY(this.shotSprite) + this.shotZ - 15) && (this.touchedShot != -1) && (this.spriteBank.getItemFrame(this.shotSprite) >= 0) && (this.spriteBank.getItemFrame(this.shotSprite) <= this.shotRange) && (this.shotResult != -1) && (this.shotResult != -2))
                {
                    this.shotHit = true;
                    // scaledX and scaledY give the shot's target offsets, and stepX and stepY turn
                    // them into per-tick speeds from the ball's current position; state 8 applies
                    // those speeds.
                    this.shotAngle = this.shotTable.scaledX(this.touchedShot);
                    this.shotLift = this.shotTable.scaledY(this.touchedShot);
                    this.shotSpeedX = this.shotTable.stepX(this.ballX, this.shotAngle);
                    this.shotSpeedY = this.shotTable.stepY(this.ballY, this.shotLift);
                }
            }
            else if ((this.challenge.getPlayingSide() == 1) && (this.shotSprite != -1) && (this.ballY < this.spriteBank.getItemY(this.shotSprite) + this.shotZ + 5) && (this.ballY > this.spriteBank.getItemY(this.shotSprite) + this.shotZ - 15) && (this.touchedShot != -1) && (this.matchState == 6) && (this.spriteBank.getItemFrame(this.shotSprite) >= 0) && (this.spriteBank.getItemFrame(this.shotSprite) <= this.shotRange))
            {
                // On side 1 the pre-placed shot animation is revealed in place of item 13 only
                // when the ball reaches the hit band.
                if (this.spriteBank.isItemVisible(13)) {
                    this.spriteBank.setItemFlag(this.shotSprite, true);
                    this.spriteBank.setItemFlag(13, false);
                }

                if ((this.shotResult != -1) && (this.shotResult != -2)) {
                    this.shotHit = true;
                    this.shotAngle = this.shotTable.scaledX(this.touchedShot);
                    this.shotLift = this.shotTable.scaledY(this.touchedShot);
                    this.shotSpeedX = this.shotTable.stepX(this.ballX, this.shotAngle);
                    this.shotSpeedY = this.shotTable.stepY(this.ballY, this.shotLift);
                }
            }

            // While the ball is less than 7 px above originY, a result of -1 shows item 8.
            if ((this.ballY > this.originY - 7) && (this.ballY < this.originY))
            {
                if (this.shotSprite == -1) {
                    this.shotResult = this.shotTable.defaultResults[this.shotOption];
                }
                if (this.shotResult == -1) {
                    this.spriteBank.setItemFlag(8, true);
                }
            }

            // Once the ball passes 2 px above item 6, the ball and item 0 are hidden and item 5 is
            // shown; isItemReady(5) then lets the ball end at the top of this case.
            if (this.ballY < this.spriteBank.getItemY(6) - 2)
            {
                this.spriteBank.setItemFlag(26, false);
                this.spriteBank.setItemFlag(0, false);
                this.spriteBank.setItemFlag(5, true);
            }

            break;
        case 7:
            // runnerIdle is set by state 8 so that reset runs once, on the first tick of each
            // running scene.
            if (this.runnerIdle) {
                this.runner.reset();
                this.runnerIdle = false;
            }
            this.runner.update();

            if (this.runner.finished) {
                this.runner.finished = false;

                // Checks run in order, so a runs value of 4 or 6 takes the boundary message before
                // isSafe is consulted; 9 runs go to state 15, and any other safe result is scored
                // at once.
                if (this.runner.runs == 4) {
                    this.messageBox.show(4);
                    this.messageBox.setVisible(true);
                    setState(12);
                }
                else if (this.runner.runs == 6) {
                    this.messageBox.show(6);
                    this.messageBox.setVisible(true);
                    setState(13);
                }
                else if (!this.runner.isSafe()) {
                    this.messageBox.show(7);
                    this.messageBox.setVisible(true);
                    this.messageBox.wicketFlag = true;
                    setState(16);
                }
                else if (this.runner.runs == 9) {
                    this.messageBox.show(8);
                    this.messageBox.setVisible(true);
                    setState(15);
                }
                else {
                    addRunAndSetNextState();
                }
            }
            break;
        case 8:
            if (!this.pathDone) {
                // Boundary results (4 or 6) fly for a third of flightFrames and all others for
                // half; with flightFrames 30 that is 10 or 15 ticks.
                int flightDivisor = ((this.shotResult != 4) && (this.shotResult != 6)) ? 2 : 3;

                if (this.pathIncrementIterator < this.shotTable.flightFrames / flightDivisor) {
                    this.ballX += this.shotSpeedX;
                    this.ballY += this.shotSpeedY;
                    this.pathIncrementIterator += 1;
                } else {
                    this.pathIncrementIterator = 0;
                    this.pathDone = true;
                }

                this.spriteBank.setItemPosition(26, this.ballX, this.ballY);
                break;
            }
            this.pathDone = false;
            this.runnerIdle = true;

            // A result of 0 ends the ball without the running scene; any other result goes to
            // state 7.
            if (this.shotResult != 0) {
                setState(7);
            }
            else
                addRunAndSetNextState();

            break;
        case 9:
            // On side 0 the marker sits on the randomly chosen slot and the bowler starts once
            // item 10 is ready.
            if (this.challenge.getPlayingSide() == 0) {
                boolean markerReady = this.spriteBank.isItemReady(10);

                if (markerReady)
                    setState(4);
                break;
            }

            // Cycles the target marker through the six delivery slots.
            if (this.animTimer % 10 == 0) {
                // animTimer is 0 when this state is entered and is set back to 0 here, so the test
                // passes at 0 and then again when animTimer reaches 10; each slot is therefore
                // held for 10 ticks.
                this.markerX = this.slotX[this.animationTimer];
                this.markerY = this.slotY[this.animationTimer];

                this.animTimer = 0;
                this.animationTimer += 1;
            }

            this.animTimer += 1;

            // Wraps back to slot 0 after slot 5 has been shown.
            if (this.animationTimer > 5) {
                this.animationTimer = 0;
            }
            this.spriteBank.setItemPosition(10, this.markerX - 3, this.markerY - 3);

            break;
        case 12:
        case 13:
            // The message box runs to completion before the ball is scored.
            if (this.messageBox.isRunning()) {
                this.messageBox.tick();
                break;
            }
            addRunAndSetNextState();
            break;
        case 15:
        case 16:
        case 27:
        case 28:
            // addRunAndSetNextState first moves to state 1 or 22. If the match is still running,
            // state 26 replaces state 1, so the slides play before the next ball.
            if (this.messageBox.isRunning()) {
                this.messageBox.tick();
                break;
            }
            addRunAndSetNextState();

            if (matchResult == 0) {
                setState(26);
            }
            break;
        case 24: {
            // The overlay is created here if still missing, before any state that calls showHint
            // can be reached.
            if (this.overlay == null)
            {
                this.overlay = new PauseOverlay(3, this.assets, this.width, this.height, null, this.font, this.challenge);
            }


            // Items 1 and 2 move 1 px left per tick until item 2 is under width - 90. On a
            // 240-wide screen, item 2 goes from 240 to 149, which takes 91 ticks.
            if (this.spriteBank.getItemX(2) < this.width - 90) {
                setState(1);
                break;
            }
            int item1X = this.spriteBank.getItemX(1) - 1;
            int item1Y = this.spriteBank.getItemY(1);
            this.spriteBank.setItemPosition(1, item1X, item1Y);

            int item2X = this.spriteBank.getItemX(2) - 1;
            int item2Y = this.spriteBank.getItemY(2);
            this.spriteBank.setItemPosition(2, item2X, item2Y);
            break;
        }
        case 25: {

            // Item 3 slides left 1 px per tick until it is under width - 90, then the next ball
            // starts in state 1.
            if (this.spriteBank.getItemX(3) < this.width - 90) {
                setState(1);
                break;
            }
            int item3X = this.spriteBank.getItemX(3) - 1;
            int item3Y = this.spriteBank.getItemY(3);
            this.spriteBank.setItemPosition(3, item3X, item3Y);
            break;
        }
        case 26: {
            if (this.messageBox.isRunning())
                this.messageBox.tick();


            // Item 4 moves 1 px right per tick while the message box keeps ticking. Once it passes
            // width - 90, the message box is reset and the second slide runs in state 25.
            if (this.spriteBank.getItemX(4) > this.width - 90) {
                this.messageBox.reset();
                this.messageBox.setStep(0);
                setState(25);
                break;
            }
            int item4X = this.spriteBank.getItemX(4) + 1;
            int item4Y = this.spriteBank.getItemY(4);
            this.spriteBank.setItemPosition(4, item4X, item4Y);
            break;
        }
        case 29:
            // The swing sprite steps one frame per tick; whichever frame shows when key 5 is
            // pressed sets swingType.
            this.batsmanSprite.nextFrame();

            this.swingTimer = 0;

            break;
        case 31:
            // Releases the sprite bank and asks for garbage collection. States 32 and 33 each pass
            // one tick before setupField rebuilds everything. setState does no sprite work for 31
            // to 33, and paintExtra returns early while suspended is set.
            suspended = true;
            this.spriteBank = null;

            System.gc();

            setState(32);

            break;
        case 32:
            setState(33);
            break;
        case 33:
            // setupField already ends with setState(24); this second call places items 1 and 2
            // again at the same positions.
            setupField();
            setState(24);
            break;
        default:
            break;
        }

        // A visible item advances one frame when frameCount × speed × 20 is a multiple of its
        // delay. With delay 500 that happens on every tick; with delay 1000 it happens on even
        // frameCount values, since frameCount 2 gives 1000.
        if (this.spriteBank != null)
            for (int j = 0; j < this.spriteBank.groupCount(); j++)
                for (int k = 0; k < this.spriteBank.groupSize(j); k++) {
                    int animDelay = this.spriteBank.getItemDelay(j, k);
                    boolean isAnimating = this.spriteBank.isItemVisibleAt(j, k);

                    if (isAnimating && this.frameCount * this.speed * 20 % animDelay == 0) {
                        this.spriteBank.nextItemFrame(j, k);
                    }
                }
    }

    /**
     * Sets currentPath, the per-tick ball steps for the next delivery, from the slot id. The
     * side-1 branch also sets pathRow, which onKeyPressed reads right afterwards to pick the
     * computer's shot.
     */
    private void selectPath(int id)
    {
        // For playingSide 1 the path depends on both the slot and swingType, and pathRow is also set
        // for shot choice; some branches return early, but the result is the same.
        if (this.challenge.getPlayingSide() == 1) {
            // Example: slot 3 with swingType 2 gives tableC and pathRow 3, while swingType 1 gives
            // tableD and pathRow 6. Slots 4 and 5 ignore swingType.
            switch (id)
            {
            case 0:
                switch (this.swingType)
                {
                case 0:
                    this.currentPath = this.pathTable.tableE;
                    this.pathRow = 0;
                    break;
                case 1:
                    this.currentPath = this.pathTable.tableF;
                    this.pathRow = 9;
                    return;
                case 2:
                    this.pathRow = 0;
                    this.currentPath = this.pathTable.tableE;
                    break;
                default:
                    return;
                }
                break;
            case 1:
                switch (this.swingType)
                {
                case 0:
                    this.currentPath = this.pathTable.tableJ;
                    this.pathRow = 8;
                    break;
                case 1:
                    this.currentPath = this.pathTable.tableG;
                    this.pathRow = 1;
                    return;
                case 2:
                    this.currentPath = this.pathTable.tableG;
                    this.pathRow = 1;
                    break;
                default:
                    return;
                }
                break;
            case 2:
                switch (this.swingType)
                {
                case 0:
                    this.currentPath = this.pathTable.tableA;
                    this.pathRow = 2;
                    break;
                case 1:
                    this.currentPath = this.pathTable.tableB;
                    this.pathRow = 7;
                    return;
                case 2:
                    this.currentPath = this.pathTable.tableA;
                    this.pathRow = 2;
                    break;
                default:
                    return;
                }
                break;
            case 3:
                switch (this.swingType)
                {
                case 0:
                    this.currentPath = this.pathTable.tableD;
                    this.pathRow = 6;
                    break;
                case 1:
                    this.currentPath = this.pathTable.tableD;
                    this.pathRow = 6;
                    return;
                case 2:
                    this.currentPath = this.pathTable.tableC;
                    this.pathRow = 3;
                    break;
                default:
                    return;
                }
                break;
            case 4:
                this.currentPath = this.pathTable.tableH;
                this.pathRow = 4;
                return;
            case 5:
                this.currentPath = this.pathTable.tableI;
                this.pathRow = 5;
                break;
            default:
                break;
            }
            return;
        }

        // Side 0 maps the option straight to a table: 0 E, 1 G, 2 A, 3 C, 4 H, 5 I, 6 D, 7 B, 8 J,
        // 9 F. pathRow is left unchanged.
        switch (id)
        {
        case 0:
            this.currentPath = this.pathTable.tableE;
            break;
        case 1:
            this.currentPath = this.pathTable.tableG;
            break;
        case 2:
            this.currentPath = this.pathTable.tableA;
            break;
        case 3:
            this.currentPath = this.pathTable.tableC;
            break;
        case 4:
            this.currentPath = this.pathTable.tableH;
            break;
        case 5:
            this.currentPath = this.pathTable.tableI;
            break;
        case 6:
            this.currentPath = this.pathTable.tableD;
            break;
        case 7:
            this.currentPath = this.pathTable.tableB;
            break;
        case 8:
            this.currentPath = this.pathTable.tableJ;
            break;
        case 9:
            this.currentPath = this.pathTable.tableF;
            break;
        default:
            break;
        }
    }

    /**
     * Drawn in states 22 and 30: the dialogue centred with anchor 3 (HCENTER|VCENTER), then the
     * win image for matchResult 1 or the lost image for 2; any other value shows the dialogue
     * alone.
     */
    private void paintSplash(Graphics g)
    {
        g.setColor(224, 87, 33);
        g.fillRect(0, 0, this.width, this.height);

        g.drawImage(this.assets.dialogue, this.width / 2, this.height / 2, 3);

        g.setColor(0, 0, 0);

        if (matchResult == 1) {
            g.drawImage(this.assets.win, this.width / 2, this.height / 2, 3);
        }
        else if (matchResult == 2)
            g.drawImage(this.assets.lost, this.width / 2, this.height / 2, 3);
    }

    /**
     * Draws the current frame. An orientation warning takes priority, nothing is drawn while
     * suspended, and otherwise the state's scene is drawn, followed by the hint overlay, the HUD
     * and the pause controls.
     */
    public final void paintExtra(Graphics g)
    {
        // After a resize, a gap of more than 25 px between hudStrip's width and the screen width
        // draws only a warning. Example: hudStrip 240 wide and lastWidth 320 differ by 80, so the
        // warning shows. A strip taller than it is wide selects the landscape wording.
        if ((this.lastWidth != 0) && (Math.abs(this.assets.hudStrip.getWidth() - this.lastWidth) > 25)) {
            g.setColor(0);
            g.fillRect(0, 0, this.lastWidth, this.height);
            int centerX = this.lastWidth / 2;

            g.setColor(16777215);
            Font font = Font.getFont(0, 0, 8);
            int y = this.height / 2 - 4 * font.getHeight();

            g.setFont(font);

            if (this.assets.hudStrip.getWidth() < this.assets.hudStrip.getHeight())
                g.drawString("Landscape view is not", centerX, y, 65);
            else {
                g.drawString("Portrait view is not", centerX, y, 65);
            }
            y += font.getHeight() + 1;
            g.drawString("supported. Please switch", centerX, y, 65);

            y += font.getHeight() + 1;
            if (this.assets.hudStrip.getWidth() < this.assets.hudStrip.getHeight())
                g.drawString("back to Portrait view", centerX, y, 65);
            else {
                g.drawString("back to Landscape view", centerX, y, 65);
            }

            return;
        }
        // While the field is being rebuilt in states 31 to 33, nothing is drawn.
        if (suspended) {
            System.out.println("returning from PAINT()");

            return;
        }

        // Both sides draw most states alike. Side 1 also draws the six slot dots in state 9 and
        // the swing sprite in state 29, and side 0 adds the status bar in state 2.
        if (this.challenge.getPlayingSide() == 0)
            switch (this.matchState)
            {
            case 0:
                paintBlank(g);

                break;
            case 1:
            case 4:
            case 6:
            case 9:
                paintBlank(g);

                if (this.spriteBank != null)
                    this.spriteBank.paint(g);
                break;
            case 2:
                paintBlank(g);

                if (this.spriteBank != null)
                    this.spriteBank.paint(g);
                this.statusBar.paint(g);

                break;
            case 5:
            case 24:
            case 25:
            case 26:
                // Called on every paint of the field states, so the animated tile switches each
                // frame.
                toggleAnimation();
                paintField(g);

                if (this.spriteBank != null)
                    this.spriteBank.paint(g);
                this.messageBox.paint(g);

                break;
            case 7:
                this.runner.paintExtra(g);

                break;
            case 8:
                paintBlank(g);

                if (this.spriteBank != null)
                    this.spriteBank.paint(g);
                break;
            case 12:
            case 13:
            case 16:
            case 27:
                paintField(g);
                this.messageBox.paint(g);

                break;
            case 22:
            case 30:
                paintSplash(g);
                break;
            default:
                break;
            }
        else {
            switch (this.matchState)
            {
            case 0:
                paintBlank(g);

                break;
            case 1:
            case 2:
            case 4:
            case 6:
                paintBlank(g);

                if (this.spriteBank != null)
                    this.spriteBank.paint(g);
                break;
            case 5:
            case 24:
            case 25:
            case 26:
                toggleAnimation();
                paintField(g);

                if (this.spriteBank != null)
                    this.spriteBank.paint(g);
                this.messageBox.paint(g);

                break;
            case 7:
                this.runner.paintExtra(g);

                break;
            case 8:
                paintBlank(g);

                if (this.spriteBank != null)
                    this.spriteBank.paint(g);
                break;
            case 9:
                paintBlank(g);

                // Marks the six delivery slots.
                for (int i = 0; i < this.slotX.length; i++)
                {
                    g.setColor(0, 0, 0);
                    int colX = this.slotX[i] - 5;
                    int colY = this.slotY[i] - 5;
                    // Each slot is a black 9 px ring around a red 8 px disc, offset 5 px up and
                    // left of the slot centre.
                    g.drawRoundRect(colX - 1, colY - 1, 9, 9, 9, 9);

                    g.setColor(255, 0, 0);
                    g.fillRoundRect(colX, colY, 8, 8, 8, 8);
                }

                if (this.spriteBank != null)
                    this.spriteBank.paint(g);
                break;
            case 12:
            case 13:
            case 16:
            case 27:
                paintField(g);
                this.messageBox.paint(g);

                break;
            case 22:
            case 30:
                paintSplash(g);

                break;
            case 29:
                paintBlank(g);

                if (this.spriteBank != null)
                    this.spriteBank.paint(g);
                this.batsmanSprite.paint(g);
                break;
            default:
                break;
            }

        }

        // The hint is drawn over every state's scene whenever showHint has made it visible.
        if ((this.overlay != null) && (this.overlay.visible))
            this.overlay.drawLines(g);

        // The HUD is left out of the splash, the field slide and the intro and after-wicket
        // slides.
        if ((this.matchState != 22) && (this.matchState != 5) && (this.matchState != 24) && (this.matchState != 26) && (this.matchState != 25))
        {
            g.drawImage(this.assets.topBar, 0, 0, 20);
            g.drawImage(this.assets.cricLogo, this.width - this.assets.cricLogo.getWidth(), 0, 20);

            // Counts shown in the HUD; for example 2 balls bowled, 7 runs against 20 required and
            // 1 wicket of 3 show 4, 13 and 2.
            int ballsLeft = 6 - this.overIndex;
            int runsLeft = this.challenge.getRunsRequired() - this.runs;
            int wicketsLeft = this.challenge.getWickets() - this.wickets;

            // Anchor 33 is BOTTOM|HCENTER, so the strip's bottom edge sits at scoreY; while scoreY
            // exceeds height, part of the strip is below the screen.
            g.drawImage(this.assets.scoreMiniBack, this.width / 2, this.scoreY, 33);

            // ballResults codes map to cells of a nine-cell strip: 0,1,2,4,6 use cells 0-4, -1 uses
            // cell 5, 8 uses 6, 9 uses 7, 7 uses 8. Other codes draw nothing.
            for (int i = 0; i < this.overIndex; i++) {
                int result = this.ballResults[i];
                switch (result)
                {
                case -1:
                    // Each cell is one ninth of runImg's width, taken from x = cell × width / 9.
                    // Ball i is drawn at scoreX + i × 35 + 20, so on a 240-wide screen ball 0
                    // lands at 30 and ball 5 at 205.
                    g.drawRegion(this.assets.runImg, 5 * this.assets.runImg.getWidth() / 9, 0, this.assets.runImg.getWidth() / 9, this.assets.runImg.getHeight(), 0, this.scoreX + i * 35 + 20, this.scoreY, 33);

                    break;
                case 0:
                    g.drawRegion(this.assets.runImg, 0 * this.assets.runImg.getWidth() / 9, 0, this.assets.runImg.getWidth() / 9, this.assets.runImg.getHeight(), 0, this.scoreX + i * 35 + 20, this.scoreY, 33);

                    break;
                case 1:
                    g.drawRegion(this.assets.runImg, 1 * this.assets.runImg.getWidth() / 9, 0, this.assets.runImg.getWidth() / 9, this.assets.runImg.getHeight(), 0, this.scoreX + i * 35 + 20, this.scoreY, 33);

                    break;
                case 2:
                    g.drawRegion(this.assets.runImg, 2 * this.assets.runImg.getWidth() / 9, 0, this.assets.runImg.getWidth() / 9, this.assets.runImg.getHeight(), 0, this.scoreX + i * 35 + 20, this.scoreY, 33);

                    break;
                case 4:
                    g.drawRegion(this.assets.runImg, 3 * this.assets.runImg.getWidth() / 9, 0, this.assets.runImg.getWidth() / 9, this.assets.runImg.getHeight(), 0, this.scoreX + i * 35 + 20, this.scoreY, 33);

                    break;
                case 6:
                    g.drawRegion(this.assets.runImg, 4 * this.assets.runImg.getWidth() / 9, 0, this.assets.runImg.getWidth() / 9, this.assets.runImg.getHeight(), 0, this.scoreX + i * 35 + 20, this.scoreY, 33);

                    break;
                case 7:
                    g.drawRegion(this.assets.runImg, 8 * this.assets.runImg.getWidth() / 9, 0, this.assets.runImg.getWidth() / 9, this.assets.runImg.getHeight(), 0, this.scoreX + i * 35 + 20, this.scoreY, 33);

                    break;
                case 8:
                    g.drawRegion(this.assets.runImg, 6 * this.assets.runImg.getWidth() / 9, 0, this.assets.runImg.getWidth() / 9, this.assets.runImg.getHeight(), 0, this.scoreX + i * 35 + 20, this.scoreY, 33);

                    break;
                case 9:
                    g.drawRegion(this.assets.runImg, 7 * this.assets.runImg.getWidth() / 9, 0, this.assets.runImg.getWidth() / 9, this.assets.runImg.getHeight(), 0, this.scoreX + i * 35 + 20, this.scoreY, 33);

                    break;
                default:
                    break;
                }

            }

            // Balls left, runs still needed and wickets left are drawn 40 px above scoreY at fixed
            // offsets from scoreX.
            this.font.drawString("" + ballsLeft, this.scoreX + 30, this.scoreY - 40, g, 0, 1);
            this.font.drawString("" + runsLeft, this.scoreX + 100, this.scoreY - 40, g, 0, 1);
            this.font.drawString("" + wicketsLeft, this.scoreX + 170, this.scoreY - 40, g, 0, 1);
        }

        // Anchors 40 (BOTTOM|RIGHT) and 36 (BOTTOM|LEFT) pin the icons to the lower corners. The
        // right corner lies in the tap area that onTouch ignores.
        if (paused)
        {
            this.overlay.drawPaused(g);
            g.drawImage(this.assets.home, this.width, this.height, 40);
        }
        else
        {
            g.drawImage(this.assets.pause, this.width, this.height, 40);
        }
        g.drawImage(this.assets.play, 0, this.height, 36);
    }

    /**
     * Alternates the animated grass tile between tiles 31 and 41 on each call, using animFlip to
     * remember which one is showing.
     */
    private void toggleAnimation()
    {
        if (this.animFlip)
            this.fieldLayer.setAnimatedTile(this.animatedTile, 31);
        else {
            this.fieldLayer.setAnimatedTile(this.animatedTile, 41);
        }
        this.animFlip = (!this.animFlip);
    }
}
