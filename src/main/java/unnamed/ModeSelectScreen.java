/*
 * Lets the player pick a game mode and, for challenge mode, a level, then passes a difficulty
 * value to RaceScene and opens the truck chooser. state 0 is the mode list, 1 the challenge level
 * list and 2 the race confirmation. keyPressed moves between these and render draws the matching
 * view. unlockedLevel is static and public and limits which levels can be chosen, and load resets
 * mode, level and state each time the screen opens.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.ScreenUtil;

public final class ModeSelectScreen extends Screen {

    /**
     * 0 mode list, 1 challenge levels, 2 race confirmation.
     */
    private static byte state = 0; 
    private Image background;
    private Image arrowIcon;
    private Image lockIcon;
    /**
     * Level n can be chosen only when n < unlockedLevel, so the starting value 1 leaves only level
     * 0 open.
     */
    public static int unlockedLevel = 1;
    private static byte selectedMode = 0;
    private static byte selectedLevel = 0;
    /**
     * Counts update calls for the arrow bob; unload resets it.
     */
    private int tick;
    private String[] options;

    public final void load() {
        options = new String[]{"Challenge Mode", "Race Mode"};
        background = ImageUtil.loadImage("/mbg.png");
        arrowIcon = ImageUtil.loadImage("/arr-b.png");
        lockIcon = ImageUtil.loadImage("/lock.png");
        selectedLevel = 0;
        selectedMode = 0;
        state = 0;
    }

    public final void unload() {
        options = null;
        tick = 0;
        background = null;
        arrowIcon = null;
        lockIcon = null;
    }

    public final void keyPressed(int key) {
        switch (state) {
            case 0:
                if (Input.isLeftSoft(key)) {
                    if (Game.mainMenu == null) {
                        Game.mainMenu = new MainMenu();
                    }
                    GameCanvas.setScreen(Game.mainMenu);
                    Navigator.startTransition((byte) 15);
                } else if (Input.isRightSoft(key)) {
                    // selectedMode only ever holds 0 or 1, so one of these cases always matches.
                    switch (selectedMode) {
                        case 0:
                            state = 1;
                            return;
                        case 1:
                            state = 2;
                            return;
                    }
                } else if (Input.isUp(key)) {
                    selectedMode = 0;
                } else if (Input.isDown(key)) {
                    selectedMode = 1;
                }
                break;

            case 1:
                if (Input.isRightSoft(key)) {
                    if (Game.truckChooser == null) {
                        Game.truckChooser = new TruckChooser();
                    }
                    // Levels 0 to 2 pass straight through as the difficulty, while race mode
                    // passes 3.
                    RaceScene.difficulty = selectedLevel;
                    GameCanvas.setScreen(Game.truckChooser);
                } else if (Input.isLeftSoft(key)) {
                    // Going back keeps the highlight on the mode just left: 0 from the level list
                    // and 1 from the race screen.
                    selectedMode = 0;
                    state = 0;
                } else if (Input.isUp(key)) {
                    // Up stops at level 0, and down at level 2 does nothing.
                    selectedLevel = selectedLevel > 0 ? (byte) (selectedLevel - 1) : selectedLevel;
                } else if (Input.isDown(key) && selectedLevel < 2) {
                    // the next level can only be chosen once it has been unlocked
                    if (selectedLevel + 1 < unlockedLevel) {
                        // With unlockedLevel 2, down from level 0 reaches 1 because 1 < 2, but
                        // down from level 1 shows the locked tip because 2 < 2 fails.
                        selectedLevel++;
                    } else {
                        MessageBox.showMessage("Tips", "It's locked!");
                    }
                }
                break;

            case 2:
                if (Input.isRightSoft(key)) {
                    if (Game.truckChooser == null) {
                        Game.truckChooser = new TruckChooser();
                    }
                    RaceScene.difficulty = 3;
                    GameCanvas.setScreen(Game.truckChooser);
                } else if (Input.isLeftSoft(key)) {
                    selectedMode = 1;
                    state = 0;
                }
        }
    }

    public final void keyReleased(int i) {
    }

    public final void update() {
        tick++;
    }

    public final void render(Graphics g) {
        switch (state) {
            case 0:
                ImageUtil.drawImage(g, background, 0, 0, 20);
                for (int i = 0; i < options.length; i++) {
                    // Row i sits at y 90 + 19i; the selected row gets a red bar and the highlight
                    // font, the others a dark grey bar and the dim font.
                    if (selectedMode == i) {
                        g.setColor(0xFF0000);
                        g.fillRect(21, 90 + i * 19, 198, Game.highlightFont.getHeight());
                        Game.highlightFont.drawString(g, options[i], 120, 90 + i * 19, 17);
                    } else {
                        g.setColor(0x333333);
                        g.fillRect(21, 90 + i * 19, 198, Game.highlightFont.getHeight());
                        Game.dimFont.drawString(g, options[i], 120, 90 + i * 19, 17);
                    }
                }
                ScreenUtil.drawBottomBar(g, Game.highlightFont, 0, "Menu(*)", "", "Play(#)");
                return;
            case 1:
                ImageUtil.drawImage(g, background, 0, 0, 20);
                // Level boxes are 38 pixels apart at y 105, 143 and 181, with the text 4 pixels
                // below each top.
                if (selectedLevel == 0) {
                    g.setColor(0xFF0000);
                    g.fillRect(34, 105, 171, 23);
                    // The arrow sits 15 pixels above its box and drops 2 pixels for two ticks out
                    // of every four: ticks 0 and 1 give 0, ticks 2 and 3 give 2.
                    ImageUtil.drawImage(g, arrowIcon, 120, 90 + (tick / 2 % 2 == 0 ? 0 : 2), 17);
                    Game.highlightFont.drawString(g, "Collect 100 gold coins", 120, 109, 17);
                } else {
                    g.setColor(0x333333);
                    g.fillRect(34, 105, 171, 23);
                    Game.dimFont.drawString(g, "Collect 100 gold coins", 120, 109, 17);
                }
                if (selectedLevel == 1) {
                    g.setColor(0xFF0000);
                    g.fillRect(34, 143, 171, 23);
                    Game.highlightFont.drawString(g, "Destroy 30 cars", 120, 147, 17);
                    ImageUtil.drawImage(g, arrowIcon, 120, 128 + (tick / 2 % 2 == 0 ? 0 : 2), 17);
                } else {
                    g.setColor(0x333333);
                    g.fillRect(34, 143, 171, 23);
                    Game.dimFont.drawString(g, "Destroy 30 cars", 120, 147, 17);

                }
                // Lock icons follow the down-key rule: level 1 is shown locked while unlockedLevel
                // <= 1, and level 2 while it is <= 2.
                if (unlockedLevel <= 1) {
                    ImageUtil.drawImage(g, lockIcon, 44, 147, 20);
                }
                if (selectedLevel == 2) {
                    g.setColor(0xFF0000);
                    g.fillRect(34, 181, 171, 23);
                    ImageUtil.drawImage(g, arrowIcon, 120, 166 + (tick / 2 % 2 == 0 ? 0 : 2), 17);
                    Game.highlightFont.drawString(g, "Complete course", 120, 185, 17);
                } else {
                    g.setColor(0x333333);
                    g.fillRect(34, 181, 171, 23);
                    Game.dimFont.drawString(g, "Complete course", 120, 185, 17);
                }
                ScreenUtil.drawBottomBar(g, Game.highlightFont, 0, "Back(*)", "", "Play(#)");
                if (unlockedLevel <= 2) {
                    ImageUtil.drawImage(g, lockIcon, 44, 185, 20);
                }
                return;
            case 2:
                ImageUtil.drawImage(g, background, 0, 0, 20);
                ImageUtil.drawImage(g, arrowIcon, 120, 90 + (tick / 2 % 2 == 0 ? 0 : 2), 17);
                g.setColor(0xFF0000);
                g.fillRect(34, 105, 171, 23);
                Game.highlightFont.drawString(g, "Cross 3 laps to wins", 120, 109, 17);
                ScreenUtil.drawBottomBar(g, Game.highlightFont, 0, "Back(*)", "", "Play(#)");
        }
    }

    public final void onTick() {
    }
}
