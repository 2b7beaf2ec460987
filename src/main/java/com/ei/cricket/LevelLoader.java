package com.ei.cricket;

import unnamed.FixtureData;
import unnamed.MatchInfo;
import unnamed.MenuListener;

/**
 * Callback that fires when the player selects a match from the
 * fixture list. Loads fixture data, creates the innings-select
 * screen, and launches a mid-game ad.
 */
final class LevelLoader implements MenuListener {

    private final GameScreen screen;

    LevelLoader(GameScreen screen) {
        this.screen = screen;
    }

    public final void handleEvent(int selection) {
        // Drops the old MatchInfo before the collection so its memory can be freed before the new
        // one is allocated.
        GameScreen.setLevelOf(screen, null);
        System.gc();

        // Column 0 of the fixture row is never read; selection is passed in its place. Columns 4
        // to 6 must hold decimal integers or parseInt throws.
        GameScreen.setLevelOf(screen, new MatchInfo(
                selection,
                FixtureData.FIXTURES[selection][1],
                FixtureData.FIXTURES[selection][2],
                FixtureData.FIXTURES[selection][3],
                Integer.parseInt(FixtureData.FIXTURES[selection][4]),
                Integer.parseInt(FixtureData.FIXTURES[selection][5]),
                Integer.parseInt(FixtureData.FIXTURES[selection][6])));

        GameScreen.setLevelIndexOf(screen, selection);
        GameScreen.screenState = 20;
        // Opens the side-selection screen (20), whose callback uses the MatchInfo set just above.
        GameScreen.createScreenOf(screen, GameScreen.screenState);

        // Show mid-game ad after level load
        screen.showMidAd();
    }
}
