/*
 * Appends fixed pickup formations to a caller's vector around a center point, with pickups spaced
 * 30 pixels apart. Column and row use fixed heights, while corners and grid are placed around cx
 * and cy.
 */
package unnamed;

import java.util.Vector;

final class PatternFactory {
    public static void addColumn(Vector coins, int cx, int cy) {
        // Three pickups stacked at y 117, 147 and 177 on x cx.
        coins.addElement(new Pickup(cx, 117));
        coins.addElement(new Pickup(cx, 147));
        coins.addElement(new Pickup(cx, 177));
    }

    public static void addRow(Vector coins, int cx, int cy) {
        coins.addElement(new Pickup(cx - 30, 107));
        coins.addElement(new Pickup(cx, 107));
        coins.addElement(new Pickup(cx + 30, 107));
    }

    public static void addCorners(Vector coins, int cx, int cy) {
        // Four pickups at the corners of a 30-pixel square centered on cx, cy.
        coins.addElement(new Pickup(cx - 15, cy - 15));
        coins.addElement(new Pickup(cx - 15, cy + 15));
        coins.addElement(new Pickup(cx + 15, cy - 15));
        coins.addElement(new Pickup(cx + 15, cy + 15));
    }

    public static void addGrid(Vector coins, int cx, int cy) {
        // Three columns 30 apart by two rows 30 apart, six pickups in all.
        coins.addElement(new Pickup(cx - 30, cy - 15));
        coins.addElement(new Pickup(cx - 30, cy + 15));
        coins.addElement(new Pickup(cx, cy - 15));
        coins.addElement(new Pickup(cx, cy + 15));
        coins.addElement(new Pickup(cx + 30, cy - 15));
        coins.addElement(new Pickup(cx + 30, cy + 15));
    }
}
