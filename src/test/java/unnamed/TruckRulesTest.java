/*
 * Checks truck physics and crushable cars by calling Car.applyRamp, CrashObstacle.handleEvent and
 * update one step at a time outside the game loop, and then runs a full race with each truck. In
 * car(), Harness.game() and Car.loadImages() run before any Car is built.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import main.Game;

public class TruckRulesTest {
    private static Car car(int truck) throws Exception {
        Harness.game();
        Car.loadImages();
        return new Car((byte) truck, false);
    }

    @Test
    public void theTruckClimbsAHillJumpsAndComesDown() throws Exception {
        Car car = car(0);
        // A type 0 ramp at x 100 acts as a hill; body state 1 means climbing the ramp, 3 means in
        // the air, and 0 means on the ground.
        Ramp hill = Ramp.create(100, 0);
        car.accelerate = true;
        boolean climbed = false, flew = false;
        int top = car.body.posY;
        for (int i = 0; i < 120; i++) {
            car.applyRamp(hill);
            climbed |= car.onRamp && car.body.state == 1;
            flew |= car.body.state == 3;
            top = Math.min(top, car.body.posY);
        }
        assertTrue(climbed && flew);
        // The ground puts posY at 227 - 36 = 191, so a top below 156 means the truck rose more
        // than 35 px.
        assertTrue(top < 227 - 36 - 35);
        assertEquals(0, car.body.state);
        assertEquals(227 - 36, car.body.posY);
        assertEquals(3, car.health);

        // Left or Down slows it and backs it up.
        car.accelerate = false;
        car.brake = true;
        for (int i = 0; i < 100; i++) {
            car.applyRamp(hill);
        }
        assertTrue(car.body.speed < 0);
    }

    @Test
    public void aHardLandingCostsALifeAndAShortCrash() throws Exception {
        Car car = car(0);
        // A ramp at x 1000 leaves flat ground under the truck; a 40 px drop from posY 151 lands
        // with no loss of health.
        Ramp farAway = Ramp.create(1000, 0);
        car.body.posY = 227 - 36 - 40;
        for (int i = 0; i < 30; i++) {
            car.applyRamp(farAway);
        }
        assertEquals("a soft landing is free", 3, car.health);

        // A 191 px drop from posY 0 is a hard landing: health drops from 3 to 2, the car goes into
        // crash state 1, and steerRight is cleared.
        car.body.posY = 0;
        car.steerRight = true;
        int steps = 0;
        while (car.state == 0 && steps++ < 40) {
            car.applyRamp(farAway);
        }
        assertEquals(2, car.health);
        assertEquals(1, car.state);
        assertFalse(car.steerRight);
        // The keys do nothing during the crash, which ends by itself.
        car.accelerate = true;
        // The landing step is the first crash step, so CRASH_STEPS - 1 more steps keep the crash
        // going, and the next one ends it.
        for (int i = 1; i < Car.CRASH_STEPS; i++) {
            car.applyRamp(farAway);
            assertEquals(1, car.state);
        }
        assertTrue(car.body.speed <= 0);
        car.applyRamp(farAway);
        assertEquals(0, car.state);
        car.applyRamp(farAway);
        assertTrue(car.body.speed > 0);

        // Each truck, Right held from the start and pressed again after a crash, wins the race.
        int[] raceWithTruck = {Harness.DOWN, Harness.POUND, Harness.POUND, Harness.RIGHT, Harness.RIGHT};
        for (int t = 0; t < 3; t++) {
            Car player = RaceTest.race(Arrays.copyOf(raceWithTruck, 3 + t));
            for (int i = 0; i < 5000 && RaceScene.phase == 1; i++) {
                // Right is pressed again whenever a crash has cleared steerRight; there is a cap
                // of 5000 frames.
                if (!player.steerRight) {
                    Harness.game().keyPressed(Harness.RIGHT);
                }
                Harness.frames(1);
            }
            // lapsDone is 4 once the race is won.
            assertEquals(4, Harness.field(Game.race, "lapsDone"));
            assertTrue("truck " + t + " has a life left", player.health > 0);
        }
    }

    @Test
    public void theThreeTrucksHandleDifferently() throws Exception {
        Ramp farAway = Ramp.create(5000, 0);
        int[] speeds = new int[3];
        for (int t = 0; t < 3; t++) {
            Car car = car(t);
            car.steerRight = true;
            for (int i = 0; i < 10; i++) {
                car.applyRamp(farAway);
            }
            speeds[t] = car.body.speed;
            // The HUD's speed bar is full at each truck's own top speed.
            for (int i = 0; i < 100; i++) {
                car.applyRamp(farAway);
            }
            // After 110 steps with Right held, each truck is at its own top speed and reports 100.
            assertEquals(100, car.getSpeedPercent());
        }
        assertTrue(speeds[0] != speeds[1] && speeds[1] != speeds[2] && speeds[0] != speeds[2]);
    }

    @Test
    public void aCrushableCarBreaksInTwoHits() throws Exception {
        Car car = car(0);
        // Type 3 makes a CrashObstacle; a body x of 140 is in reach of the car at 100, while 300
        // is not.
        CrashObstacle target = (CrashObstacle) Ramp.create(100, 3);
        car.body.state = 1;
        car.onRamp = true;
        car.body.posX = 300;
        assertFalse("out of reach", target.handleEvent(car));
        car.body.posX = 140;
        assertTrue(target.handleEvent(car));
        // The first hit makes it shake (state 1) and it takes no hits while shaking; ten updates
        // bring it to state 2, and a second hit plus ten updates bring it to state 4, broken.
        assertEquals(1, target.state);
        assertFalse("no hit while it shakes", target.handleEvent(car));
        for (int i = 0; i < 10; i++) {
            target.update();
        }
        assertEquals(2, target.state);
        assertTrue(target.handleEvent(car));
        for (int i = 0; i < 10; i++) {
            target.update();
        }
        assertEquals(4, target.state);
        assertFalse(target.handleEvent(car));

        // A fast truck landing on an intact car breaks it at once.
        CrashObstacle other = (CrashObstacle) Ramp.create(100, 4);
        // A truck in the air (state 3) at posY 180 with speed 400 breaks it straight into state 3.
        car.body.state = 3;
        car.body.posY = 180;
        car.body.speed = 400;
        assertTrue(other.handleEvent(car));
        assertEquals(3, other.state);
    }
}
