package unnamed;

import javax.microedition.lcdui.Graphics;

public final class NumberDrawer {
    private NumberDrawer() {
    }

    /**
     * The time as minutes and seconds, such as 4:05; a time below zero shows 0:00.
     */
    public static void draw(Graphics g, int millis, FontBank font, int x, int y) {
        int seconds = Math.max(millis, 0) / 1000;
        int s = seconds % 60;
        font.draw(g, (seconds / 60) + (s < 10 ? ":0" : ":") + s, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
