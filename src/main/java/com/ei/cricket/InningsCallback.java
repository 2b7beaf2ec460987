/*
 * Handles the player's choice on the side-selection screen (state 20). It records in the current
 * MatchInfo which team bats and which bowls, and points the image loader at each team's resources.
 * It then runs the loader on its own thread. Setting screenState to 7 makes RenderTask draw a
 * loading message and UpdateTask do nothing while that thread runs.
 */
package com.ei.cricket;

import unnamed.ImageLoader;
import unnamed.MenuListener;

/**
 * Callback for the side-selection screen. Sets up the batting and
 * bowling teams for the chosen side and starts loading the match.
 */
final class InningsCallback implements MenuListener {

    private final GameScreen screen;

    InningsCallback(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Side 0 makes the player's team bat and the other listed team bowl; 1 swaps those roles;
     * any other value changes no teams but still starts the engine.
     */
    public final void handleEvent(int side) {
        switch (side) {
            case 0:
                GameScreen.levelOf(screen).setPlayingSide(0);
                // The player's team index becomes the batting index and selects the batting
                // images.
                GameScreen.levelOf(screen).setBatTeamIndex(
                        ImageLoader.teamIndexOf(GameScreen.levelOf(screen).getPlayerTeam()));
                screen.assets.setBatResources(
                        ImageLoader.teamIndexOf(GameScreen.levelOf(screen).getPlayerTeam()));

                // Team A is compared with the player's team using ==, so it counts as the player's
                // only when both getters return the same object; otherwise team A is taken as the
                // opponent.
                if (GameScreen.levelOf(screen).getTeamA()
                        == GameScreen.levelOf(screen).getPlayerTeam()) {
                    GameScreen.levelOf(screen).setBallTeamIndex(
                            ImageLoader.teamIndexOf(GameScreen.levelOf(screen).getTeamB()));
                    // The bowling images are chosen from the index just stored, so the two always
                    // agree.
                    screen.assets.setBallResources(
                            GameScreen.levelOf(screen).getBallTeamIndex());
                } else {
                    GameScreen.levelOf(screen).setBallTeamIndex(
                            ImageLoader.teamIndexOf(GameScreen.levelOf(screen).getTeamA()));
                    screen.assets.setBallResources(
                            GameScreen.levelOf(screen).getBallTeamIndex());
                }
                break;

            case 1:
                // The same steps with the roles swapped: the player's team bowls and the opponent
                // bats.
                GameScreen.levelOf(screen).setPlayingSide(1);
                GameScreen.levelOf(screen).setBallTeamIndex(
                        ImageLoader.teamIndexOf(GameScreen.levelOf(screen).getPlayerTeam()));
                screen.assets.setBallResources(
                        GameScreen.levelOf(screen).getBallTeamIndex());

                if (GameScreen.levelOf(screen).getTeamA()
                        == GameScreen.levelOf(screen).getPlayerTeam()) {
                    GameScreen.levelOf(screen).setBatTeamIndex(
                            ImageLoader.teamIndexOf(GameScreen.levelOf(screen).getTeamB()));
                    screen.assets.setBatResources(
                            GameScreen.levelOf(screen).getBatTeamIndex());
                } else {
                    GameScreen.levelOf(screen).setBatTeamIndex(
                            ImageLoader.teamIndexOf(GameScreen.levelOf(screen).getTeamA()));
                    screen.assets.setBatResources(
                            GameScreen.levelOf(screen).getBatTeamIndex());
                }
                break;

            default:
                break;
        }

        System.out.println(GameScreen.levelOf(screen).getMatchId());
        System.out.println(GameScreen.levelOf(screen).getTeamA());
        System.out.println(GameScreen.levelOf(screen).getTeamB());
        System.out.println(GameScreen.levelOf(screen).getPlayerTeam());
        System.out.println(GameScreen.levelOf(screen).getBalls());
        System.out.println(GameScreen.levelOf(screen).getRunsRequired());
        System.out.println(GameScreen.levelOf(screen).getWickets());
        System.out.println(GameScreen.levelOf(screen).getPlayingSide());

        // screenState becomes 7 before the thread starts, so no render or update tick sees state
        // 20 while the loader runs.
        Thread engineThread = new Thread(screen.assets);
        GameScreen.screenState = 7;
        engineThread.start();
    }
}
