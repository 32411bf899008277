package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;
import main.Game;

/**
 * Starts the real MIDlet under MicroEmulator's headless launcher, stops its loop, and lets a test
 * play frames and keys by hand.
 */
final class Harness {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, STAR = 42, POUND = 35;
    static final int RED = 0xFF0000;
    private static Game game;

    static Game game() throws Exception {
        if (game == null) {
            System.setProperty("java.awt.headless", "true");
            org.microemu.app.Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "main.AppMIDlet"});
            for (int i = 0; i < 200 && !(AppMIDlet.instance != null && Display.getDisplay(AppMIDlet.instance).getCurrent() instanceof Game); i++) {
                Thread.sleep(25);
            }
            game = (Game) Display.getDisplay(AppMIDlet.instance).getCurrent();
            game.pause();
            Thread.sleep(100);
        }
        return game;
    }

    /** Plays n frames and returns the last one drawn. */
    static Image frames(int n) throws Exception {
        Image img = Image.createImage(240, 260);
        for (int i = 0; i < n; i++) {
            ((GameCanvas) game()).paint(img.getGraphics());
        }
        return img;
    }

    /** Presses and releases each key, with time for a transition after it. */
    static void press(int... keys) throws Exception {
        for (int k : keys) {
            game().keyPressed(k);
            game().keyReleased(k);
            frames(12);
        }
    }

    static int pixel(Image img, int x, int y) {
        int[] rgb = new int[1];
        img.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** A new main menu, its bar on the first row. */
    static void mainMenu() throws Exception {
        game();
        Game.mainMenu = new MainMenu();
        GameCanvas.setScreen(Game.mainMenu);
        frames(1);
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
