package com.ei.cricket;

import unnamed.SwipeListener;

/**
 * Swipe listener that routes softkey events to GameScreen handlers.
 */
final class SoftKeyListener implements SwipeListener {

    private final GameScreen screen;

    SoftKeyListener(GameScreen owner) {
        this.screen = owner;
    }

    /**
     * Swipe gestures reach the same handlers as the physical softkeys, so touch and keys follow
     * one set of state changes.
     */
    public final void onLeftKey() {
        GameScreen.triggerLeftKey(screen);
    }

    public final void onRightKey() {
        GameScreen.triggerRightKey(screen);
    }
}
