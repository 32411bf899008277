/*
 * A still obstacle drawn from one of three images chosen by kind at the rising segment's end;
 * update does nothing and handleEvent always returns false without touching the car.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MineObstacle extends Ramp {

    public static Image[] images;

    public final void update() {
    }

    public final void render(Graphics g) {
        // kind indexes the three-image array directly, so only kinds 0 to 2 can be drawn.
        ImageUtil.drawImage(g, images[kind], rising.endX, 227, 33);
    }

   

    public static void loadImages() {
        if (images == null) {
            images = new Image[3];
            for (int i = 0; i < images.length; i++) {
                images[i] = ImageUtil.loadImage(new StringBuffer().append("/obstacle/m").append(i).append(".png").toString());
            }
        }
    }

    public MineObstacle(RampSegment rising, Slope falling, byte kind) {
        super(rising, falling, kind);
    }

    public final boolean handleEvent(Car car) {
        return false;
    }
}
