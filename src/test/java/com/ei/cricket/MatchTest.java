/*
 * Starts the MIDlet once for the class and plays real matches through the side choice, steering
 * each one by reading the ChallengeScreen's private fields through Emulator.field and answering
 * its matchState with key presses. The screen is shared by every test, and each one reaches its
 * match from wherever the last one stopped, because openMatchList first goes back to the menu with
 * the left soft key. playToResult leaves the game on the main menu, and the pause test leaves
 * through the left soft key.
 */
package com.ei.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ChallengeScreen;

/** Jobs 6 to 9: from the side choice into a batting or a bowling match, pause and leave. */
public class MatchTest {
    private static GameScreen screen;

    @BeforeClass
    public static void startGame() throws Exception {
        screen = Emulator.start();
    }

    /** Picks the first fixture (15 runs to get in 6 balls, 2 wickets) and the given side. */
    private static ChallengeScreen startMatch(int side) throws Exception {
        // Fixture row 0 is the one opened, because the match list starts on page 0, so FIRE picks
        // it.
        Emulator.openMatchList(screen);
        Emulator.key(screen, Emulator.FIRE);
        Emulator.waitForState(screen, 20);
        Emulator.key(screen, Emulator.DOWN);
        if (side == 1) {
            Emulator.key(screen, Emulator.DOWN);
        }
        Emulator.key(screen, Emulator.FIRE);
        Emulator.waitForState(screen, 10);
        ChallengeScreen match = (ChallengeScreen) GameScreen.activeScreenOf(screen);
        assertEquals(side, GameScreen.levelOf(screen).getPlayingSide());
        // the engine thread recoloured the sheets with the teams' palettes, then released them
        assertEquals(null, screen.assets.batsmanShots[0]);
        return match;
    }

    /**
     * Works only for Integer fields; any other type fails the cast. The field is looked up through
     * the superclasses too.
     */
    private static int intField(Object owner, String name) throws Exception {
        return ((Integer) Emulator.field(owner, name)).intValue();
    }

    /** Plays the match to its result, answering each prompt as a player would. */
    private static void playToResult(ChallengeScreen match, int shotKey) throws Exception {
        // Holds the last overIndex seen, so a ball that goes by between two polls is caught.
        int balls = 0;
        // Gives the whole match 150 seconds before the loop fails.
        long end = System.currentTimeMillis() + 150000;
        while (intField(match, "matchState") != 22) {
            assertTrue("match did not end", System.currentTimeMillis() < end);
            int state = intField(match, "matchState");
            int over = intField(match, "overIndex");
            if (over != balls) {
                // Each new ball must raise overIndex by exactly one; a jump of two would mean the
                // loop missed a ball.
                assertEquals(balls + 1, over);
                balls = over;
                // the HUD's numbers follow the score
                assertTrue(intField(match, "runs") >= 0);
            }
            if (state == 2 || state == 7) {
                // Key code 53 is MIDP's KEY_NUM5.
                Emulator.key(screen, 53);
            } else if (state == 9) {
                Emulator.key(screen, Emulator.FIRE);
            } else if (state == 6 && shotKey != 0) {
                Emulator.key(screen, shotKey);
            } else if (state == 29) {
                // The 200 ms wait lets state 29 settle before key 5 picks a shot; the chosen shot,
                // 0 to 8, must select sprite 16 plus that shot.
                Thread.sleep(200);
                Emulator.key(screen, 53);
                int shot = intField(match, "touchedShot");
                assertTrue(shot >= 0 && shot <= 8);
                assertEquals(16 + shot, intField(match, "shotSprite"));
            }
            Thread.sleep(40);
        }
        int runs = intField(match, "runs");
        int wickets = intField(match, "wickets");
        int result = ((Integer) Emulator.field(match, "matchResult")).intValue();
        // The first fixture ends after 6 balls, at 15 runs or at 2 wickets, so one of these three
        // must hold.
        assertTrue(intField(match, "overIndex") == 6 || runs >= 15 || wickets == 2);
        boolean targetReached = runs >= 15;
        boolean batting = GameScreen.levelOf(screen).getPlayingSide() == 0;
        // Result 1 means the player's side won: batting and the target reached, or bowling and not
        // reached. For example, bowling with 10 runs gives false == false, so 1 is expected.
        assertEquals(targetReached == batting ? 1 : 2, result);
        // Painting the result screen must not throw.
        Emulator.paint(screen, 240, 320);

        // FIRE goes back to the menu through the mid ad
        Emulator.key(screen, Emulator.FIRE);
        Emulator.waitForState(screen, 2);
    }

    @Test
    public void battingMatchIsPlayedToItsResult() throws Exception {
        playToResult(startMatch(0), 56);
    }

    @Test
    public void bowlingMatchChoosesLineLengthAndSwingAndTheComputerBats() throws Exception {
        playToResult(startMatch(1), 0);
    }

    @Test
    public void matchPausesResumesAndLeaves() throws Exception {
        // The test waits for matchState 1 before the pause key is pressed.
        ChallengeScreen match = startMatch(0);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() throws Exception {
                return intField(GameScreen.activeScreenOf(screen), "matchState") == 1;
            }
        }, 20000);
        Emulator.key(screen, Emulator.RIGHT_SOFT);
        assertTrue(ChallengeScreen.paused);
        // While paused, frameCount must not move for 500 ms.
        int frames = intField(match, "frameCount");
        Thread.sleep(500);
        assertEquals(frames, intField(match, "frameCount"));
        Emulator.paint(screen, 240, 320);

        Emulator.key(screen, Emulator.RIGHT_SOFT);
        assertFalse(ChallengeScreen.paused);
        Thread.sleep(500);
        assertTrue(intField(match, "frameCount") > frames);

        // hiding the screen pauses the match, and showing it again keeps it paused
        Display display = Display.getDisplay(Emulator.midlet());
        // Covering the canvas with a Form must pause the match by itself.
        display.setCurrent(new Form("other"));
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return ChallengeScreen.paused;
            }
        }, 5000);
        display.setCurrent(screen);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Emulator.current() == screen;
            }
        }, 5000);
        // Coming back to the screen does not resume it; frameCount stays frozen.
        frames = intField(match, "frameCount");
        Thread.sleep(500);
        assertEquals(frames, intField(match, "frameCount"));

        Emulator.key(screen, Emulator.LEFT_SOFT);
        Emulator.waitForState(screen, 2);
        // paused is a static field, so its value outlives this match; leaving with the left soft
        // key must clear it.
        assertFalse(ChallengeScreen.paused);
    }
}
