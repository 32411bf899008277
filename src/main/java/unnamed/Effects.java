package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Fireworks after a won race: each rocket rises from where it was spawned and bursts near the top.
 */
public final class Effects {
    private static final int[] COLORS = {0xFFFFFF, 0xFFFF00, 0xFF3300};
    private static final int[][] DIRS = {{1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}, {0, -1}, {1, -1}};
    private static final int RISE = 8;
    private static final int BURST_Y = 100;
    private static final int BURST_STEPS = 20;
    private int originX;
    private int originY;
    private int mode;
    /**
     * Drawn for a rising rocket; null draws a plain streak.
     */
    private Image image;
    /**
     * Each entry: the rocket's x and y, its kind and its burst step (0 while rising).
     */
    private final Vector rockets = new Vector();

    public final void spawn(int x, int y) {
        originX = x;
        originY = y;
    }

    /**
     * Adds count rockets of the kind at the spawn point, side by side.
     */
    public final void emit(byte kind, int count, Image img) {
        image = img;
        for (int i = 0; i < count; i++) {
            rockets.addElement(new int[]{originX + i * 10, originY, kind, 0});
        }
    }

    /**
     * Mode 1 moves the rockets each time they are drawn; 0 holds them still.
     */
    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void render(Graphics g) {
        for (int i = 0; i < rockets.size(); i++) {
            int[] r = (int[]) rockets.elementAt(i);
            if (mode == 1) {
                if (r[1] > BURST_Y) {
                    r[1] -= RISE;
                } else if (r[3] < BURST_STEPS) {
                    r[3]++;
                }
            }
            g.setColor(COLORS[r[2] % COLORS.length]);
            if (r[3] == 0) {
                if (image != null) {
                    g.drawImage(image, r[0], r[1], Graphics.BOTTOM | Graphics.HCENTER);
                } else {
                    g.fillRect(r[0] - 1, r[1] - 6, 3, 6);
                }
            } else if (r[3] < BURST_STEPS) {
                // Eight sparks fly out from the burst, further each step.
                int d = r[3] * 2;
                for (int k = 0; k < DIRS.length; k++) {
                    g.fillRect(r[0] + DIRS[k][0] * d, r[1] + DIRS[k][1] * d, 2, 2);
                }
            }
        }
    }
}
