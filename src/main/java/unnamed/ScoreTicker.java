package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The "+10" of collected coins, each rising from where its coin was until it fades.
 */
public final class ScoreTicker {
    private static final int LIFE = 12;
    public int color;
    /**
     * Each entry: x, y, pixels risen a step, steps left.
     */
    private final Vector entries = new Vector();

    public final void add(int x, int y, int rise) {
        entries.addElement(new int[]{x, y, rise, LIFE});
    }

    public final void update() {
        for (int i = entries.size() - 1; i >= 0; i--) {
            int[] e = (int[]) entries.elementAt(i);
            e[1] -= e[2];
            if (--e[3] <= 0) {
                entries.removeElementAt(i);
            }
        }
    }

    public final void render(Graphics g) {
        g.setColor(color);
        for (int i = 0; i < entries.size(); i++) {
            int[] e = (int[]) entries.elementAt(i);
            g.drawString("+10", e[0], e[1], Graphics.BOTTOM | Graphics.HCENTER);
        }
    }
}
