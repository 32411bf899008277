/*
 * A three-step startup screen. First a logo with a progress bar fills over about 40 updates. Then
 * a sound prompt where the soft keys set the sound option. Then an intro image, during which the
 * intro sound plays once if enabled and any action key moves to the main menu with a transition.
 * Images are dropped on each state change and reloaded lazily by render for the next state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.Game;
import main.ScreenUtil;

public final class IntroScreen extends Screen {
    private static final byte STATE_LOADING = 0;
    private static final byte STATE_SOUND_PROMPT = 1;
    private static final byte STATE_INTRO = 2;
    private int progress;
    /**
     * Static, so the state is shared by all instances; load and unload both reset it to loading.
     */
    private static int state = STATE_LOADING;
    private Image image;

    public final void load() {
        this.image = ImageUtil.loadImage("/logo.png");
        this.progress = 0;
        state = STATE_LOADING;
    }

    public final void unload() {
        this.image = null;
        this.progress = 0;
        state = STATE_LOADING;
    }

    public final void update() {
        switch (state) {
            case STATE_LOADING:
                // The bar grows 3 pixels per update. From 0 it reaches 120 after 40 updates and
                // passes it on the 41st (123), which is capped to 120 so the fill stays inside the
                // frame. The logo is dropped so that render loads the prompt image.
                this.progress += 3;
                if (this.progress > 120) {
                    this.progress = 120;
                    this.image = null;
                    state = STATE_SOUND_PROMPT;
                    return;
                }
                return;
            case STATE_INTRO:
                // The key that leaves the prompt resets progress to 0, so it acts as a once flag:
                // the sound starts only on the first update in this state. Play errors are ignored
                // so the intro still shows.
                if (this.progress == 0) {
                    if (Game.soundEnabled && Game.soundPlayer != null) {
                        Game.soundPlayer.load(Game.introSound);
                        try {
                            Game.soundPlayer.play();
                        } catch (Exception e) {
                        }
                    }
                    this.progress++;
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void render(Graphics g) {
        ScreenUtil.clearScreen(g, 16777215);
        switch (state) {
            case STATE_LOADING:
                ImageUtil.drawImage(g, this.image, 120, 130, 3);
                g.setColor(0);
                g.drawRect(60, 208, 120, 8);
                g.setColor(16711680);
                // The fill starts one pixel inside the outline at 61, 209 and is progress pixels
                // wide, so progress 60 fills half the bar.
                g.fillRect(61, 209, this.progress, 7);
                return;
            case STATE_SOUND_PROMPT:
                if (this.image == null) {
                    // The state change nulled the image, so the next state's picture is loaded on
                    // its first render.
                    this.image = ImageUtil.loadImage("/sound.png");
                }
                ImageUtil.drawImage(g, this.image, 120, 130, 3);
                ScreenUtil.drawBottomBar(g, Game.highlightFont, 0, "No(*)", "", "Yes(#)");
                return;
            case STATE_INTRO:
                if (this.image == null) {
                    this.image = ImageUtil.loadImage("/intro.png");
                }
                ImageUtil.drawImage(g, this.image, 0, 0, 20);
                return;
            default:
                return;
        }
    }

    public final void onPause() {
    }

    public final void keyPressed(int key) {
        switch (state) {
            case STATE_LOADING:
                // Keys are ignored until loading completes.
                return;
            case STATE_SOUND_PROMPT:
                // No (left soft or star) and Yes (right soft or pound) match the bar labels. Both
                // clear the image and reset progress, so the intro loads its picture and runs its
                // one-time sound step.
                if (Input.isLeftSoft(key) || Input.isStar(key)) {
                    Game.soundEnabled = false;
                    this.image = null;
                    state = STATE_INTRO;
                    this.progress = 0;
                    return;
                } else if (Input.isRightSoft(key) || Input.isPound(key)) {
                    Game.soundEnabled = true;
                    this.image = null;
                    state = STATE_INTRO;
                    this.progress = 0;
                    return;
                } else {
                    return;
                }
            case STATE_INTRO:
                if (Input.isFire(key) || Input.isLeftSoft(key) || Input.isStar(key) || Input.isRightSoft(key) || Input.isPound(key)) {
                    // The main menu is created once and reused; changeScreen gives a captured
                    // transition here.
                    if (Game.mainMenu == null) {
                        Game.mainMenu = new MainMenu();
                    }
                    GameCanvas.changeScreen(Game.mainMenu, (byte) 8);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void keyReleased(int key) {
    }
}
