package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen of the game. GameCanvas paints the current screen once a frame and hands it the keys.
 */
public abstract class Screen {
    /**
     * 0 when the screen runs; any other value while the transition onto it is drawn.
     */
    public byte transitionState;

    public abstract void load();

    public abstract void unload();

    public abstract void update();

    public abstract void render(Graphics g);

    public abstract void keyPressed(int key);

    public abstract void keyReleased(int key);

    public void onTick() {
    }

    /**
     * One frame: the transition while it runs, else update, render and tick. The tick comes last
     * because it may leave the screen, which unloads what render draws.
     */
    public final void paint(Graphics g) {
        if (transitionState != 0) {
            // The old screen's picture slides out while the new one's slides in.
            int dx = Navigator.direction() * Navigator.step * Navigator.STEP_PIXELS;
            g.drawImage(GameCanvas.previousFrame, dx, 0, 20);
            g.drawImage(GameCanvas.currentFrame, dx - Navigator.direction() * 240, 0, 20);
            if (++Navigator.step * Navigator.STEP_PIXELS >= 240) {
                transitionState = 0;
            }
            return;
        }
        update();
        render(g);
        onTick();
    }
}
