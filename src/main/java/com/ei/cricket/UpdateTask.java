package com.ei.cricket;

import java.util.TimerTask;

import unnamed.ChallengeScreen;

/**
 * Update timer task -- forwards key states to the active screen when a match is running.
 */
final class UpdateTask extends TimerTask {

    private final GameScreen screen;

    UpdateTask(GameScreen owner) {
        this.screen = owner;
    }

    public final void run() {
        // Does nothing while a match is loading; the engine thread owns that phase.
        if (GameScreen.screenState == 7) return;

        switch (GameScreen.screenState) {
            case 10:
                int keys = screen.readKeys();
                ((ChallengeScreen) GameScreen.activeScreenOf(screen)).onKeyPressed(keys);
                break;
            default:
                break;
        }
    }
}
