package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: it shows the game's canvas and runs, pauses and stops its loop.
 */
public final class AppMIDlet extends MIDlet {
    public static AppMIDlet instance;
    private Game game;

    protected void startApp() {
        if (game != null) {
            game.resume();
            return;
        }
        instance = this;
        game = new Game();
        Display.getDisplay(this).setCurrent(game);
        game.start();
    }

    protected void pauseApp() {
        game.pause();
    }

    protected void destroyApp(boolean unconditional) {
        if (game != null) {
            game.stop();
        }
    }

    /**
     * Stops the game and ends the MIDlet.
     */
    public static void quit() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }
}
