package main;

import javax.microedition.lcdui.Graphics;

import unnamed.Font;
import unnamed.GameCanvas;
import unnamed.GameOverScene;
import unnamed.MainMenu;
import unnamed.IntroScreen;
import unnamed.MessageBox;
import unnamed.ModeSelectScreen;
import unnamed.RaceScene;
import unnamed.Settings;
import unnamed.SoundPlayer;
import unnamed.TruckChooser;

/**
 * The game's canvas, and what its screens share.
 */
public final class Game extends GameCanvas {
    public static boolean soundEnabled;
    public static SoundPlayer soundPlayer;
    public static final String introSound = "/intro.wav";
    /**
     * The light font of titles, body text, selected rows and bottom bars.
     */
    public static Font highlightFont;
    /**
     * The font of rows that are not selected.
     */
    public static Font dimFont;
    public static Settings settings;
    public static MainMenu mainMenu;
    public static ModeSelectScreen modeSelect;
    public static TruckChooser truckChooser;
    public static RaceScene race;
    public static GameOverScene gameOver;

    public void initialize() {
        highlightFont = new Font(0xFFFFFF);
        dimFont = new Font(0xAAAAAA);
        settings = new Settings();
        // A level opened by a win stays open.
        String mode = settings.get("mode");
        if (mode != null) {
            ModeSelectScreen.unlockedLevel = Integer.parseInt(mode);
        }
        soundPlayer = new SoundPlayer();
        GameCanvas.setScreen(new IntroScreen());
    }

    protected void paint(Graphics g) {
        super.paint(g);
        MessageBox.draw(g);
    }
}
