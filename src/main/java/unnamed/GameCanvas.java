/*
 * Drives the game. start runs initialize and then a thread whose loop repaints about every 60 ms
 * while not paused, until stop is called. A single static current screen is shared by the static
 * switch methods and the instance paint and key handlers. That screen paints through a 240 by 260
 * back buffer and receives key events. changeScreen captures before and after frames and starts a
 * transition, while setScreen swaps screens without them.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class GameCanvas extends Canvas implements Runnable {
    private static Screen currentScreen;
    private boolean stopped;
    private boolean paused;
    private static Thread gameThread;
    private static long frameStart;
    private static long now;
    private static long frameDuration;
    private static long sleepMillis;
    private long lastFpsTime;
    private static int fps;
    private static long fpsWindowMillis;
    /**
     * Snapshots made by changeScreen: the outgoing screen's last render and the incoming screen's
     * first render. setScreen clears both.
     */
    static Image previousFrame;
    static Image currentFrame;
    private Image backBuffer;
    private Graphics backGraphics;
    private boolean useBuffer=true;

    public abstract void initialize();

    public final void start() {
        // initialize runs on the caller's thread before the game thread exists, so it completes
        // before run's first repaint.
        initialize();
        gameThread = new Thread(this);
        gameThread.start();
    }

    public final void stop() {
        // The loop ends after its current pass. Clearing currentScreen makes paint and the key
        // handlers return at once.
        this.stopped = true;
        currentScreen = null;
    }

    public final void resume() {
        this.paused = false;
    }

    public final void pause() {
        this.paused = true;
    }

    protected void paint(Graphics g) {
        if (currentScreen == null) {
            return;
        }
        // The screen paints into the off-screen image, which is then copied in one drawImage at
        // the top-left (anchor 20 is TOP | LEFT).
        if (this.useBuffer) {
            currentScreen.paint(this.backGraphics);
            g.drawImage(this.backBuffer, 0, 0, 20);
        } else {
            currentScreen.paint(g);
        }

    }

    public void keyPressed(int keyCode) {
        // Keys reach the screen only when no transition runs (state 0); otherwise they are
        // dropped, and so are keys with no current screen, as after stop().
        if (currentScreen == null) {
            return;
        }
        if (currentScreen.transitionState == 0) {
            currentScreen.keyPressed(keyCode);
        }
    }

    public void keyReleased(int keyCode) {
        if (currentScreen == null) {
            return;
        }
        if (currentScreen.transitionState == 0) {
            currentScreen.keyReleased(keyCode);
        }
    }

    public static void changeScreen(Screen screen, byte transition) {
        if (screen == null) {
            return;
        }
        Screen old = currentScreen;
        if (screen == old) {
            return;
        }
        // The old screen is rendered into previousFrame before it is unloaded, while it still
        // holds its resources. The new screen gets transitionState 1, so keyPressed drops keys
        // until that state is back to 0.
        if (old != null) {
            previousFrame = Image.createImage(240, 260);
            Graphics g = previousFrame.getGraphics();
            old.render(g);
            old.unload();
            System.gc();
            screen.load();
            screen.transitionState = 1;
        } else {
            // For the first screen there is nothing to capture, and transitionState is left as it
            // is.
            screen.load();
        }
        // The new screen renders once into currentFrame right after load, before it becomes
        // current.
        currentFrame = Image.createImage(240, 260);
        Graphics g = currentFrame.getGraphics();
        screen.render(g);
        Navigator.startTransition(transition);
        currentScreen = screen;
    }

    public static void setScreen(Screen screen) {
        if (screen == null) {
            return;
        }
        if (screen == currentScreen) {
            return;
        }
        // A switch with no transition drops stale snapshots. The old screen is unloaded before gc
        // so that its memory can be reclaimed before the new screen loads.
        previousFrame = null;
        currentFrame = null;
        if (currentScreen != null) {
            currentScreen.unload();
        }
        System.gc();
        screen.load();
        currentScreen = screen;
    }

    public void run() {
        // Initial repaint
        serviceRepaints();
        repaint();
        now = System.currentTimeMillis();
        do {
            if (!this.paused) {
                frameStart = System.currentTimeMillis();
                repaint();
                now = System.currentTimeMillis();
                frameDuration = now - frameStart;
                // Aims at 60 ms per pass: a 15 ms pass sleeps 45 ms. A 55 ms pass would sleep 5
                // ms, but that is raised to the 10 ms floor below.
                sleepMillis = 60 - frameDuration;
                if (this.lastFpsTime == 0L) {
                    this.lastFpsTime = System.currentTimeMillis();
                }
                long sinceLastFrame = System.currentTimeMillis() - this.lastFpsTime;
                // Elapsed time between passes accumulates. Past 1000 ms the counter restarts and
                // 1000 is subtracted, so a 1030 ms window carries 30 ms into the next second, and
                // fps counts passes since the latest boundary.
                fpsWindowMillis += sinceLastFrame;
                this.lastFpsTime = System.currentTimeMillis();
                if (fpsWindowMillis > 1000) {
                    fps = 0;
                    fpsWindowMillis -= 1000;
                }
                fps++;
                if (sleepMillis < 10) {
                    sleepMillis = 10;
                }
                try {
                    Thread.sleep(sleepMillis);
                } catch (InterruptedException ie) {
                }
            } else {
                try {
                    // While paused there is no repaint; the flag is polled every 60 ms.
                    Thread.sleep(60);
                } catch (InterruptedException ie) {
                }
            }
        } while (!this.stopped);
    }

    protected GameCanvas() {
        // Field initializers run before the constructor body, so useBuffer is already true here
        // and the back buffer always exists before paint.
        if(this.useBuffer){
            this.backBuffer=Image.createImage(240, 260);
            this.backGraphics=this.backBuffer.getGraphics();
        }
        setFullScreenMode(true);
    }
}
