package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A gold coin, SIZE pixels wide, its top left corner at x, y.
 */
public final class Pickup {
    static final int SIZE = 16;
    private static final int[] FRAME_WIDTHS = {16, 10, 4, 10};
    public int x;
    public int y;
    public boolean active = true;

    public Pickup(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Like Ramp.overlapsWindow, and only while the coin is still there.
     */
    public final boolean overlapsWindow(int screenX, int worldX) {
        return active && x + SIZE >= -screenX + worldX && x <= (-screenX + worldX) + 240;
    }

    /**
     * One of four frames of a spinning coin.
     */
    public final void render(Graphics g, int frame) {
        int w = FRAME_WIDTHS[frame];
        g.setColor(0xFFCC00);
        g.fillArc(x + (SIZE - w) / 2, y, w, SIZE, 0, 360);
        g.setColor(0x996600);
        g.drawArc(x + (SIZE - w) / 2, y, w, SIZE, 0, 360);
    }

    /**
     * True while the coin is there and the truck's body touches it.
     */
    public final boolean collectedBy(Car car) {
        int halfWidth = ImageUtil.width(Car.images[car.truck]) / 2;
        TruckBody body = car.body;
        return active && body.posX + halfWidth > x && body.posX - halfWidth < x + SIZE
                && body.posY + body.bodyHeight > y && body.posY < y + SIZE;
    }
}
