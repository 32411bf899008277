package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The HUD's numbers, in the device's bold font with a dark shadow so they read on any backdrop.
 */
public final class FontBank {
    private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private int color;

    /**
     * The prefix names the HUD's folder of art; the digits need no art of their own.
     */
    public FontBank(String prefix) {
    }

    public final void setColor(int color) {
        this.color = color & 0xFFFFFF;
    }

    public final int width(int number) {
        return font.stringWidth(String.valueOf(number));
    }

    public final void draw(Graphics g, int number, int x, int y, int anchor) {
        draw(g, String.valueOf(number), x, y, anchor);
    }

    final void draw(Graphics g, String text, int x, int y, int anchor) {
        g.setFont(font);
        g.setColor(0);
        g.drawString(text, x + 1, y + 1, anchor);
        g.setColor(color);
        g.drawString(text, x, y, anchor);
    }
}
