package com.ei.cricket;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.ImageLoader;

/**
 * Runs the real MIDlet in MicroEmulator's headless mode and drives its GameScreen the way the host
 * does. Each test class runs in a JVM of its own (see the surefire settings), so one emulator per
 * class.
 */
public final class Emulator {
    /**
     * Negative key codes the emulated device sends for the arrows, fire and the two soft keys.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    interface Condition {
        boolean holds() throws Exception;
    }

    private Emulator() {
    }

    /** Starts the MIDlet and waits for the main menu with loading done. */
    public static GameScreen start() throws Exception {
        // The system class loader lets the tests read the MIDlet's static fields; the in-memory
        // record store leaves nothing behind; the device starts portrait at 240x320.
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
                "--resizableDevice", "240", "320", "com.ei.cricket.MainMidlet"});
        waitFor(new Condition() {
            public boolean holds() {
                // loadingDone alone is not enough: the screen's own loading flag must also have
                // cleared.
                return current() instanceof GameScreen && ImageLoader.loadingDone
                        && !((GameScreen) current()).loading;
            }
        }, 20000);
        return (GameScreen) current();
    }

    public static ImageLoader assets(GameScreen screen) {
        return screen.assets;
    }

    static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    static Displayable current() {
        MIDlet midlet = midlet();
        return midlet == null ? null : Display.getDisplay(midlet).getCurrent();
    }

    static void waitFor(Condition condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Polls every 20 ms until the condition holds or the deadline passes.
            Thread.sleep(20);
        }
    }

    /** Waits until the screen state is reached and the GameScreen is back on the display. */
    static void waitForState(final GameScreen screen, final int state) throws Exception {
        waitFor(new Condition() {
            public boolean holds() {
                return GameScreen.screenState == state && current() == screen && !screen.loading;
            }
        }, 20000);
        // A settle pause after the state is reached, before the caller sends further input.
        Thread.sleep(150);
    }

    /** From the menu, or from the side choice or a match by the left soft key, to the match list. */
    static void openMatchList(GameScreen screen) throws Exception {
        // From any other screen the left soft key first leads back to the menu.
        if (GameScreen.screenState != 2) {
            key(screen, LEFT_SOFT);
            waitForState(screen, 2);
        }
        // DOWN from no selection picks the first item, which opens the match list.
        key(screen, DOWN);
        key(screen, FIRE);
        waitForState(screen, 4);
    }

    static void key(GameScreen screen, int keyCode) throws Exception {
        // Called directly on the test thread; the short sleep gives the game time to act on the
        // key.
        screen.keyPressed(keyCode);
        Thread.sleep(30);
    }

    static void tap(GameScreen screen, int x, int y) throws Exception {
        // A tap is a press and a release at the same point.
        screen.pointerPressed(x, y);
        screen.pointerReleased(x, y);
        Thread.sleep(30);
    }

    /** Paints the active screen into a 240x320 image, as RenderTask does, and gives its pixels. */
    static int[] paint(GameScreen screen, int width, int height) {
        Image image = Image.createImage(width, height);
        Graphics g = image.getGraphics();
        GameScreen.activeScreenOf(screen).paintExtra(g);
        int[] rgb = new int[width * height];
        // getRGB gives ARGB ints, one row every width entries.
        image.getRGB(rgb, 0, width, 0, 0, width, height);
        return rgb;
    }

    public static Object field(Object owner, String name) throws Exception {
        Field field = findField(owner.getClass(), name);
        return field.get(owner);
    }

    public static void setField(Object owner, String name, Object value) throws Exception {
        findField(owner.getClass(), name).set(owner, value);
    }

    private static Field findField(Class type, String name) throws Exception {
        // getDeclaredField only sees a class's own fields, so superclasses are searched in turn;
        // setAccessible opens private ones.
        for (Class c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // No class in the chain declares the field.
        throw new NoSuchFieldException(name);
    }
}
