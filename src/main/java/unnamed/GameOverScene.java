package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.ScreenUtil;

/**
 * The result of the race that just ended; any key goes back to the main menu.
 */
public final class GameOverScene extends Screen {
    /**
     * Set by RaceScene after a won race, with the seconds that were left.
     */
    public static boolean won;
    public static int timeLeft;
    private Image background;

    public final void load() {
        background = ImageUtil.loadImage("/mbg.png");
    }

    public final void unload() {
        background = null;
        // The next race sets these again if it is won.
        won = false;
        timeLeft = 0;
    }

    public final void update() {
    }

    public final void render(Graphics g) {
        ImageUtil.drawImage(g, background, 0, 0, 20);
        Game.highlightFont.drawString(g, "Game Over", 120, 90, 17);
        Game.highlightFont.drawString(g, "Score: " + RaceScene.score, 120, 122, 17);
        if (won) {
            Game.highlightFont.drawString(g, "Time left: " + timeLeft, 120, 138, 17);
        }
        ScreenUtil.drawBottomBar(g, Game.highlightFont, 0, "Menu(*)", "", "");
    }

    public final void keyPressed(int key) {
        if (Game.mainMenu == null) {
            Game.mainMenu = new MainMenu();
        }
        GameCanvas.setScreen(Game.mainMenu);
        Navigator.startTransition((byte) 15);
    }

    public final void keyReleased(int key) {
    }
}
