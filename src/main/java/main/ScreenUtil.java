/*
 * Static drawing helpers for a fixed 240 by 260 screen: a flat-color full clear, and a black
 * soft-key bar along the bottom edge whose height is the given font's height.
 */
package main;

import javax.microedition.lcdui.Graphics;
import unnamed.Font;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    /**
     * Draw a full-width black bottom bar with 3 soft keys.
     */
    public static void drawBottomBar(Graphics g, Font f, int screenId, String left, String center, String right) {
        if (f == null) {
            return;
        }
        int sh = 260;
        g.setColor(0);
        g.fillRect(0, sh - f.getHeight(), 240, f.getHeight());
        f.drawString(g, left, 0, sh - f.getHeight(), 0x14);
        f.drawString(g, right, 240 - f.stringWidth(right), sh - f.getHeight(), 0x14);
        // Centers the middle label on x 120, half the 240 width, so a 40-pixel-wide label starts
        // at x 100.
        f.drawString(g, center, 120 - (f.stringWidth(center) / 2), sh - f.getHeight(), 0x14);
    }

    /**
     * Clear screen with a flat color.
     */
    public static void clearScreen(Graphics g, int color) {
        g.setColor(color);
        g.fillRect(0, 0, 240, 260);
    }
}
