/*
 * Starts the MIDlet once for the class and checks loading, menu navigation by keys and taps, the
 * stored music setting, the scrolling help and about texts, and the corner taps that act as soft
 * keys. Every test begins with backToMenu, so the tests run in any order on the shared screen. The
 * music setting is read straight from the "GameState" record store, and a second GameScreen is
 * built to show that the setting is loaded from there.
 */
package com.ei.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.HelpScreen;
import unnamed.ImageLoader;
import unnamed.MainMenu;

/** Jobs 1 to 4 and 12: start, main menu, music setting, help and about, touch soft keys. */
public class MenuTest {
    private static GameScreen screen;

    @BeforeClass
    public static void startGame() throws Exception {
        screen = Emulator.start();
    }

    /**
     * The right soft key leaves each screen these tests open (the match list, help and about);
     * waitForState also returns at once if the menu is already showing.
     */
    private static void backToMenu() throws Exception {
        if (GameScreen.screenState != 2) {
            Emulator.key(screen, Emulator.RIGHT_SOFT);
        }
        Emulator.waitForState(screen, 2);
    }

    @Test
    public void startShowsTheMainMenuOnceEveryLoadStageHasRun() throws Exception {
        assertEquals(2, GameScreen.screenState);
        assertTrue(GameScreen.activeScreenOf(screen) instanceof MainMenu);
        assertTrue(ImageLoader.loadingDone);
        // the last load stage fills the six pictures
        assertNotNull(screen.assets.sixImages);
        assertNotNull(screen.assets.topBar);

        // a tick within 50 ms of the last frame neither loads again nor shows the loading screen
        Object stage = Emulator.field(screen.assets, "loadStage");
        // Reflection unwraps the Long into the long field.
        Emulator.setField(screen, "lastFrameTime", Long.valueOf(System.currentTimeMillis()));
        // Runs one render tick on the test thread instead of waiting for the timer.
        new RenderTask(screen).run();
        assertEquals(stage, Emulator.field(screen.assets, "loadStage"));
        assertFalse(screen.loading);
    }

    @Test
    public void menuMovesBothWaysAndOpensEachItem() throws Exception {
        backToMenu();
        // One DOWN from no selection picks the first item, the match list (state 4).
        Emulator.key(screen, Emulator.DOWN);
        Emulator.key(screen, Emulator.FIRE);
        Emulator.waitForState(screen, 4);
        backToMenu();
        Emulator.key(screen, Emulator.DOWN);
        Emulator.key(screen, Emulator.DOWN);
        Emulator.key(screen, Emulator.FIRE);
        Emulator.waitForState(screen, 13);
        backToMenu();
        // up from no selection picks the last item, one more step gives the third
        Emulator.key(screen, Emulator.UP);
        Emulator.key(screen, Emulator.UP);
        Emulator.key(screen, Emulator.FIRE);
        Emulator.waitForState(screen, 11);
        backToMenu();
        // a tap on the first item opens it
        Emulator.tap(screen, 120, 210);
        Emulator.waitForState(screen, 4);
        backToMenu();
    }

    @Test
    public void musicSettingIsSavedAndReadBackAtTheNextStart() throws Exception {
        backToMenu();
        boolean before = MainMenu.musicOn;
        // The left soft key on the menu toggles music and saves it at once.
        Emulator.key(screen, Emulator.LEFT_SOFT);
        assertEquals(!before, MainMenu.musicOn);
        assertEquals(!before, savedSetting());

        // Resetting the static flag before building a new GameScreen proves that the constructor
        // reads the value back from the record store.
        MainMenu.musicOn = before;
        new GameScreen((MainMidlet) Emulator.midlet());
        assertEquals(!before, MainMenu.musicOn);

        // Toggling back restores the flag and the stored record, leaving the setting as it was for
        // the other tests.
        Emulator.key(screen, Emulator.LEFT_SOFT);
        assertEquals(before, MainMenu.musicOn);
        assertEquals(before, savedSetting());
    }

    private static boolean savedSetting() throws Exception {
        // With false, the store is opened only if it exists and is not created.
        RecordStore store = RecordStore.openRecordStore("GameState", false);
        try {
            // The setting must be the store's single record, a boolean written first in it.
            assertEquals(1, store.getNumRecords());
            byte[] data = store.getRecord(store.enumerateRecords(null, null, false).nextRecordId());
            return new DataInputStream(new ByteArrayInputStream(data)).readBoolean();
        } finally {
            store.closeRecordStore();
        }
    }

    @Test
    public void helpAndAboutPaintTheirTextAndScroll() throws Exception {
        // State 13 is reached with two DOWNs, and state 11 needs a third.
        int[] states = {13, 11};
        for (int i = 0; i < states.length; i++) {
            backToMenu();
            Emulator.key(screen, Emulator.DOWN);
            Emulator.key(screen, Emulator.DOWN);
            if (states[i] == 11) {
                Emulator.key(screen, Emulator.DOWN);
            }
            Emulator.key(screen, Emulator.FIRE);
            Emulator.waitForState(screen, states[i]);
            HelpScreen text = (HelpScreen) GameScreen.activeScreenOf(screen);
            int start = ((Integer) Emulator.field(text, "scrollY")).intValue();
            int[] pixels = Emulator.paint(screen, 240, 320);
            // The mask drops the alpha byte before the top-left pixel is compared with the
            // background colour.
            assertEquals(0xE05721, pixels[0] & 0xFFFFFF);
            Thread.sleep(1600);
            // After 1.6 s the text must have scrolled by itself, so scrollY has dropped.
            assertTrue(((Integer) Emulator.field(text, "scrollY")).intValue() < start);
            Emulator.key(screen, Emulator.RIGHT_SOFT);
            Emulator.waitForState(screen, 2);
        }
    }

    @Test
    public void tapsInTheBottomCornersActAsTheSoftKeys() throws Exception {
        backToMenu();
        boolean before = MainMenu.musicOn;
        // (10, 310) lies in the bottom-left corner, the left soft key, so two taps toggle music
        // off and back.
        Emulator.tap(screen, 10, 310);
        assertEquals(!before, MainMenu.musicOn);
        Emulator.tap(screen, 10, 310);
        assertEquals(before, MainMenu.musicOn);

        Emulator.key(screen, Emulator.DOWN);
        Emulator.key(screen, Emulator.DOWN);
        Emulator.key(screen, Emulator.FIRE);
        Emulator.waitForState(screen, 13);
        // outside the corners nothing leaves the screen
        Emulator.tap(screen, 100, 310);
        Thread.sleep(200);
        assertEquals(13, GameScreen.screenState);
        // (230, 310) lies in the bottom-right corner, the right soft key, and leads back to the
        // menu.
        Emulator.tap(screen, 230, 310);
        Emulator.waitForState(screen, 2);
    }
}
