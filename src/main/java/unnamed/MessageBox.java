package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * A message drawn over the game for a moment, while the game goes on under it.
 */
public final class MessageBox {
    private static final int SHOWN_MILLIS = 1500;
    private static String title;
    private static String text;
    private static long hideAt;

    private MessageBox() {
    }

    public static void showMessage(String title, String text) {
        MessageBox.title = title;
        MessageBox.text = text;
        hideAt = System.currentTimeMillis() + SHOWN_MILLIS;
    }

    /**
     * Draws the message over the frame while it is shown.
     */
    public static void draw(Graphics g) {
        if (System.currentTimeMillis() >= hideAt) {
            return;
        }
        int h = Game.highlightFont.getHeight();
        g.setColor(0);
        g.fillRect(30, 110, 180, 3 * h + 8);
        g.setColor(0xFFFFFF);
        g.drawRect(30, 110, 180, 3 * h + 8);
        Game.highlightFont.drawString(g, title, 120, 114, Graphics.TOP | Graphics.HCENTER);
        Game.highlightFont.drawString(g, text, 120, 114 + 2 * h, Graphics.TOP | Graphics.HCENTER);
    }
}
