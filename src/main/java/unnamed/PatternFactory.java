package unnamed;

import java.util.Vector;

final class PatternFactory {
    /**
     * Ignores cy. Places three pickups 30 apart at fixed heights 117 to 177.
     */
    public static void addColumn(Vector targetIvec, int cx, int cy) {
        targetIvec.addElement(new Pickup(cx, 117));
        targetIvec.addElement(new Pickup(cx, 147));
        targetIvec.addElement(new Pickup(cx, 177));
    }

    /**
     * Also ignores cy. Places three pickups 30 apart around cx, all at y 107.
     */
    public static void addRow(Vector targetIvec, int cx, int cy) {
        targetIvec.addElement(new Pickup(cx - 30, 107));
        targetIvec.addElement(new Pickup(cx, 107));
        targetIvec.addElement(new Pickup(cx + 30, 107));
    }

    /**
     * Forms a 30 by 30 square centred on (cx, cy).
     */
    public static void addCorners(Vector targetIvec, int cx, int cy) {
        targetIvec.addElement(new Pickup(cx - 15, cy - 15));
        targetIvec.addElement(new Pickup(cx - 15, cy + 15));
        targetIvec.addElement(new Pickup(cx + 15, cy - 15));
        targetIvec.addElement(new Pickup(cx + 15, cy + 15));
    }

    public static void addGrid(Vector targetIvec, int cx, int cy) {
        targetIvec.addElement(new Pickup(cx - 30, cy - 15));
        targetIvec.addElement(new Pickup(cx - 30, cy + 15));
        targetIvec.addElement(new Pickup(cx, cy - 15));
        targetIvec.addElement(new Pickup(cx, cy + 15));
        targetIvec.addElement(new Pickup(cx + 30, cy - 15));
        targetIvec.addElement(new Pickup(cx + 30, cy + 15));
    }
}
