package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The race's title and its shine, shown while the race starts.
 */
public final class Logo {
    Image logoImage = ImageUtil.loadImage("/title.png");
    Image shineImage = ImageUtil.loadImage("/shine.png");
}
