/*
 * Drives the menu screens through Harness by pressing keys, painting frames and then checking
 * single pixels, whole frames or private fields read by reflection. Every test shares the one Game
 * and the static screen state that Harness.game() starts once, so most tests begin by building a
 * fresh main menu or setting a new screen.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import main.Game;
import main.Texts;

public class MenusTest {
    /**
     * Copies the whole 240x260 frame with a scan length of 240, one row after another, so that two
     * frames can be compared element by element.
     */
    private static int[] rgb(Image img) {
        int[] rgb = new int[240 * 260];
        img.getRGB(rgb, 0, 240, 0, 0, 240, 260);
        return rgb;
    }

    @Test
    public void aboutScrollsItsWrappedTextAndGoesBack() throws Exception {
        Harness.mainMenu();
        // From the first row, two Downs and Fire open the third entry, which is the About row that
        // the check at the end of this test expects.
        Harness.press(Harness.DOWN, Harness.DOWN, Harness.FIRE);
        int[] top = rgb(Harness.frames(1));
        // Up at the top does not scroll, so the frame stays the same as the first page.
        Harness.press(Harness.UP);
        assertArrayEquals(top, rgb(Harness.frames(1)));
        Harness.press(Harness.DOWN);
        assertTrue(!java.util.Arrays.equals(top, rgb(Harness.frames(1))));
        Harness.press(Harness.UP);
        assertArrayEquals(top, rgb(Harness.frames(1)));
        // Menu(*) goes back to the main menu, its bar still on About.
        Harness.press(Harness.STAR);
        // Menu rows are 19 px apart (95, 114, 133), so a red pixel at y 133 means the bar is on
        // the third row.
        assertEquals(Harness.RED, Harness.pixel(Harness.frames(1), 30, 133));
    }

    @Test
    public void textWrapsAtBarsAndAtTheWidth() throws Exception {
        Harness.game();
        // Each "|" forces a line break, so the input gives "One", a line holding only the space,
        // and then words wrapped to at most 60 px in highlightFont.
        String[] lines = TextWrapper.wrap("One| |two three four five six seven eight", 60, Game.highlightFont);
        assertEquals("One", lines[0]);
        assertEquals("", lines[1].trim());
        assertTrue(lines.length > 3);
        StringBuffer rest = new StringBuffer();
        for (int i = 2; i < lines.length; i++) {
            assertTrue(lines[i], Game.highlightFont.stringWidth(lines[i]) <= 60);
            // Joining the wrapped lines with single spaces must give back the source words, which
            // proves that no word was lost or split.
            rest.append(i > 2 ? " " : "").append(lines[i]);
        }
        assertEquals("two three four five six seven eight", rest.toString());
    }

    @Test
    public void instructionPagesCycleOverTheirDemos() throws Exception {
        Harness.mainMenu();
        Harness.press(Harness.DOWN, Harness.FIRE);
        InstructionScreen screen = (InstructionScreen) currentScreen();
        // Five turns over four pages, so page % 4 checks that the fifth turn comes back to the
        // first page.
        for (int page = 0; page < 5; page++) {
            // Next(#) turns the page, from the last back to the first.
            assertEquals(TextWrapper.wrap(Texts.pages[page % 4], 200, Game.highlightFont)[0], screen.lines[0]);
            // The demo truck drives by itself.
            Car car = (Car) Harness.field(screen, "car");
            int x = car.body.posX;
            Harness.frames(20);
            assertTrue(car.body.posX > x);
            Harness.press(Harness.POUND);
        }
        Harness.press(Harness.STAR);
        assertSame(Game.mainMenu, currentScreen());

        // The last line of a four-line page shows above the bottom bar.
        String page = Texts.pages[0];
        // Each band holds 48 rows of 240 pixels, taken from y 200 to 247, just above the bottom
        // bar.
        int[][] bands = new int[2][240 * 48];
        try {
            for (int k = 0; k < 2; k++) {
                // The two pages differ only in the text of the fourth line, so the bands differ
                // only if that line is drawn inside the band.
                Texts.pages[0] = "One|Two|Three|" + (k == 0 ? "Last line" : "");
                GameCanvas.setScreen(new InstructionScreen());
                Harness.frames(1).getRGB(bands[k], 0, 240, 0, 200, 240, 48);
            }
        } finally {
            // Texts.pages is shared static data, so it is restored even when the loop fails.
            Texts.pages[0] = page;
        }
        assertTrue(!java.util.Arrays.equals(bands[0], bands[1]));
    }

    @Test
    public void theDemoTruckCollectsCoinsAndCrushesCars() throws Exception {
        Harness.game();
        InstructionScreen screen = new InstructionScreen();
        GameCanvas.setScreen(screen);
        // Two Pounds turn to the third page, where the first coin is set right under the demo
        // truck.
        Harness.press(Harness.POUND, Harness.POUND);
        Car car = (Car) Harness.field(screen, "car");
        Pickup coin = (Pickup) TrackGenerator.coinList.elementAt(0);
        car.body.posX = coin.x;
        car.body.posY = coin.y;
        Harness.frames(1);
        assertTrue(!coin.active);

        // The next page's first obstacle must be a CrashObstacle, otherwise the cast fails; after
        // 150 frames it has reached state 4, the broken state.
        Harness.press(Harness.POUND);
        CrashObstacle crushed = (CrashObstacle) ((Ramp[]) Harness.field(screen, "obstacles"))[0];
        Harness.frames(150);
        assertEquals(4, crushed.state);
    }

    @Test
    public void aLockedLevelCannotBeChosen() throws Exception {
        Harness.mainMenu();
        ModeSelectScreen.unlockedLevel = 1;
        // Fire opens mode select, and Pound opens its level list with the bar on level 1.
        Harness.press(Harness.FIRE, Harness.POUND);
        Image list = Harness.frames(1);
        Harness.press(Harness.DOWN);
        Image locked = Harness.frames(1);
        // The bar stays on level 1 and the message shows over it.
        assertEquals(Harness.RED, Harness.pixel(locked, 36, 107));
        assertEquals(0, Harness.pixel(locked, 32, 112));
        assertNotEquals(0, Harness.pixel(list, 32, 112));

        ModeSelectScreen.unlockedLevel = 2;
        Harness.press(Harness.DOWN);
        Image open = Harness.frames(1);
        // Once level 2 is open, Down moves the bar to y 162, and a further Down keeps it there
        // because level 3 is still locked.
        assertEquals(Harness.RED, Harness.pixel(open, 36, 162));
        Harness.press(Harness.DOWN);
        assertEquals(Harness.RED, Harness.pixel(Harness.frames(1), 36, 162));
        Harness.press(Harness.POUND);
        // Choosing the second level sets RaceScene.difficulty to 1 and opens the truck chooser.
        assertEquals(1, RaceScene.difficulty);
        assertSame(Game.truckChooser, currentScreen());
    }

    @Test
    public void raceModeAndTheTruckChooserStartTheRace() throws Exception {
        Harness.mainMenu();
        Harness.press(Harness.FIRE, Harness.DOWN, Harness.POUND, Harness.STAR);
        // Back(*) keeps the highlight on Race Mode.
        assertEquals(Harness.RED, Harness.pixel(Harness.frames(1), 30, 114));
        Harness.press(Harness.POUND, Harness.POUND);
        assertEquals(3, RaceScene.difficulty);
        Harness.press(Harness.STAR);
        assertSame(Game.modeSelect, currentScreen());
        Harness.press(Harness.POUND, Harness.POUND);

        // Right, Right, Left leaves the player on truck 1, and the rivals take the other two
        // trucks, 0 and 2.
        Harness.press(Harness.RIGHT, Harness.RIGHT, Harness.LEFT);
        Harness.press(Harness.POUND);
        assertSame(Game.race, currentScreen());
        assertEquals(1, RaceScene.playerTruck);
        assertEquals(0, RaceScene.rivalATruck);
        assertEquals(2, RaceScene.rivalBTruck);
    }

    /**
     * Reads GameCanvas's private static currentScreen; StartTest expects it to be null after Exit.
     */
    static Screen currentScreen() throws Exception {
        java.lang.reflect.Field f = GameCanvas.class.getDeclaredField("currentScreen");
        f.setAccessible(true);
        return (Screen) f.get(null);
    }
}
