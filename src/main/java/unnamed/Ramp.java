package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Ramp {
    public byte kind;
    public RampSegment first;
    public Slope second;

    public abstract void update();

    public abstract void render(Graphics g);

    public abstract boolean handleEvent(Car car);

    /**
     * Spans from the rising part's start to the falling part's end.
     */
    public final int getWidth() {
        return second.endX - first.startX;
    }

    public final boolean containsX(int x) {
        return x >= first.startX && x <= second.endX;
    }

    /**
     * Negating cameraX gives the view's left edge in world units. This is true when any part lies
     * inside the 240-pixel window.
     */
    public final boolean overlapsWindow(int cameraX, int windowX) {
        return second.endX >= -cameraX + windowX && first.startX <= (-cameraX + windowX) + 240;
    }

    private static CrashObstacle createSmallBump(int startX) {
        RampSegment dp = new RampSegment(startX, 227, startX + 45, 222);
        Slope rp = new Slope(startX + 45, 222, startX + 90, 227);
        return new CrashObstacle(dp, rp, (byte) 4);
    }

    /**
     * Kinds 0 to 2 are mines of growing size; kind 0, for example, is 150 wide and 35 high. Kind 3
     * and above give bumps only 5 high.
     */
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
            default:
                return createSmallBump(startX);
        }
    }

    public Ramp(RampSegment descent, Slope runway, byte rampType) {
        this.kind = rampType;
        this.first = descent;
        this.second = runway;
    }
}
