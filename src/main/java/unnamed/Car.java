package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A truck: its body rides the ramps, driven by the keys or, with autoDrive, by itself.
 */
public final class Car {
    /**
     * A landing falling faster than this (hundredths of a pixel a step) costs a life. The green
     * truck's own jumps land at up to 1800, a fall from the top of the screen at 2000.
     */
    static final int HARD_LANDING = 1850;
    /**
     * Steps a crash lasts.
     */
    static final int CRASH_STEPS = 20;
    private static final String[] IMAGE_PATHS = {"/rcar.png", "/gcar.png", "/bcar.png"};
    private static final int[] COLORS = {0xFF0000, 0x00C000, 0x0000FF};
    static Image[] images;

    final byte truck;
    public TruckBody body;
    public int health;
    /**
     * 0 drives; 1 is a crash, during which the keys do nothing.
     */
    public byte state;
    private int crashTimer;
    public boolean steerLeft;
    public boolean steerRight;
    public boolean accelerate;
    public boolean brake;
    public boolean autoDrive;
    public boolean onRamp;
    public int hits;

    public Car(byte truck, boolean autoDrive) {
        this.truck = truck;
        this.autoDrive = autoDrive;
        reset();
    }

    public static void loadImages() {
        images = new Image[IMAGE_PATHS.length];
        for (int i = 0; i < images.length; i++) {
            images[i] = ImageUtil.loadImage(IMAGE_PATHS[i]);
        }
    }

    public static void unloadImages() {
        images = null;
    }

    /**
     * Back to the start line, standing, with three lives.
     */
    public final void reset() {
        body = new TruckBody(truck);
        body.bodyHeight = ImageUtil.height(images[truck]);
        body.posY = 227 - body.bodyHeight;
        health = 3;
        state = 0;
        crashTimer = 0;
        hits = 0;
        onRamp = false;
        clearKeys();
    }

    private void clearKeys() {
        steerLeft = false;
        steerRight = false;
        accelerate = false;
        brake = false;
    }

    /**
     * One step over the ramp under the car: Right or Up drives forward, Left or Down slows and
     * reverses. A hard landing costs a life and a short crash.
     */
    public final void applyRamp(Ramp ramp) {
        if (state != 0 && --crashTimer <= 0) {
            state = 0;
        }
        boolean forward = state == 0 && (autoDrive || steerRight || accelerate);
        boolean back = state == 0 && !autoDrive && (steerLeft || brake);
        boolean inAir = body.state == 3;
        int fallSpeed = body.prevVerticalSpeed;
        body.update(ramp, truck, false, back, forward);
        onRamp = body.state == 1 || body.state == 2;
        // Touching down ends the fall: the car stands on a surface or bounces up from the ground.
        boolean landed = body.state != 3 || body.verticalSpeed < 0;
        if (inAir && landed && fallSpeed > HARD_LANDING && state == 0) {
            health--;
            state = 1;
            crashTimer = CRASH_STEPS;
            clearKeys();
        }
    }

    /**
     * The speed as a percentage of the truck's top speed.
     */
    public final int getSpeedPercent() {
        return Math.abs(body.speed) / body.maxForward;
    }

    /**
     * The truck at its place in the world; it blinks while crashed.
     */
    public final void render(Graphics g) {
        if (state != 0 && (crashTimer & 2) != 0) {
            return;
        }
        ImageUtil.drawImage(g, images[truck], body.posX, body.posY, 17);
    }

    /**
     * A mark in the truck's colour on a line across the top of the screen, as far along as the
     * truck is along the lap.
     */
    public final void render(Graphics g, int trackEnd) {
        g.setColor(0x888888);
        g.drawLine(20, 44, 220, 44);
        g.setColor(COLORS[truck]);
        g.fillRect(20 + body.posX * 200 / trackEnd - 3, 41, 6, 6);
    }
}
