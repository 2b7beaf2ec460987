/*
 * Maps main-menu items to screens: item 0 goes to state 4, item 1 to state 13 and item 2 to state
 * 11, each by setting screenState before building the screen. Item 3 closes the app through the
 * MIDlet, and any other index does nothing.
 */
package com.ei.cricket;

import unnamed.MenuListener;

/**
 * Callback that transitions between menu screens based on
 * the player's selection from the main menu.
 */
final class MenuCallback implements MenuListener {

    private final GameScreen screen;

    MenuCallback(GameScreen screen) {
        this.screen = screen;
    }

    public final void handleEvent(int selectedItem) {
        switch (selectedItem) {
            case 0:
                GameScreen.screenState = 4;
                GameScreen.createScreenOf(screen, 4);
                break;
            case 1:
                GameScreen.screenState = 13;
                GameScreen.createScreenOf(screen, 13);
                break;
            case 2:
                GameScreen.screenState = 11;
                GameScreen.createScreenOf(screen, 11);
                break;
            case 3:
                GameScreen.midletOf(screen).close();
                break;
        }
    }
}
