/*
 * Pairs the device's small bold system font with one colour. Each drawString call sets both on the
 * Graphics before drawing and leaves them set afterwards.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Text in one colour, drawn with the device's font.
 */
public final class Font {
    private final javax.microedition.lcdui.Font font;
    private final int color;

    public Font(int color) {
        this.font = javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM,
                javax.microedition.lcdui.Font.STYLE_BOLD, javax.microedition.lcdui.Font.SIZE_SMALL);
        this.color = color;
    }

    /**
     * The anchor takes Graphics constants: 17 is TOP | HCENTER, as the menus pass it.
     */
    public final void drawString(Graphics g, String s, int x, int y, int anchor) {
        g.setFont(font);
        g.setColor(color);
        g.drawString(s, x, y, anchor);
    }

    public final int getHeight() {
        return font.getHeight();
    }

    public final int stringWidth(String s) {
        return font.stringWidth(s);
    }
}
