/*
 * Paints one frame per timer tick. Until ImageLoader reports loading done, it fills an orange
 * background, advances the loader by one stage and shows either the splash or an orientation
 * warning. After that, it either draws a loading message in state 7 or lets the active screen
 * paint, then flushes the buffer.
 */
package com.ei.cricket;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

import unnamed.ImageLoader;

/**
 * Render timer task -- draws loading progress until assets load, then paints the active screen.
 */
final class RenderTask extends TimerTask {

    private final GameScreen screen;

    RenderTask(GameScreen owner) {
        this.screen = owner;
    }

    public final void run() {
        Graphics g = GameScreen.graphicsOf(screen);
        if (screen.assets == null || ImageLoader.loadingDone) {
            // A tick within 50 ms of the last frame draws nothing.
            if (System.currentTimeMillis() - GameScreen.lastFrameTimeOf(screen) <= 50L) {
                return;
            }

            // State 7 only blanks the canvas and writes "Loading.."; the loading flag it sets
            // makes the input handlers drop events meanwhile.
            if (GameScreen.screenState == 7) {
                screen.loading = true;
                g.setColor(0x000000);
                g.fillRect(0, 0, screen.canvasWidth, screen.canvasHeight);
                GameScreen.fontOf(screen).drawString("Loading..",
                        screen.canvasWidth / 2, screen.canvasHeight / 2, g, 3, 1);
                screen.flushGraphics();
                return;
            }

            if (GameScreen.activeScreenOf(screen) != null) {
                // Clearing the flag here turns input back on once a real screen is being shown.
                screen.loading = false;
                Graphics frameGraphics = GameScreen.drawGraphicsOf(screen);
                GameScreen.activeScreenOf(screen).paintExtra(frameGraphics);
            }

            screen.flushGraphics();
            return;
        }

        // Asset loading phase -- show loading screen
        screen.loading = true;
        g.setColor(0xE05721);
        g.fillRect(0, 0, screen.canvasWidth, screen.canvasHeight);

        // Each tick calls the loader's stage step once, at the 100 ms rate of the frame timer.
        screen.assets.advanceLoadStage();

        int stripWidth = screen.assets.hudStrip.getWidth();
        // A strip width more than 25 pixels off the canvas width means the wrong orientation. The
        // strip's own shape picks the message: a strip narrower than tall reports that landscape
        // is unsupported.
        if (Math.abs(stripWidth - screen.canvasWidth) > 25) {
            g.setColor(0x000000);
            g.fillRect(0, 0, screen.canvasWidth, screen.canvasHeight);
            int centerX = screen.canvasWidth / 2;
            int centerY = screen.canvasHeight / 2;
            g.setColor(0xFFFFFF);
            // The first line sits four font line heights above the centre, and each later line one
            // height plus 1 pixel lower. For example, with a 12-pixel height on a 320-high canvas
            // the lines fall at 112, 125 and 138.
            int offsetY = centerY
                    - 4 * GameScreen.fontOf(screen).lineHeight;

            if (screen.assets.hudStrip.getWidth()
                    < screen.assets.hudStrip.getHeight()) {
                g.drawString("Landscape view is not", centerX, offsetY, Graphics.BASELINE | Graphics.HCENTER);
            } else {
                g.drawString("Portrait view is not", centerX, offsetY, Graphics.BASELINE | Graphics.HCENTER);
            }

            offsetY += GameScreen.fontOf(screen).lineHeight + 1;
            g.drawString("supported. Please switch", centerX, offsetY, Graphics.BASELINE | Graphics.HCENTER);
            offsetY += GameScreen.fontOf(screen).lineHeight + 1;

            if (screen.assets.hudStrip.getWidth()
                    < screen.assets.hudStrip.getHeight()) {
                g.drawString("back to Portrait view", centerX, offsetY, Graphics.BASELINE | Graphics.HCENTER);
            } else {
                g.drawString("back to Landscape view", centerX, offsetY, Graphics.BASELINE | Graphics.HCENTER);
            }

            screen.flushGraphics();
            return;
        }

        // When the orientation matches, the splash is drawn centred on the orange background.
        g.drawImage(screen.assets.splash, screen.canvasWidth / 2, screen.canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        screen.flushGraphics();
    }
}
