/*
 * Draws four options over a background and moves a wrapping selection with Up and Down. Select
 * opens the chosen screen with a forward transition or quits. The background is loaded in load and
 * dropped in unload, so render needs load to have run first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;
import main.Game;
import main.ScreenUtil;

/**
 * The main menu.
 */
public final class MainMenu extends Screen {
    private final String[] options = {"Play", "Instructions", "About", "Exit"};
    private int selected;
    private Image background;

    public final void load() {
        background = ImageUtil.loadImage("/mbg.png");
    }

    public final void unload() {
        background = null;
    }

    public final void update() {
    }

    public final void render(Graphics g) {
        ImageUtil.drawImage(g, background, 0, 0, 20);
        for (int i = 0; i < options.length; i++) {
            // Rows like ModeSelectScreen's: 19 px apart from y 90, a red bar on the selected one.
            g.setColor(selected == i ? 0xFF0000 : 0x333333);
            g.fillRect(21, 90 + i * 19, 198, Game.highlightFont.getHeight());
            (selected == i ? Game.highlightFont : Game.dimFont).drawString(g, options[i], 120, 90 + i * 19, 17);
        }
        ScreenUtil.drawBottomBar(g, Game.highlightFont, 0, "", "", "Select(#)");
    }

    public final void keyPressed(int key) {
        if (Input.isUp(key)) {
            // Adding length - 1 instead of subtracting one keeps the modulus non-negative: from 0
            // the selection wraps to 3.
            selected = (selected + options.length - 1) % options.length;
        } else if (Input.isDown(key)) {
            selected = (selected + 1) % options.length;
        } else if (Input.isSelect(key)) {
            switch (selected) {
                case 0:
                    // The mode screen is created once and kept in Game, while the Instructions and
                    // About screens are new on each visit.
                    if (Game.modeSelect == null) {
                        Game.modeSelect = new ModeSelectScreen();
                    }
                    GameCanvas.changeScreen(Game.modeSelect, (byte) 8);
                    break;
                case 1:
                    GameCanvas.changeScreen(new InstructionScreen(), (byte) 8);
                    break;
                case 2:
                    GameCanvas.changeScreen(new AboutScreen(), (byte) 8);
                    break;
                // Index 3, Exit, ends the MIDlet.
                default:
                    AppMIDlet.quit();
                    break;
            }
        }
    }

    public final void keyReleased(int key) {
    }
}
