package com.ei.cricket;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;

/** Job 10: the right soft key on the menu asks for the end ad, and the ad service ends the MIDlet. */
public class ExitTest {
    @Test
    public void rightSoftKeyOnTheMenuEndsTheMidletThroughTheEndAd() throws Exception {
        final GameScreen screen = Emulator.start();
        final MIDlet game = Emulator.midlet();
        // Makes sure the MIDlet running is the game itself, before the key is sent.
        assertSame(MainMidlet.class, game.getClass());
        Emulator.key(screen, Emulator.RIGHT_SOFT);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                // Once the game MIDlet has ended, the current MIDlet is another one or none.
                return Emulator.midlet() != game;
            }
        }, 10000);
        // The game screen must no longer be on the display.
        assertNotSame(screen, Emulator.current());
    }
}
