/*
 * Entry point of the application. startApp and close only request the start and end ads.
 * startMainApp builds and shows the single GameScreen, and resumeMainApp puts the saved screen
 * back on the display.
 */
package com.ei.cricket;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;
import unnamed.AdListener;

/**
 * MIDlet entry point.
 * Requests the start and end ads, creates the main screen and
 * implements the AdListener callbacks.
 */
public class MainMidlet extends MIDlet implements AdListener {

    public int soundEnable = 1;
    private GameScreen gameScreen;

    // Screen identifiers
    public static final int SCREEN_ID_LOGO = 0;
    public static int SCREEN_ID = SCREEN_ID_LOGO;

    private Display display;
    private Displayable currentScreen;

    public void constructorMainApp() {
    }

    public void startMainApp() {
        // Guarded so that a repeated call does not build a second GameScreen or reset the display.
        if (gameScreen == null) {
            display = Display.getDisplay(this);
            gameScreen = new GameScreen(this);
            currentScreen = gameScreen;
            display.setCurrent(gameScreen);
        }
    }

    public void resumeMainApp() {
        Display.getDisplay(this).setCurrent(currentScreen);
    }

    public void startApp() {
        Hashtable adInfo = new Hashtable();
        adInfo.put("zoneId", "YOUR_ZONE_ID");
        adInfo.put("showAt", "start");
        adInfo.put("viewMandatory", "true");
        new AdManager(this, adInfo);
    }

    /**
     * Only requests the end ad; this method does not call notifyDestroyed itself.
     */
    public void close() {
        Hashtable adInfo = new Hashtable();
        adInfo.put("zoneId", "YOUR_ZONE_ID");
        adInfo.put("showAt", "end");
        new AdManager(this, adInfo);
    }

    public void pauseApp() {
        // no-op
    }

    public void destroyApp(boolean unconditional) {
    }
}
