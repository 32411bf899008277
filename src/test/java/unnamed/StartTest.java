package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import main.Game;

public class StartTest {
    @Test
    public void introLoadsAsksForSoundAndSlidesToTheMainMenu() throws Exception {
        Harness.game();
        // The loading bar fills, then the prompt waits for an answer.
        Image loading = Harness.frames(1);
        assertEquals(Harness.RED, Harness.pixel(loading, 62, 212));
        assertEquals(0xFFFFFF, Harness.pixel(loading, 170, 212));
        Image prompt = Harness.frames(45);
        Harness.press(Harness.DOWN);
        assertEquals(0, Harness.pixel(Harness.frames(1), 120, 257));
        assertEquals(0, Harness.pixel(prompt, 120, 257));

        Harness.press(Harness.STAR);
        assertFalse(Game.soundEnabled);
        assertNotEquals(0, Harness.pixel(Harness.frames(1), 120, 257));

        // A key on the intro picture slides over to the main menu; keys wait for the slide.
        Harness.game().keyPressed(Harness.FIRE);
        Harness.frames(1);
        Harness.game().keyPressed(Harness.DOWN);
        Image menu = Harness.frames(12);
        assertEquals(Harness.RED, Harness.pixel(menu, 30, 95));
        Harness.press(Harness.DOWN);
        Image moved = Harness.frames(1);
        assertEquals(0x333333, Harness.pixel(moved, 30, 95));
        assertEquals(Harness.RED, Harness.pixel(moved, 30, 114));

        // The other answer turns the sound on.
        GameCanvas.setScreen(new IntroScreen());
        Harness.frames(45);
        Harness.press(Harness.POUND);
        assertTrue(Game.soundEnabled);

        // Exit, the last row, ends the game.
        Harness.mainMenu();
        Harness.press(Harness.UP);
        Harness.game().keyPressed(Harness.FIRE);
        assertNull(MenusTest.currentScreen());
    }
}
