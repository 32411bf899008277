/*
 * Shows four tutorial pages, each pairing wrapped help text with a short demo track that a car
 * drives over in a loop. setupPage rebuilds the text, track and car position for the static page
 * index. update runs contact with the obstacle under the car and applies it to the car. render
 * draws the scrolled track, updates obstacles, collects coins on page 2, wraps the car back once
 * it passes the track end, then draws the visible text lines. load must run before update or
 * render, since both use the car, obstacles and scroller that load creates.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.ScreenUtil;
import main.Texts;

public final class InstructionScreen extends Screen {

    private TextScroller textScroller;
    String[] lines;
    private Image background;
    private Car car;
    private Ramp currentObstacle;
    private Ramp[] obstacles;
    /**
     * Static, so every instance shares it; load sets it back to 0.
     */
    private static byte page;
    /**
     * Screen x at which the car appears, because the track is shifted by scrollX - car.body.posX.
     */
    private int scrollX = 70;
    /**
     * Once the car's x passes this value, render moves the car to its negative.
     */
    private int trackLength = 0;
    private int tick;
    private ScoreTicker coinEffect;

    private void setupPage() {
        // Text is wrapped to 200 pixels, the same width as the clip that render uses for the demo
        // area.
        lines = TextWrapper.wrap(Texts.pages[page], 200, Game.highlightFont);
        textScroller = new TextScroller(lines.length, 7);
        switch (page) {
            case 0:
                obstacles = TrackGenerator.buildSingle(100);
                // The demo builders leave TrackGenerator.nextX unchanged, so this adds 480 to the
                // value from the last generate call, or to 0 if generate never ran.
                trackLength = TrackGenerator.nextX + 480;
                currentObstacle = obstacles[0];
                car.body.posX = 50;
                return;
            case 1:
                obstacles = TrackGenerator.buildSingle(100);
                trackLength = TrackGenerator.nextX + 480;
                currentObstacle = obstacles[0];
                car.body.posX = 50;
                return;
            case 2:
                // buildCoinGridDemo appends coins to the shared coinList. Starting with a fresh Vector
                // stops coins piling up each time this page is revisited, and render() needs a
                // non-null list here.
                TrackGenerator.coinList = new Vector();
                obstacles = TrackGenerator.buildCoinGridDemo(100);
                trackLength = TrackGenerator.nextX + 480;
                currentObstacle = obstacles[0];
                if (coinEffect == null) {
                    coinEffect = new ScoreTicker();
                }
                car.body.posX = 50;
                return;
            case 3:
                obstacles = TrackGenerator.buildCarRowDemo(100);
                trackLength = TrackGenerator.nextX + 480;
                currentObstacle = obstacles[0];
                // CrashObstacle images are loaded only for this page, and unload clears them
                // again.
                CrashObstacle.loadImages();
                car.body.posX = 50;
                return;
            default:
                return;
        }
    }

    public final void load() {
        background = ImageUtil.loadImage("/mbg.png");
        page = 0;
        Car.loadImages();
        MineObstacle.loadImages();
        car = new Car((byte) 0, true);
        car.autoDrive = true;
        setupPage();
    }

    public final void unload() {
        coinEffect = null;
        background = null;
        textScroller = null;
        lines = null;
        // Nulling the static arrays matters because MineObstacle.loadImages skips loading while
        // its array is non-null.
        MineObstacle.images = null;
        CrashObstacle.images = null;
        Car.unloadImages();
        car = null;
        currentObstacle = null;
        obstacles = null;
    }

    public final void keyPressed(int key) {
        if (Input.isLeftSoft(key) || Input.isBack(key)) {
            if (Game.mainMenu == null) {
                Game.mainMenu = new MainMenu();
            }
            GameCanvas.setScreen(Game.mainMenu);
            Navigator.startTransition((byte) 15);
        } else if (Input.isRightSoft(key)) {
            // Increment, then modulo, so page 3 wraps to 0.
            page = (byte) (++page % 4);
            setupPage();
        }
    }

    public final void keyReleased(int i) {
    }

    public final void update() {
        // Only the first obstacle whose x range holds the car gets handleEvent; if none does, the
        // previous currentObstacle is still applied below.
        for (int i = 0; i < obstacles.length; i++) {
            if (obstacles[i].containsX(car.body.posX)) {
                currentObstacle = obstacles[i];
                currentObstacle.handleEvent(car);
                break;
            }
        }
        car.applyRamp(currentObstacle);
        // tick picks the coin animation frame in render.
        tick++;
    }

    public final void render(Graphics g) {
        ImageUtil.drawImage(g, background, 0, 0, 20);
        Game.highlightFont.drawString(g, "Instruction", 120, 90, 17);
        // Clip to the 200-pixel demo window starting at x 20, so the scrolled track draws nothing
        // outside it.
        g.setClip(20, 0, 200, 260);
        switch (page) {
            case 0:
            case 1:
                // Puts the car's world x at screen x scrollX and lifts everything 30 pixels; the
                // translate after car.render undoes this.
                g.translate(scrollX - car.body.posX, -30);
                for (int i = 0; i < obstacles.length; i++) {
                    if (obstacles[i].overlapsWindow(scrollX, car.body.posX)) {
                        obstacles[i].render(g);
                    }
                    // Obstacles are updated here whether visible or not, so their animations
                    // advance once per painted frame.
                    obstacles[i].update();
                }
                car.render(g);
                g.translate(-scrollX + car.body.posX, 30);
                // Wrapping to -trackLength replays the whole demo from far left of the first
                // obstacle.
                if (car.body.posX > trackLength) {
                    car.body.posX = -trackLength;
                }
                break;
            case 2:
                g.translate(scrollX - car.body.posX, -30);
                for (int i = 0; i < obstacles.length; i++) {
                    if (obstacles[i].overlapsWindow(scrollX, car.body.posX)) {
                        obstacles[i].render(g);
                    }
                    obstacles[i].update();
                }
                if (coinEffect != null) {
                    coinEffect.update();
                    coinEffect.color = 16776960;
                    coinEffect.render(g);
                }
                for (int i = 0; i < TrackGenerator.coinList.size(); i++) {
                    Pickup coin = (Pickup) TrackGenerator.coinList.elementAt(i);
                    if (coin.overlapsWindow(scrollX, car.body.posX)) {
                        // The frame changes every five ticks across four frames; tick 23 gives 4 %
                        // 4 = 0.
                        coin.render(g, tick / 5 % 4);
                        if (coin.collectedBy(car)) {
                            coin.active = false;
                            // setupPage always creates coinEffect for page 2, so it is non-null
                            // here.
                            coinEffect.add(coin.x + 10, coin.y - 20, 4);
                        }
                    }
                }
                car.render(g);
                g.translate(-scrollX + car.body.posX, 30);
                if (car.body.posX > trackLength) {
                    car.body.posX = -trackLength;
                }
                break;
            case 3:
                g.translate(scrollX - car.body.posX, -30);
                for (int i = 0; i < obstacles.length; i++) {
                    if (obstacles[i].overlapsWindow(scrollX, car.body.posX)) {
                        obstacles[i].render(g);
                    }
                    obstacles[i].update();
                }
                car.render(g);
                g.translate(-scrollX + car.body.posX, 30);
                if (car.body.posX > trackLength) {
                    car.body.posX = -trackLength;
                }
                break;
        }
        // Restore the full-screen clip before drawing the text and the bottom bar.
        g.setClip(0, 0, 240, 260);

        // Visible text lines are 16 pixels apart from y 212, lifted as far as needed for the last
        // one to end above the bottom bar. For example, three lines of height 12 start at 204.
        int rows = Math.min(textScroller.visibleCount, lines.length);
        int startY = Math.min(120, 184 - (rows << 4) - 2 * Game.highlightFont.getHeight());
        // At most visibleCount lines are drawn from firstVisibleLine, fewer when lines runs out.
        for (int i = textScroller.firstVisibleLine(); i < textScroller.firstVisibleLine() + textScroller.visibleCount && i < lines.length; i++) {
            // Subtraction binds tighter than <<, so this is (i - first) * 16. For example, the
            // second visible row gives 92 + 16 + 120 = 228.
            Game.highlightFont.drawString(g, lines[i].trim(), 120, 92 + (i - textScroller.firstVisibleLine() << 4) + startY, 17);
        }
        ScreenUtil.drawBottomBar(g, Game.highlightFont, 0, "Menu(*)", "", "Next(#)");
    }

    public final void onTick() {
    }
}
