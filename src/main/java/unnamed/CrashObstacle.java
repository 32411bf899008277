/*
 * A track obstacle with five states that a car can knock through two stages, each stage a ten-tick
 * animation with sparks that then settles on a still frame. handleEvent checks the car against the
 * obstacle's x range and moves state 0 to 1 or 2 to 3. It can also move 0 straight to 3 when the
 * car body's state is 3, its y is above 146 and its speed magnitude is at least 350. update counts
 * ticks and settles 1 into 2 and 3 into 4, and render picks one of three frames by state. The
 * images are static, so loadImages must run before any render.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CrashObstacle extends Ramp {

    /**
     * Eighteen frames shared by every instance; index i loads the file named by the digits i / 3
     * then i % 3, so i = 7 loads "/obstacle/21.png".
     */
    public static Image[] images;
    /**
     * 0 and 2 are resting states, 1 and 3 run a ten-tick animation, and 4 is final.
     */
    byte state;
    /**
     * handleEvent only acts while this is 0, which holds in states 0 and 2 but never in state 4,
     * where it stays at 10.
     */
    private int timer;
    /**
     * Picks one of three frame groups inside the kind's nine images, fixed for the obstacle's
     * life.
     */
    private byte variant = (byte) RandomUtil.nextInt(3);

    public static void loadImages() {
        images = new Image[18];
        for (int i = 0; i < images.length; i++) {
            images[i] = ImageUtil.loadImage(new StringBuffer().append("/obstacle/").append(i / 3).append(i % 3).append(".png").toString());
        }
    }

    public final void update() {
        switch (state) {
            case 0:
                return;
            case 1:
                timer++;
                // Resetting the timer as state 1 settles into 2 lets handleEvent's timer == 0 test
                // pass again for the second hit.
                if (timer == 10) {
                    state = 2;
                    timer = 0;
                    return;
                }
                break;
            case 2:
                return;
            case 3:
                timer++;
                // The timer is not reset here, so it stays at 10 and handleEvent can no longer
                // change state 4.
                if (timer == 10) {
                    state = 4;
                    return;
                }
        }
    }

    public final void render(Graphics g) {
        // images hold three damage frames per variant, nine per obstacle kind
        switch (state) {
            case 0:
                // For kind 4, variant 2 and frame 1 the index is 9 + 6 + 1 = 16; kind must be 3 or
                // 4 to stay inside the 18 images.
                ImageUtil.drawImage(g, images[(kind - 3) * 9 + variant * 3], rising.endX, 227, 33);
                return;
            case 1:
                // For the first three ticks only the frame is drawn, then sparks are added with
                // phase (timer - 3) / 3 % 5, so timer 9 gives 2.
                if (timer < 3) {
                    ImageUtil.drawImage(g, images[(kind - 3) * 9 + variant * 3 + 1], rising.endX, 227, 33);
                    return;
                } else if (timer <= 15) {
                    ImageUtil.drawImage(g, images[(kind - 3) * 9 + variant * 3 + 1], rising.endX, 227, 33);
                    Sparks.draw(g, rising.endX, rising.endY, (timer - 3) / 3 % 5);
                    return;
                }
                break;
            case 2:
                ImageUtil.drawImage(g, images[(kind - 3) * 9 + variant * 3 + 1], rising.endX, 227, 33);
                return;
            case 3:
                // Three spark bursts at x offsets 0, +25 and -25 with staggered phases; below tick
                // 3, control falls through into case 4 and draws the frame alone.
                if (timer >= 3) {
                    if (timer <= 15) {
                        ImageUtil.drawImage(g, images[(kind - 3) * 9 + variant * 3 + 2], rising.endX, 227, 33);
                        Sparks.draw(g, rising.endX, rising.endY, (timer - 3) / 3 % 5);
                        Sparks.draw(g, rising.endX + 25, rising.endY, (timer + 3) / 3 % 5);
                        Sparks.draw(g, rising.endX - 25, rising.endY, timer / 3 % 5);
                        return;
                    }
                    break;
                }
            case 4:
                ImageUtil.drawImage(g, images[(kind - 3) * 9 + variant * 3 + 2], rising.endX, 227, 33);
                return;
        }
    }

    /**
     * Returns true only when this call changed the state, while car.hits counts every qualifying
     * contact, including ones in states that cannot advance.
     */
    public final boolean handleEvent(Car car) {
        int carX = car.body.posX;
        int carY = car.body.posY;
        byte carPhase = car.body.state;
        int carSpeed = car.body.speed;
        boolean advanced = false;

        // This path skips the timer check, so a fresh obstacle jumps from 0 straight to 3 without
        // the state-1 animation.
        if (carPhase == 3 && carY > 146) {
            if (containsX(carX) && Math.abs(carSpeed) >= 350) {
                switch (state) {
                    case 0:
                    case 2:
                        state = 3;
                        advanced = true;
                        break;
                    default:
                        break;
                }
                car.hits++;
            }

        } else if (carPhase == 2 || carPhase == 1) {
            // Results 0 to 3 of nextInt(5) count as a hit; result 4 does nothing and does not fall
            // through to the onRamp branch.
            if (car.accelerate && containsX(carX) && timer == 0) {
                switch (RandomUtil.nextInt(5)) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        switch (state) {
                            case 0:
                                state = 1;
                                advanced = true;
                                break;
                            case 2:
                                state = 3;
                                advanced = true;
                                break;
                            default:
                                break;
                        }
                        car.hits++;
                        break;
                    default:
                        break;
                }
            } else if (containsX(carX) && car.onRamp && timer == 0) {
                switch (state) {
                    case 0:
                        state = 1;
                        advanced = true;
                        break;
                    case 2:
                        state = 3;
                        advanced = true;
                        break;
                    default:
                        break;
                }
                car.hits++;
            }

        }
        return advanced;
    }

    public CrashObstacle(RampSegment rising, Slope falling, byte kind) {
        super(rising, falling, kind);
        state = 0;
        timer = 0;
    }
}
