package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The pause menu of a race, in the order of RaceScene's choices.
 */
public final class Menu {
    final Image background = ImageUtil.loadImage("/mbg.png");
    final String[] options = {"Resume", "Restart", "Main menu", "Exit"};
    int selected;
    final RaceScene owner;

    public Menu(RaceScene owner) {
        this.owner = owner;
    }
}
