/*
 * Base for track obstacles made of a rising segment and a falling slope that meet at a peak.
 * Subclasses supply update, render and car handling. create builds a shape starting at startX on
 * ground y 227. Kinds 0 to 2 are mine obstacles that get taller and wider: peaks 35, 60 and 75
 * pixels up, widths 150, 180 and 210. Kind 3 and all other values give low crash bumps 5 pixels
 * up.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Ramp {
    public byte kind;
    public RampSegment rising;
    public Slope falling;

    public abstract void update();

    public abstract void render(Graphics g);

    public abstract boolean handleEvent(Car car);

    /**
     * Spans from the rising start to the falling end; kind 0 gives 150.
     */
    public final int getWidth() {
        return falling.endX - rising.startX;
    }

    public final boolean containsX(int x) {
        // Both ends are inclusive.
        return x >= rising.startX && x <= falling.endX;
    }

    /**
     * The view shows world x worldX at screen x screenX, so its left edge is worldX - screenX. This
     * is true when any part lies inside the 240-pixel window.
     */
    public final boolean overlapsWindow(int screenX, int worldX) {
        // With screenX 40 and worldX 500, the window covers world x 460 to 700, and a ramp
        // touching any part of that range overlaps it.
        return falling.endX >= -screenX + worldX && rising.startX <= (-screenX + worldX) + 240;
    }

    private static CrashObstacle createSmallBump(int startX) {
        RampSegment rising = new RampSegment(startX, 227, startX + 45, 222);
        Slope falling = new Slope(startX + 45, 222, startX + 90, 227);
        return new CrashObstacle(rising, falling, (byte) 4);
    }

    public static Ramp create(int startX, int kind) {
        switch (kind) {
            case 0:
                return new MineObstacle(new RampSegment(startX, 227, startX + 75, 192), new Slope(startX + 75, 192, startX + 150, 227), (byte) 0);
            case 1:
                return new MineObstacle(new RampSegment(startX, 227, startX + 90, 167), new Slope(startX + 90, 167, startX + 180, 227), (byte) 1);
            case 2:
                return new MineObstacle(new RampSegment(startX, 227, startX + 110, 152), new Slope(startX + 110, 152, startX + 210, 227), (byte) 2);
            case 3:
                return new CrashObstacle(new RampSegment(startX, 227, startX + 50, 222), new Slope(startX + 50, 222, startX + 100, 227), (byte) 3);
            case 4:
                return createSmallBump(startX);
            // Unknown kinds fall back to the small bump.
            default:
                return createSmallBump(startX);
        }
    }

    public Ramp(RampSegment rising, Slope falling, byte kind) {
        this.kind = kind;
        this.rising = rising;
        this.falling = falling;
    }
}
