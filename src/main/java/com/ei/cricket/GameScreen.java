/*
 * Hosts the game's full-screen canvas. On construction it shows a loading message, builds the
 * image loader, font and screen factory, and restores the saved music flag from the "GameState"
 * record store. Two timers drive it: RenderTask repaints every 100 ms while the canvas is shown,
 * and in state 10 UpdateTask sends key states to the match screen every 66 ms. Touch, key and
 * soft-key input go either to the active Screen or to onLeftKey/onRightKey. Those two switch the
 * static screenState and build the matching Screen through createScreen. Package-level static
 * accessors let the helper tasks and callbacks reach its private members.
 */
package com.ei.cricket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.AdManager;
import unnamed.BitmapFont;
import unnamed.ChallengeScreen;
import unnamed.DragController;
import unnamed.ImageLoader;
import unnamed.MainMenu;
import unnamed.MatchInfo;
import unnamed.MenuListener;
import unnamed.Screen;
import unnamed.ScreenFactory;
import unnamed.SoundPlayer;

/**
 * Main canvas — input dispatch, timing loops, screen management, and state persistence.
 */
public final class GameScreen extends GameCanvas {

    /**
     * Set by sizeChanged when the splash width is more than 25 pixels away from the canvas width;
     * while true, the touch and key handlers return at once.
     */
    private boolean viewUnsupported = false;
    /**
     * Written by RenderTask: true while it draws a loading screen and false once it paints the
     * active screen; the input handlers drop events while it is true.
     */
    boolean loading;
    /**
     * Set once in the constructor; RenderTask compares the current time against it before painting
     * a frame.
     */
    private long lastFrameTime;
    private MainMidlet midlet;

    // Rendering
    private ScreenFactory screenFactory;
    private BitmapFont font;

    // Input
    private DragController touchControls;
    private volatile int pendingKeys = 0;

    // Timers
    private Timer frameTimer;
    /**
     * Runs UpdateTask only while a match (state 10) is playing and not paused; startUpdateTimer
     * and stopUpdateTimer manage it.
     */
    private Timer updateTimer;

    // Audio
    private SoundPlayer audio;

    // Screen state — 2 = main menu (default)
    public static int screenState = 2;
    /**
     * The Screen that receives input and is painted; createScreen replaces it, and it stays null
     * until the first screen is built.
     */
    private Screen activeScreen;

    // Canvas dimensions cached from sizeChanged
    int canvasWidth;
    int canvasHeight;

    // Asset manager
    ImageLoader assets;

    // Level state
    private MatchInfo currentLevel;
    private int levelIndex;

    /**
     * Builds everything except the touch controller and the timers, which showNotify adds each
     * time the canvas is shown.
     */
    public GameScreen(MainMidlet app) {
        // Passing false keeps ordinary key events, so keyPressed is called alongside the key-state
        // polling in readKeys.
        super(false);
        System.out.println(getWidth());
        System.out.println(getHeight());
        Graphics g = getGraphics();
        audio = new SoundPlayer(app);
        // Full-screen mode is set before the size is cached, so canvasWidth and canvasHeight cover
        // the whole display.
        setFullScreenMode(true);
        this.midlet = app;

        canvasWidth = getWidth();
        canvasHeight = getHeight();

        // Loading indicator while assets load
        g.setColor(0x000000);
        g.fillRect(0, 0, canvasWidth, canvasHeight);
        g.setColor(0xFFFFFF);
        g.drawString("Loading...", canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.TOP);
        // The off-screen buffer is pushed to the display now, because nothing else paints until
        // showNotify starts RenderTask.
        flushGraphics();

        // The loader must exist before the font and the screen factory, since both are built from
        // it.
        assets = new ImageLoader(this, currentLevel);
        font = new BitmapFont(assets);

        screenFactory = new ScreenFactory(assets, canvasWidth, canvasHeight, font, audio, this);

        lastFrameTime = System.currentTimeMillis();

        // Restore saved state
        RecordStore rs = null;
        try {
            // Passing true creates the store when it is absent, which is the first-run case
            // handled by the catch below.
            rs = RecordStore.openRecordStore("GameState", true);
            // A store created empty just now has no record id to enumerate, which throws
            // InvalidRecordIDException, a RecordStoreException; the store is closed either way.
            deserializeState(rs.getRecord(getRecordId(rs)));
        } catch (RecordStoreException ex) {
            System.out.println("hello this is creategame");
            ex.printStackTrace();
        } finally {
            // The store is closed whether or not the restore succeeded, so the later save in
            // onLeftKey can reopen it.
            try {
                if (rs != null) rs.closeRecordStore();
            } catch (RecordStoreException ignored) {}
        }
    }

    // ---- Touch input ----

    protected final void pointerPressed(int x, int y) {
        // Input is dropped during loading screens and while the orientation is unsupported; the
        // action codes 0, 1 and 2 are what press, drag and release pass to onTouch.
        if (loading || viewUnsupported) return;
        // A press reaches the screen only while it has no overlay or the overlay is not
        // hidden; drag and release skip this check.
        if (activeScreen != null && (activeScreen.overlay == null || !activeScreen.overlay.hidden)) {
            activeScreen.onTouch(0, x, y);
        }
        // The press point is handed to the DragController, which pointerReleased completes with
        // handleDrag so a swipe can reach SoftKeyListener.
        touchControls.setAnchor(x, y);
    }

    protected final void pointerDragged(int x, int y) {
        if (loading || viewUnsupported) return;
        if (activeScreen != null) {
            activeScreen.onTouch(1, x, y);
        }
    }

    protected final void pointerReleased(int x, int y) {
        if (loading || viewUnsupported) return;
        if (activeScreen != null) {
            activeScreen.onTouch(2, x, y);
        }
        touchControls.handleDrag(x, y);
    }

    /**
     * Needs an active screen; returns the kind that the Screen itself reports.
     */
    public final int getActiveState() {
        return activeScreen.getKind();
    }

    // ---- Lifecycle ----

    protected final void showNotify() {
        // Music restarts on every show except during a match (state 10), where it restarts only
        // when the right soft key unpauses the game.
        if (MainMenu.musicOn && screenState != 10) {
            audio.playTrack(0);
        }

        // A canvas shown on the main menu always gets a freshly built menu screen.
        if (screenState == 2) {
            createScreen(2);
        }

        // Built on the first show only, once full-screen mode has set the final width and height.
        if (touchControls == null) {
            touchControls = new DragController(getWidth(), getHeight(), new SoftKeyListener(this));
        }

        // Any earlier frame timer is cancelled first, so repeated shows leave only one RenderTask
        // running; a cancelled Timer cannot be rescheduled, hence a new one.
        stopFrameTimer();
        frameTimer = new Timer();
        frameTimer.schedule(new RenderTask(this), 0L, 100L);

        // hideNotify marks a running match paused, so after the canvas is hidden the match stays
        // frozen until the player unpauses it.
        if (screenState == 10 && !ChallengeScreen.paused) {
            startUpdateTimer();
        }
    }

    /**
     * Stops sound and painting; a running match is marked paused so that showNotify does not
     * restart its update timer.
     */
    protected final void hideNotify() {
        if (audio != null) audio.stopAll();
        stopFrameTimer();
        if (screenState == 10) {
            ChallengeScreen.paused = true;
            stopUpdateTimer();
        }
    }

    // ---- Screen management ----

    private Screen createScreen(int type) {
        // The old screen is dropped and a collection requested before the factory builds the next
        // one, so the old screen's memory can be reclaimed first.
        activeScreen = null;
        System.gc();
        MenuListener callback;
        // Only states 2, 4 and 20 get a listener (MenuCallback, LevelLoader and InningsCallback);
        // every other screen is built with a null listener.
        switch (type) {
            case 2:   callback = new MenuCallback(this);   break;
            case 4:   callback = new LevelLoader(this);     break;
            case 20:  callback = new InningsCallback(this); break;
            default:  callback = null; break;
        }
        // currentLevel stays null until LevelLoader sets it for the chosen fixture.
        activeScreen = screenFactory.createScreen(type, callback, currentLevel);
        return activeScreen;
    }

    /**
     * Returns to the main menu from any state: stops match updates, rebuilds the menu and requests
     * a mid-game ad.
     */
    public final void resetGame() {
        stopUpdateTimer();
        screenState = 2;
        createScreen(screenState);
        showMidAd();
        System.gc();
    }

    /**
     * The AdManager is built with these settings and then not kept; resetGame and LevelLoader call
     * this method.
     */
    public final void showMidAd() {
        Hashtable adInfo = new Hashtable();
        adInfo.put("showAt", "mid");
        adInfo.put("zoneId", "YOUR_ZONE_ID");
        adInfo.put("viewMandatory", "true");
        new AdManager(midlet, adInfo);
    }

    /**
     * The match screen is built before the update timer starts, so the first UpdateTask tick finds
     * a ChallengeScreen to cast.
     */
    public final void startMatch() {
        ChallengeScreen.suspended = false;
        screenState = 10;
        createScreen(screenState);
        startUpdateTimer();
    }

    private void stopFrameTimer() {
        if (frameTimer != null) frameTimer.cancel();
    }

    // ---- Canvas resize ----

    protected final void sizeChanged(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;

        // The check needs both a screen and the assets. A splash width more than 25 pixels off the
        // canvas width, such as a 240-wide splash on a 320-wide canvas (gap 80), marks the view
        // unsupported, stops audio and turns music off.
        if (activeScreen != null && assets != null) {
            int splashWidth = assets.splash.getWidth();
            if (Math.abs(splashWidth - canvasWidth) > 25) {
                viewUnsupported = true;
                if (audio != null) {
                    audio.stopAll();
                    MainMenu.musicOn = false;
                }
            } else {
                viewUnsupported = false;
            }
        } else {
            viewUnsupported = false;
        }

        // The factory and the active screen are resized in every case, whether or not the view is
        // supported.
        screenFactory.setSize(canvasWidth, canvasHeight);
        if (activeScreen != null) {
            activeScreen.onResize(canvasWidth, canvasHeight);
        }
        if (touchControls != null) {
            touchControls.setBounds(width, height);
        }
    }

    // ---- Match update loop (~15fps) ----

    private void startUpdateTimer() {
        // Any previous update timer is cancelled first, so only one UpdateTask runs; a 66 ms
        // period gives about 15 updates a second.
        stopUpdateTimer();
        updateTimer = new Timer();
        updateTimer.schedule(new UpdateTask(this), 0L, 66L);
    }

    /**
     * Returns the GameCanvas key-state bits of the keys currently held, or 0 when none are held.
     */
    public final int readKeys() {
        int physicalKeys = super.getKeyStates();
        int result;
        if (physicalKeys != 0) {
            result = physicalKeys;
            pendingKeys = 0;
        } else {
            result = 0;
        }
        return result;
    }

    private void stopUpdateTimer() {
        if (updateTimer != null) updateTimer.cancel();
    }

    // ---- Key input dispatch ----

    protected final void keyPressed(int keyCode) {
        if (viewUnsupported || loading) return;

        // Codes -7 and -6 go to onRightKey and onLeftKey, and handling of the event ends there.
        switch (keyCode) {
            case -7: onRightKey(); return;
            case -6: onLeftKey();  return;
            default: break;
        }

        int action;
        // During a match the raw key code goes to the screen, unlike the key state bits that
        // UpdateTask sends through the same method; FIRE goes as the 5 key (KEY_NUM5) that the
        // match's "5/Fire" prompts read.
        if (screenState == 10 && activeScreen != null) {
            ((ChallengeScreen) activeScreen).onKeyPressed(getGameAction(keyCode) == FIRE ? KEY_NUM5 : keyCode);
        } else if (activeScreen != null && activeScreen.overlay != null) {
            // Outside a match, an open overlay takes the arrow keys instead of the screen, and all
            // other keys are ignored.
            action = getGameAction(keyCode);
            switch (action) {
                case LEFT:
                case RIGHT:
                    // LEFT and RIGHT toggle the overlay's active flag.
                    activeScreen.overlay.active = !activeScreen.overlay.active;
                    break;
                default: break;
            }
        } else if (activeScreen != null) {
            // With no overlay, the game actions map to the screen's directional and fire handlers.
            action = getGameAction(keyCode);
            switch (action) {
                case UP:    activeScreen.onUp();    break;
                case LEFT:  activeScreen.onLeft();  break;
                case RIGHT: activeScreen.onRight(); break;
                case DOWN:  activeScreen.onDown();  break;
                case FIRE:  activeScreen.onFire();  break;
                default: break;
            }
        }

        switch (keyCode) {
            case -7: onRightKey(); break;
            case -6: onLeftKey();  break;
            default: break;
        }
    }

    // ---- Left softkey handling ----

    private void onLeftKey() {
        // On the main menu, the left soft key toggles music and saves the new setting.
        if (viewUnsupported) return;

        if (screenState == 2) {
            MainMenu.musicOn = !MainMenu.musicOn;
            if (MainMenu.musicOn) {
                audio.playTrack(0);
            } else {
                audio.stopAll();
            }

            if (activeScreen != null) {
                RecordStore rs = null;
                try {
                    rs = RecordStore.openRecordStore("GameState", true);
                    // An empty store first gets an empty record, so that getRecordId has an id to
                    // return and setRecord has a record to overwrite.
                    if (rs.getNumRecords() == 0) {
                        rs.addRecord(null, 0, 0);
                    }
                    // serializeState writes only the music flag, so the stored record is one byte
                    // long.
                    byte[] data = serializeState();
                    rs.setRecord(getRecordId(rs), data, 0, data.length);
                    rs.closeRecordStore();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    try {
                        // If the save fails the whole store is closed and deleted, so the next
                        // start falls back to the default setting.
                        if (rs != null) rs.closeRecordStore();
                        RecordStore.deleteRecordStore("GameState");
                    } catch (RecordStoreException ignored) {}
                }
            }
        }

        // Next the key backs out of the screen. States 5, 14 and 20 go to the menu. A match (state
        // 10) also stops its update timer, restarts music if it is on, and clears the paused flag.
        switch (screenState) {
            case 5:
            case 14:
            case 20:
                screenState = 2;
                createScreen(2);
                break;
            case 10:
                stopUpdateTimer();
                screenState = 2;
                createScreen(2);
                if (MainMenu.musicOn) {
                    audio.stopAll();
                    audio.playTrack(0);
                }
                ChallengeScreen.paused = false;
                break;
            default: break;
        }
    }

    // ---- Right softkey handling ----

    private void onRightKey() {
        // The right soft key exits on the main menu, returns to the menu from states 4, 11 and 13,
        // moves from 5 to 20 and from 14 or 20 to 4, and toggles pause during a match.
        if (viewUnsupported) return;

        switch (screenState) {
            case 2:
                midlet.close();
                break;
            case 4:
            case 11:
            case 13:
                screenState = 2;
                createScreen(2);
                break;
            case 5:
                screenState = 20;
                createScreen(20);
                break;
            case 10:
                // Pausing stops sound and the update timer; resuming restarts the timer and, if
                // music is on, the track.
                ChallengeScreen.paused = !ChallengeScreen.paused;
                if (ChallengeScreen.paused) {
                    audio.stopAll();
                }
                if (ChallengeScreen.paused) {
                    stopUpdateTimer();
                } else {
                    startUpdateTimer();
                    if (MainMenu.musicOn) {
                        audio.playTrack(0);
                    }
                }
                break;
            case 14:
            case 20:
                screenState = 4;
                createScreen(4);
                break;
            default: break;
        }
    }

    // ---- State persistence ----

    private static int getRecordId(RecordStore rs) throws RecordStoreException {
        // Returns the id of the first record the enumeration yields. With no records, nextRecordId
        // throws InvalidRecordIDException, which callers receive as a RecordStoreException.
        System.out.println("getRecordId");
        RecordEnumeration re = rs.enumerateRecords(null, null, false);
        try {
            return re.nextRecordId();
        } finally {
            re.destroy();
        }
    }

    /**
     * Writes the music flag as a single byte. On an IOException it returns an empty array, which
     * deserializeState would turn into a false return.
     */
    private static byte[] serializeState() {
        ByteArrayOutputStream buf = null;
        try {
            buf = new ByteArrayOutputStream();
            new DataOutputStream(buf).writeBoolean(MainMenu.musicOn);
            return buf.toByteArray();
        } catch (IOException ex) {
            return new byte[0];
        } finally {
            try {
                if (buf != null) buf.close();
            } catch (IOException ignored) {}
        }
    }

    /**
     * Null data leaves the setting as it was; otherwise the first byte sets musicOn, where any
     * nonzero value reads as true.
     */
    private static boolean deserializeState(byte[] data) {
        if (data == null) return false;
        try {
            MainMenu.musicOn = new DataInputStream(new ByteArrayInputStream(data)).readBoolean();
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    // ---- Accessors used by the helper classes ----

    static void triggerLeftKey(GameScreen screen) {
        // These static accessors let the same-package helper classes call private methods and read
        // or set private fields.
        screen.onLeftKey();
    }

    static void triggerRightKey(GameScreen screen) {
        screen.onRightKey();
    }

    static Graphics graphicsOf(GameScreen screen) {
        return screen.getGraphics();
    }

    static long lastFrameTimeOf(GameScreen screen) {
        return screen.lastFrameTime;
    }

    static BitmapFont fontOf(GameScreen screen) {
        return screen.font;
    }

    static Screen activeScreenOf(GameScreen screen) {
        return screen.activeScreen;
    }

    static Graphics drawGraphicsOf(GameScreen screen) {
        return screen.getGraphics();
    }

    static Screen createScreenOf(GameScreen screen, int type) {
        return screen.createScreen(type);
    }

    static MainMidlet midletOf(GameScreen screen) {
        return screen.midlet;
    }

    static MatchInfo levelOf(GameScreen screen) {
        return screen.currentLevel;
    }

    /**
     * Returns the level it stored, so a caller can use the value directly.
     */
    static MatchInfo setLevelOf(GameScreen screen, MatchInfo level) {
        screen.currentLevel = level;
        return level;
    }

    static int setLevelIndexOf(GameScreen screen, int index) {
        screen.levelIndex = index;
        return index;
    }
}
