package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Sparks flying out from a crushed car, in five frames that spread further each time.
 */
public final class Sparks {
    private static final int[] DX = {-3, -2, 0, 2, 3};
    private static final int[] DY = {-1, -3, -4, -3, -1};

    private Sparks() {
    }

    public static void draw(Graphics g, int x, int y, int frame) {
        int r = 3 + frame * 3;
        for (int i = 0; i < DX.length; i++) {
            g.setColor(i % 2 == 0 ? 0xFFFF00 : 0xFF6600);
            g.drawLine(x + DX[i] * r / 4, y + DY[i] * r / 4, x + DX[i] * r / 3, y + DY[i] * r / 3);
        }
    }
}
