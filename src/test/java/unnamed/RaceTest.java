/*
 * Plays whole races through Harness, reaching private RaceScene fields by reflection and setting
 * static score, time or positions so that a win or a loss comes within a few frames. The phases
 * checked are 1 while the race runs, 3 after a win, 4 after a loss, 5 while paused, and 0 right
 * after a restart. Results pass on to GameOverScene and ModeSelectScreen statics and to saved
 * Settings, which these tests read back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import main.Game;

public class RaceTest {
    /** From the main menu through the truck chooser; the logo intro is played. */
    static Car race(int... modeKeys) throws Exception {
        Harness.mainMenu();
        Harness.press(Harness.FIRE);
        // Fire opens mode select, the given keys choose a mode, and Pound confirms the truck; the
        // 61 frames play the logo intro until the race runs.
        Harness.press(modeKeys);
        Harness.press(Harness.POUND);
        Harness.frames(61);
        assertEquals(1, RaceScene.phase);
        return player();
    }

    private static Car player() throws Exception {
        return (Car) Harness.field(Game.race, "player");
    }

    private static void collectCoin(Car car) throws Exception {
        // Putting the coin 8 px behind the truck at the same height lets the next frame collect
        // it.
        TrackGenerator.coinList.addElement(new Pickup(car.body.posX - 8, car.body.posY));
        Harness.frames(1);
    }

    /** Puts the player on the nth crushable car of the track, where the next frame hits it. */
    private static void driveOnto(Car car, int nth) throws Exception {
        Ramp[] track = (Ramp[]) Harness.field(Game.race, "obstacles");
        for (int i = 0; i < track.length; i++) {
            // nth counts down only on crushable cars, so 0 picks the first one; posX at the end of
            // its rising part, together with body state 1 and onRamp, sets up a hit on the next
            // frame.
            if (track[i] instanceof CrashObstacle && nth-- == 0) {
                car.body.posX = track[i].rising.endX;
                car.body.state = 1;
                car.onRamp = true;
                return;
            }
        }
    }

    /** The tip, then the game-over screen, then a key back to the main menu. */
    private static void endsWith(boolean won, int ticks) throws Exception {
        // A win shows its tip for 81 frames and a loss for 51 before the game-over screen appears.
        assertEquals(won ? 3 : 4, RaceScene.phase);
        Harness.frames(ticks);
        assertSame(Game.gameOver, MenusTest.currentScreen());
        // GameOverScene.won is set only for a win at difficulty 3, the race mode; a won challenge
        // leaves it false.
        assertEquals(won && RaceScene.difficulty == 3, GameOverScene.won);
        Harness.press(Harness.FIRE);
        assertSame(Game.mainMenu, MenusTest.currentScreen());
    }

    @Test
    public void challengeOneCollectsCoinsWinsAndKeepsLevelTwoOpen() throws Exception {
        ModeSelectScreen.unlockedLevel = 1;
        Car car = race(Harness.POUND, Harness.POUND);
        // The HUD: the speed bar follows the truck, three lives, and the clock runs down.
        Harness.game().keyPressed(Harness.RIGHT);
        Image hud = Harness.frames(30);
        Harness.game().keyReleased(Harness.RIGHT);
        assertEquals(0x33DD33, Harness.pixel(hud, 81, 14));
        assertEquals(0x444444, Harness.pixel(hud, 158, 12));
        assertEquals(0xDD0000, Harness.pixel(hud, 40, 255));

        collectCoin(car);
        assertEquals(10, RaceScene.score);
        // Each coin is worth 10, so 990 plus one coin makes 1000, which wins level one and opens
        // level 2.
        RaceScene.score = 990;
        collectCoin(car);
        Harness.frames(1);
        assertEquals(2, ModeSelectScreen.unlockedLevel);
        endsWith(true, 81);

        // After a restart the saved level is open again.
        ModeSelectScreen.unlockedLevel = 1;
        // initialize reloads the saved unlocked level and brings the reset value back up to 2.
        Harness.game().initialize();
        assertEquals(2, ModeSelectScreen.unlockedLevel);

        // Winning level one again leaves a higher level open.
        ModeSelectScreen.unlockedLevel = 3;
        Game.settings.put("mode", "3");
        car = race(Harness.POUND, Harness.POUND);
        RaceScene.score = 990;
        collectCoin(car);
        Harness.frames(1);
        assertEquals(3, ModeSelectScreen.unlockedLevel);
        assertEquals("3", Game.settings.get("mode"));
    }

    @Test
    public void aChallengeIsLostWhenTheTimeRunsOut() throws Exception {
        race(Harness.POUND, Harness.POUND);
        // Moving the start back by 299000 ms keeps the race running; 1001 ms more, 300001 ms in
        // all, runs the clock out.
        RaceScene.startTime -= 299000;
        Harness.frames(1);
        assertEquals(1, RaceScene.phase);
        RaceScene.startTime -= 1001;
        Harness.frames(1);
        endsWith(false, 51);
    }

    @Test
    public void challengeTwoScoresCrushedCarsAndOpensLevelThree() throws Exception {
        ModeSelectScreen.unlockedLevel = 2;
        Car car = race(Harness.POUND, Harness.DOWN, Harness.POUND);
        driveOnto(car, 0);
        Harness.frames(1);
        assertEquals(10, RaceScene.score);
        // A crushed car is worth 10, so 290 plus a second hit makes 300, the score that opens
        // level 3; the second frame lets the win be seen.
        RaceScene.score = 290;
        driveOnto(car, 1);
        Harness.frames(2);
        assertEquals(3, ModeSelectScreen.unlockedLevel);
        endsWith(true, 81);
    }

    @Test
    public void challengeThreeIsWonAtTheTracksEnd() throws Exception {
        ModeSelectScreen.unlockedLevel = 3;
        Car car = race(Harness.POUND, Harness.DOWN, Harness.DOWN, Harness.POUND);
        // One pixel past trackEnd ends the challenge track.
        car.body.posX = (Integer) Harness.field(Game.race, "trackEnd") + 1;
        Harness.frames(2);
        endsWith(true, 81);
    }

    @Test
    public void theRaceIsWonAfterThreeLapsAndItsTimeSaved() throws Exception {
        Car car = race(Harness.DOWN, Harness.POUND, Harness.POUND);
        Car rival = (Car) Harness.field(Game.race, "rivalA");
        Harness.frames(10);
        assertTrue("the rivals drive by themselves", rival.body.posX > 0);
        int lapEnd = (Integer) Harness.field(Game.race, "trackEnd");
        // Each crossing of trackEnd finishes a lap; after the third, one more frame moves the race
        // to phase 3.
        for (int lap = 1; lap <= 3; lap++) {
            assertEquals(1, RaceScene.phase);
            car.body.posX = lapEnd + 1;
            Harness.frames(1);
        }
        Harness.frames(1);
        endsWithSavedTime();
    }

    private static void endsWithSavedTime() throws Exception {
        assertEquals(3, RaceScene.phase);
        Harness.frames(81);
        assertTrue(GameOverScene.won);
        // The race lasted only a few frames, so more than 590 remains, and a fresh Settings must
        // read that same value back from storage.
        assertTrue(GameOverScene.timeLeft > 590);
        assertEquals(String.valueOf(GameOverScene.timeLeft), new Settings().get("time"));
        Harness.press(Harness.FIRE);
        assertFalse(GameOverScene.won);
    }

    @Test
    public void theRaceIsLostWithTheLastLife() throws Exception {
        Car car = race(Harness.DOWN, Harness.POUND, Harness.POUND);
        car.health = 0;
        Harness.frames(1);
        endsWith(false, 51);
    }

    @Test
    public void thePauseMenuResumesRestartsAndLeaves() throws Exception {
        Car car = race(Harness.DOWN, Harness.POUND, Harness.POUND);
        Harness.game().keyPressed(Harness.RIGHT);
        // Right is held when Pound pauses the race and let go during the pause, so Resume must not
        // keep steering right.
        Harness.press(Harness.POUND);
        assertEquals(5, RaceScene.phase);
        Harness.game().keyReleased(Harness.RIGHT);
        long start = RaceScene.startTime;
        Thread.sleep(300);
        Harness.press(Harness.POUND);
        assertEquals(1, RaceScene.phase);
        // The 300 ms spent paused moves startTime forward, so the paused time is not taken off the
        // clock.
        assertTrue("the paused time is not counted", RaceScene.startTime >= start + 300);
        assertFalse("a key let go while paused is not held after Resume", car.steerRight);

        RaceScene.score = 50;
        collectCoin(car);
        // Star, Down, Pound restarts: the phase goes back to 0, the score to 0, and every coin
        // becomes active again.
        Harness.press(Harness.STAR, Harness.DOWN, Harness.POUND);
        assertEquals(0, RaceScene.phase);
        assertEquals(0, RaceScene.score);
        for (int i = 0; i < TrackGenerator.coinList.size(); i++) {
            assertTrue("the restarted track has all its coins", ((Pickup) TrackGenerator.coinList.elementAt(i)).active);
        }

        Harness.frames(61);
        // After the intro the same three keys leave the race and bring back the main menu.
        Harness.press(Harness.STAR, Harness.DOWN, Harness.POUND);
        assertSame(Game.mainMenu, MenusTest.currentScreen());
    }
}
