/*
 * Thin static helpers over the MIDP Image. Loading logs the path and returns null on an
 * IOException, and the other helpers forward straight to Graphics.drawImage and the image's size.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageUtil {
    private ImageUtil() {
    }

    /**
     * Loads an image from the application's resources; null when it cannot be read.
     */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            // Only an IOException is caught, and the path is printed so a missing resource shows
            // in the console.
            System.out.println("No image " + path);
            return null;
        }
    }

    public static void drawImage(Graphics g, Image img, int x, int y, int anchor) {
        g.drawImage(img, x, y, anchor);
    }

    public static int width(Image img) {
        return img.getWidth();
    }

    public static int height(Image img) {
        return img.getHeight();
    }
}
