package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds a six-frame backdrop and the tiles that cover a 240 px wide view.
 */
public final class ScrollBackground
{
    final int viewHeight;
    final int tileWidth;
    final int frameCount;
    final int tileCount;
    Image[] frames;
    Image[] visibleFrames;
    int[] offsets;
    int nextFrame;

    private void initTiles()
    {

        for(int i = 0; i < visibleFrames.length; i++)
        {
            visibleFrames[i] = frames[i];
            offsets[i] = tileWidth * i;
            // After filling three tiles from 0, nextFrame is 3.
            nextFrame = ++nextFrame % frameCount;
        }
    }

    /**
     * Draws the tiles across the view at their offsets, dy pixels lower, and moves them a step
     * left. A tile that has left the view comes back on the right with the next frame.
     */
    public final void draw(Graphics g, int dy)
    {
        for(int i = 0; i < visibleFrames.length; i++)
        {
            ImageUtil.drawImage(g, visibleFrames[i], offsets[i], dy, 20);
            offsets[i]--;
            if(offsets[i] + tileWidth <= 0)
            {
                offsets[i] += tileCount * tileWidth;
                visibleFrames[i] = frames[nextFrame];
                nextFrame = ++nextFrame % frameCount;
            }
        }
    }

    public ScrollBackground(String filePrefix, int initNextFrame, int initXOffset, int cycleInterval)
    {
        frameCount = 6;
        tileWidth = 128;
        // With 128 px tiles this gives 240 / 128 + 2 = 3 tiles, offsets 0, 128 and 256. tileCount
        // must not exceed frameCount, because initTiles copies frames by index.
        tileCount = 240 / tileWidth + (240 == tileWidth ? 1 : 2);
        viewHeight = 190;

        frames = new Image[frameCount];

        for(int i = 0; i < frames.length; i++)
        {
            frames[i] = ImageUtil.loadImage(new StringBuffer(filePrefix).append(i).append(".png").toString());
        }

        visibleFrames = new Image[tileCount];
        offsets = new int[tileCount];
        initTiles();
    }
}
