package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.Game;
import main.ScreenUtil;

public final class AboutScreen extends Screen {

    String[] lines;
    private ListMenu listMenu;
    private Image background;

    public final void load() {
        this.background = ImageUtil.loadImage("/mbg.png");
        this.lines = TextWrapper.wrap("About Acme Games| |Did you know that blowfish is a fatal delicacy? Now experience the same heart pounding but yet deliciously prepared menu of games @www.acmegames.example |What r u waiting for? |Get hooked!", 200, Game.highlightFont);
        this.listMenu = new ListMenu(this.lines.length, 7);
    }

    public final void unload() {
        this.background = null;
        this.lines = null;
        this.listMenu = null;
    }

    public final void update() {
    }

    public final void render(Graphics g) {
        ImageUtil.drawImage(g, this.background, 0, 0, 20);
        // setScreen calls unload on this screen, which nulls lines and listMenu together, so this
        // check also keeps listMenu from being read after unload.
        if (this.lines != null) {
            // Runs from the menu's top index for at most visibleRows rows, stopping early at the
            // end of the array.
            for (int row = this.listMenu.getTopIndex(); row < this.listMenu.getTopIndex() + this.listMenu.visibleRows && row < this.lines.length; row++) {
                // the first line is the centered title, the rest are left aligned
                if (row == 0) {
                    // Rows sit 16 pixels apart (shift by 4), measured from the top visible row:
                    // with top index 2, row 4 lands at 92 + 32 = 124. The title is drawn only
                    // while the top index is 0.
                    Game.highlightFont.drawString(g, this.lines[row].trim(), 120, 92 + ((row - this.listMenu.getTopIndex()) << 4), 17);
                } else {
                    Game.highlightFont.drawString(g, this.lines[row].trim(), 20, 92 + ((row - this.listMenu.getTopIndex()) << 4), 20);
                }
            }
        }
        ScreenUtil.drawBottomBar(g, Game.highlightFont, 0, "Menu(*)", "", "");
    }

    public final void keyPressed(int key) {
        if (Input.isUp(key)) {
            this.listMenu.scrollUp();
        } else if (Input.isDown(key)) {
            this.listMenu.scrollDown();
        } else if (Input.isLeftSoft(key) || Input.isStar(key)) {
            // The main menu is created on first need and reused on later visits.
            if (Game.mainMenu == null) {
                Game.mainMenu = new MainMenu();
            }
            // setScreen switches without capturing frames; the transition is started separately
            // right after.
            GameCanvas.setScreen(Game.mainMenu);
            Navigator.startTransition((byte) 15);
        }
    }

    public final void keyReleased(int key) {
    }

    public final void onPause() {
    }
}
