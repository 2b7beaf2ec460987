package com.ei.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.BitmapFont;
import unnamed.FixtureData;
import unnamed.MatchInfo;
import unnamed.OrientationWarning;
import unnamed.SpriteCarousel;
import unnamed.VersusScreen;

/** Jobs 5, 6 (the side choice's soft keys) and 11: match list, side choice, landscape notice. */
public class MatchListTest {
    private static GameScreen screen;

    @BeforeClass
    public static void startGame() throws Exception {
        screen = Emulator.start();
    }

    private static SpriteCarousel openMatchList() throws Exception {
        Emulator.openMatchList(screen);
        return (SpriteCarousel) GameScreen.activeScreenOf(screen);
    }

    @Test
    public void matchListPagesBothWaysAndThePickedRowBecomesTheMatch() throws Exception {
        SpriteCarousel list = openMatchList();
        // The list always opens on page 0.
        assertEquals(0, list.findSelected());
        Emulator.key(screen, Emulator.RIGHT);
        Emulator.key(screen, Emulator.RIGHT);
        Emulator.key(screen, Emulator.LEFT);
        // Right, right, left leaves page 1.
        assertEquals(1, list.findSelected());
        // taps on the arrows, left at x 0..30 and right at x 210..240, both around y 160
        Emulator.tap(screen, 225, 160);
        Emulator.tap(screen, 225, 160);
        Emulator.tap(screen, 15, 160);
        // From page 1, two taps right and one left give page 2.
        assertEquals(2, list.findSelected());
        // no page before the first
        Emulator.key(screen, Emulator.LEFT);
        Emulator.key(screen, Emulator.LEFT);
        Emulator.key(screen, Emulator.LEFT);
        // Three lefts from page 2 reach 0; the third shows there is no page before the first.
        assertEquals(0, list.findSelected());
        Emulator.key(screen, Emulator.RIGHT);
        Emulator.key(screen, Emulator.RIGHT);
        // Page 3, the row checked against FixtureData.FIXTURES[3] below.
        Emulator.key(screen, Emulator.RIGHT);
        // the page's numbers stand beside their labels: 6 balls ("6") beside Bowls, 14 runs
        // ("14") beside Runs Req
        int[] page = Emulator.paint(screen, 240, 320);
        // White pixels on one text row: 8 for the digit of 6 balls on row 212 and 14 for the
        // digits of 14 runs on row 224.
        assertEquals(8, textWidth(page, 212));
        assertEquals(14, textWidth(page, 224));

        Emulator.key(screen, Emulator.FIRE);
        // the mid ad comes and hands the display back
        Emulator.waitForState(screen, 20);
        assertTrue(GameScreen.activeScreenOf(screen) instanceof OrientationWarning);
        MatchInfo match = GameScreen.levelOf(screen);
        String[] row = FixtureData.FIXTURES[3];
        assertEquals(3, match.getMatchId());
        assertEquals(row[1], match.getTeamA());
        assertEquals(row[2], match.getTeamB());
        assertEquals(row[3], match.getPlayerTeam());
        // Fixture columns: 4 is balls, 5 runs required, 6 wickets.
        assertEquals(Integer.parseInt(row[4]), match.getBalls());
        assertEquals(Integer.parseInt(row[5]), match.getRunsRequired());
        assertEquals(Integer.parseInt(row[6]), match.getWickets());
        // the side choice paints the team played as without failing
        Emulator.paint(screen, 240, 320);
    }

    /** Width of the white bitmap-font text on row y, right of the page's label column. */
    private static int textWidth(int[] pixels, int y) {
        int width = 0;
        // Starts at x 130 so the labels to the left are not counted.
        for (int x = 130; x < 240; x++) {
            // Alpha is masked off; only pure white counts.
            width += (pixels[y * 240 + x] & 0xFFFFFF) == 0xFFFFFF ? 1 : 0;
        }
        return width;
    }

    @Test
    public void pageWithoutTeamSpritesPaintsAndRightAnchoredTextEndsAtTheAnchor() throws Exception {
        Image image = Image.createImage(240, 320);
        Graphics g = image.getGraphics();
        BitmapFont font = GameScreen.fontOf(screen);
        // Null team sprites must not stop the page from painting.
        new VersusScreen(320, null, null, "IND", "WI", "WI", 14, 6, 2, font, Emulator.assets(screen))
                .paint(g, 240, 320);
        // "14" anchored at its right and top ends at x 229, left of the anchor
        font.drawString("14", 230, 0, g, Graphics.RIGHT | Graphics.TOP, 1);
        int[] pixels = new int[240 * 320];
        image.getRGB(pixels, 0, 240, 0, 0, 240, 320);
        // Row 6 of "14" drawn at the top holds the same 14 white pixels as on the page.
        assertEquals(14, textWidth(pixels, 6));
        // The last white column is 229, and nothing is drawn at the anchor column 230.
        assertEquals(0xFFFFFF, pixels[6 * 240 + 229] & 0xFFFFFF);
        assertTrue((pixels[6 * 240 + 230] & 0xFFFFFF) != 0xFFFFFF);
    }

    @Test
    public void sideChoiceSoftKeysGoToTheMatchListAndTheMenu() throws Exception {
        openMatchList();
        Emulator.key(screen, Emulator.FIRE);
        Emulator.waitForState(screen, 20);
        // On the side choice the right soft key goes to the match list and the left to the menu.
        Emulator.key(screen, Emulator.RIGHT_SOFT);
        Emulator.waitForState(screen, 4);
        Emulator.key(screen, Emulator.FIRE);
        Emulator.waitForState(screen, 20);
        Emulator.key(screen, Emulator.LEFT_SOFT);
        Emulator.waitForState(screen, 2);
        // the match list's right soft key goes back to the menu
        openMatchList();
        Emulator.key(screen, Emulator.RIGHT_SOFT);
        Emulator.waitForState(screen, 2);
    }

    @Test
    public void landscapeBlocksInputAndShowsTheNoticeUntilPortraitIsBack() throws Exception {
        openMatchList();
        Emulator.key(screen, Emulator.RIGHT_SOFT);
        Emulator.waitForState(screen, 2);

        // Landscape; the finally block restores portrait so later tests in this JVM are not left
        // in landscape.
        screen.sizeChanged(320, 240);
        try {
            Emulator.key(screen, Emulator.DOWN);
            Emulator.key(screen, Emulator.FIRE);
            Emulator.tap(screen, 10, 230);
            Thread.sleep(200);
            // Keys and taps are all ignored, so the state stays at the menu.
            assertEquals(2, GameScreen.screenState);
            // the notice: black screen with white text in the middle
            int[] pixels = Emulator.paint(screen, 320, 240);
            // A corner pixel stays black.
            assertEquals(0, pixels[5 * 320 + 5] & 0xFFFFFF);
            boolean text = false;
            for (int i = 0; i < pixels.length; i++) {
                text |= (pixels[i] & 0xFFFFFF) == 0xFFFFFF;
            }
            assertTrue(text);
        } finally {
            screen.sizeChanged(240, 320);
        }
        // Back in portrait, input opens the match list again.
        Emulator.key(screen, Emulator.DOWN);
        Emulator.key(screen, Emulator.FIRE);
        Emulator.waitForState(screen, 4);
    }
}
