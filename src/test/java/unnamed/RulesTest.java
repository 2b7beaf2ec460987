/*
 * Exercises the match rules against a running game. The emulator starts once, and its screen and
 * asset loader are shared by every test. Each test then drives the shot table, fielding scene,
 * sprite bank, match scoring or palette recolouring directly, reading and setting private members
 * through Emulator helpers and reflection. The play and match helpers build a fresh MatchInfo each
 * time, so every scenario starts from a known side and the same team pair, 2 batting and 4
 * bowling.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.zip.CRC32;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ei.cricket.Emulator;
import com.ei.cricket.GameScreen;

/** The rules the match rests on: shot table, fielding play, sprite bank, match end, recolouring. */
public class RulesTest {
    private static GameScreen screen;
    private static ImageLoader assets;

    /**
     * BeforeClass runs once before any test, so screen and assets are set before play, match or
     * the recolouring test reads them.
     */
    @BeforeClass
    public static void startGame() throws Exception {
        screen = Emulator.start();
        assets = Emulator.assets(screen);
    }

    @Test
    public void diamondLooksUpCellsAndScalesPoints() {
        Diamond table = new Diamond(240, 320);
        assertEquals(6, table.lookupCell(5, 0));
        assertEquals(-1, table.lookupCell(1, 2));
        // The last in-range lookup is stored, so getCell still answers 2 below even after the two
        // out-of-range calls.
        assertEquals(2, table.lookupCell(0, 3));
        // out of the table: -2 and the stored cell stays
        assertEquals(-2, table.lookupCell(9, 0));
        assertEquals(-2, table.lookupCell(0, 10));
        assertEquals(2, table.getCell());
        // scaledX(5) spans the full 240 width and also records index 5, which getIndex reads back.
        assertEquals(240, table.scaledX(5));
        // Y is scaled as a percentage of height: 18 * 320 / 100 gives 57 with integer division.
        assertEquals(18 * 320 / 100, table.scaledY(5));
        assertEquals(5, table.getIndex());
        assertEquals(-5, table.stepX(57, 0));
        assertEquals(2, table.stepY(0, 23));
    }

    /**
     * Selects the entry with scaledX(index) and stores the cell with lookupCell(column, row), then
     * steps the scene about every 5 ms until it finishes or 12 seconds pass.
     */
    private static FieldingScene play(int index, int column, int row, int side, boolean lateRun) throws Exception {
        MatchInfo match = new MatchInfo(0, "IND", "PAK", "IND", 6, 15, 2);
        match.setPlayingSide(side);
        match.setBatTeamIndex(2);
        match.setBallTeamIndex(4);
        Diamond table = new Diamond(240, 320);
        table.scaledX(index);
        table.lookupCell(column, row);
        FieldingScene scene = new FieldingScene(assets, 240, 320, table, match);
        scene.reset();
        long end = System.currentTimeMillis() + 12000;
        // The deadline keeps a stuck scene from hanging the run, and the assert after the loop
        // turns that timeout into a failure.
        while (!scene.finished && System.currentTimeMillis() < end) {
            // a late run: started when the fielded ball is nearly back at the stumps
            if (lateRun && ((Boolean) Emulator.field(scene, "caught")).booleanValue()
                    && Math.abs(((Integer) Emulator.field(scene, "ballX")).intValue() - 200) < 30
                    && Math.abs(((Integer) Emulator.field(scene, "ballY")).intValue() - 175) < 30 && scene.runs == 0) {
                scene.throwing = true;
            }
            scene.update();
            Thread.sleep(5);
        }
        assertTrue(scene.finished);
        return scene;
    }

    @Test
    public void fieldingPlayCountsRunsAndEndsInFourSixOrRunOut() throws Exception {
        // cell 4 runs straight to the boundary: four, and the batsman is not out
        FieldingScene four = play(0, 0, 1, 0, false);
        assertEquals(4, four.runs);
        assertTrue(four.isSafe());
        // cell 6 follows the scripted path over the rope: six
        FieldingScene six = play(5, 5, 0, 0, false);
        assertEquals(6, six.runs);
        assertTrue(six.isSafe());
        // the computer batsmen take one run while the ball is fielded, and are home
        FieldingScene single = play(3, 0, 3, 1, false);
        assertEquals(1, single.runs);
        assertTrue(single.isSafe());
        // a run started too late: short of the crease when the ball is back, run out
        FieldingScene runOut = play(3, 0, 3, 0, true);
        assertFalse(runOut.isSafe());
        assertEquals(0, runOut.runs);
    }

    @Test
    public void spriteBankMapsItemIdsToTheirGroups() throws Exception {
        ItemGroups bank = new ItemGroups();
        int[] sizes = {5, 6, 4, 9, 1, 2};
        Ball[][] balls = new Ball[6][];
        Image image = Image.createImage(4, 2);
        for (int group = 0; group < sizes.length; group++) {
            // Group 0 gets one more slot than its five items, for the item added after the loop.
            balls[group] = new Ball[group == 0 ? 6 : sizes[group]];
            for (int i = 0; i < sizes[group]; i++) {
                balls[group][i] = new Ball(null, image, 0, 0, 0, 2, 2, 2, false);
                bank.insertItem(balls[group][i], group);
            }
        }
        // setupField adds the catcher to group 0 last: item 5
        balls[0][5] = new Ball(null, image, 0, 0, 0, 2, 2, 2, false);
        bank.insertItem(balls[0][5], 0);

        assertEquals(6, bank.groupCount());
        // Ids run on from group to group, with group 0 counting six items: 0, 6, 12 (6+6), 16
        // (12+4), 25 (16+9), 26 (25+1). For example, group 2 item 1 is id 13.
        int[] firstId = {0, 6, 12, 16, 25, 26};
        for (int group = 0; group < 6; group++) {
            assertEquals(balls[group].length, bank.groupSize(group));
            for (int i = 0; i < balls[group].length; i++) {
                int id = firstId[group] + i;
                bank.setItemFlag(id, true);
                assertTrue(balls[group][i].visible);
                assertTrue(bank.isItemVisibleAt(group, i));
                // Each item's x is set to its own id, so a read of the wrong item fails.
                bank.setItemPosition(id, id, 3);
                assertEquals(id, bank.getItemX(id));
            }
        }
        // frames: clamped set, and the step on
        bank.setItemClamped(5, 1);
        assertEquals(1, bank.getItemFrame(5));
        bank.setItemClamped(5, 2);
        assertEquals(1, bank.getItemFrame(5));
        bank.nextItemFrame(0, 5);
        assertEquals(0, bank.getItemFrame(5));
        // item -1, no shot chosen yet, answers neutral values
        assertTrue(bank.isItemReady(-1));
        assertEquals(0, bank.getItemFrame(-1));
        assertEquals(-1, bank.getItemX(-1));
        // timing
        bank.setItemState(12, 200);
        assertFalse(bank.isItemReady(12));
        Thread.sleep(250);
        assertTrue(bank.isItemReady(12));
    }

    private static ChallengeScreen match(int side) throws Exception {
        MatchInfo info = new MatchInfo(0, "IND", "PAK", "IND", 6, 15, 2);
        info.setPlayingSide(side);
        info.setBatTeamIndex(2);
        info.setBallTeamIndex(4);
        // the engine thread's work: load every stage, recolour the sheets for the two teams
        ImageLoader loader = new ImageLoader(null, info);
        for (int i = 0; i < 9; i++) {
            loader.advanceLoadStage();
        }
        loader.setBatResources(2);
        loader.setBallResources(4);
        loader.run();
        // screenState is set to 2 before the ChallengeScreen is built.
        GameScreen.screenState = 2;
        ChallengeScreen match = new ChallengeScreen(10, loader, 240, 320, info, new BitmapFont(loader), null, screen);
        match.setupField();
        match.overlay = new PauseOverlay(3, assets, 240, 320, null, new BitmapFont(assets), info);
        return match;
    }

    /** Scores one ball of the given runs, or a bowled wicket, and gives matchResult. */
    private static int ball(ChallengeScreen match, int runs, boolean bowled) throws Exception {
        // matchResult is reset so that the value returned reflects only this ball. A bowled wicket
        // is passed as shotResult -1.
        Emulator.setField(match, "matchResult", Integer.valueOf(0));
        FieldingScene runner = (FieldingScene) Emulator.field(match, "runner");
        runner.runs = runs;
        Emulator.setField(match, "shotResult", Integer.valueOf(bowled ? -1 : runs));
        // addRunAndSetNextState is private, so it is reached through reflection.
        Method score = ChallengeScreen.class.getDeclaredMethod("addRunAndSetNextState");
        score.setAccessible(true);
        score.invoke(match);
        return ((Integer) Emulator.field(match, "matchResult")).intValue();
    }

    @Test
    public void matchEndsOnTargetWicketsOrSixBallsWithTheSidesSwapped() throws Exception {
        ChallengeScreen batting = match(0);
        assertEquals(0, ball(batting, 6, false));
        assertEquals(1, Emulator.field(batting, "matchState"));
        assertEquals(0, ball(batting, 4, false));
        // A batting target is reached on 6 + 4 + 6 = 16 runs, and the result is 1.
        assertEquals(1, ball(batting, 6, false));
        assertEquals(16, Emulator.field(batting, "runs"));
        assertEquals(22, Emulator.field(batting, "matchState"));

        batting = match(0);
        assertEquals(0, ball(batting, 0, true));
        // The second bowled wicket ends the match with result 2.
        assertEquals(2, ball(batting, 0, true));

        batting = match(0);
        // Five balls of 2 runs each leave the match open, and the sixth ends it with result 2 once
        // overIndex reaches 6.
        for (int i = 0; i < 5; i++) {
            assertEquals(0, ball(batting, 2, false));
        }
        assertEquals(2, ball(batting, 2, false));
        assertEquals(6, Emulator.field(batting, "overIndex"));

        // With side 1 the results swap: 6 + 10 = 16 runs gives 2, and two wickets give 1.
        ChallengeScreen bowling = match(1);
        assertEquals(0, ball(bowling, 6, false));
        assertEquals(2, ball(bowling, 10, false));

        bowling = match(1);
        assertEquals(0, ball(bowling, 0, true));
        assertEquals(1, ball(bowling, 0, true));
    }

    @Test
    public void recolouringSwapsThePaletteAndWritesTheChunkCrc() throws Exception {
        Method load = ImageLoader.class.getDeclaredMethod("loadRecoloredImage", new Class[] {String.class, int.class});
        load.setAccessible(true);
        // The arguments are the sheet name and the team index, here team 2.
        Image image = (Image) load.invoke(assets, new Object[] {"shot1.png", Integer.valueOf(2)});
        assertNotNull(image);
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        assertEquals(0x202190, pixel[0] & 0xFFFFFF);

        CRC32 crc = new CRC32();
        // The CRC covers the PLTE chunk type plus the bytes 0x20, 0x21 and 0x90, the same colour
        // the pixel above is expected to have. It is compared with the bitwise complement of
        // crcValue.
        crc.update(new byte[] {'P', 'L', 'T', 'E', 0x20, 0x21, (byte) 0x90});
        assertEquals((int) crc.getValue(), ~((Integer) Emulator.field(assets, "crcValue")).intValue());

        // an unknown team keeps the source colours
        image = (Image) load.invoke(assets, new Object[] {"shot1.png", Integer.valueOf(-1)});
        image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        assertEquals(0x100A50, pixel[0] & 0xFFFFFF);
        // A sheet that cannot be found gives null rather than throwing.
        assertSame(null, load.invoke(assets, new Object[] {"splash-missing.png", Integer.valueOf(2)}));
    }
}
