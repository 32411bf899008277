/*
 * Simulates one truck body against a single ramp in fixed-point steps: speeds are hundredths of a
 * pixel per update, positions are whole pixels, and the ground line is y 227. Each update moves
 * the body, then picks its state from contact with the ramp's two parts, takeoff, free fall or a
 * landing bounce, and then applies left and right input with per-state acceleration. prevState
 * carries the previous call's state into the damping and takeoff tests. The constructor sets the
 * handling values from a truck id.
 */
package unnamed;

public final class TruckBody {
    public int posX;
    public int posY;
    public int speed;
    public int verticalSpeed;
    public int bodyHeight;
    public int prevVerticalSpeed;
    /**
     * The state at the end of the previous update; it starts at 0.
     */
    private byte prevState = 0;
    public byte state;
    private int accelUphill;
    private int accelDownhill;
    private int accelBase;
    /**
     * The caps are in whole pixels per step and are compared against speed times 100.
     */
    public int maxForward;
    private int maxBackward;
    private int takeoffSpeed;
    private int bounceFactor;

    /**
     * Advances one step: moves, resolves contact with the ramp and applies the input.
     * States: 0 on flat ground, 1 on the rising part, 2 on the falling part, 3 in the air.
     */
    public final void update(Ramp ramp, int truck, boolean isLeft, boolean leftPressed, boolean rightPressed) {
        RampSegment rising = ramp.rising;
        Slope falling = ramp.falling;
        byte kind = ramp.kind;
        // Integer division drops fractions: speed 250 moves 2 pixels, and any speed from -99 to 99
        // does not move the body.
        this.posX = this.posX + (this.speed / 100);
        this.posY = this.posY + (this.verticalSpeed / 100);

        switch (this.state) {
            case 1:
                // The body's top follows the surface, where negative heights are upward. On kind
                // 0, 50 pixels in, heightAt is -23, so posY is 204 - bodyHeight.
                this.posY = (227 + rising.heightAt(this.posX)) - this.bodyHeight;
                break;
            case 2:
                this.posY = (227 + falling.yAt(this.posX)) - this.bodyHeight;
                break;
            default:
                break;
        }
        // Ground is y 227. The body's top never goes lower than 227 - bodyHeight.
        if (this.posY > 227 - this.bodyHeight) {
            this.posY = 227 - this.bodyHeight;
        }

        // Rising contact needs x strictly inside the part and the top at or below the surface
        // line. The bounds are strict, so at the shared peak x neither contact branch matches.
        if (this.posX > rising.startX && this.posX < rising.endX && this.posY >= 227 + rising.heightAt(this.posX) - this.bodyHeight) {
            this.state = 1;
            // A vertical speed of 100 presses the body down one pixel on the next step, and the
            // surface placement or ground clamp holds it there.
            this.verticalSpeed = 100;
            // Damping applies only on the first step after being airborne, and only on ramp kinds
            // 0 to 2. For example, truck 0 at speed 800 goes on at 480.
            if (this.speed > 100 && (kind == 0 || kind == 1 || kind == 2) && this.prevState == 3) {
                switch (truck) {
                    case 0:
                        this.speed = (this.speed * 6) / 10;
                        break;
                    case 1:
                        this.speed = (this.speed * 7) / 10;
                        break;
                    case 2:
                    case 4:
                        this.speed = (this.speed * 9) / 10;
                        break;
                    case 3:
                        break;
                    case 5:
                        this.speed = (this.speed * 8) / 10;
                        break;
                    default:
                        // Other trucks reverse and halve the speed, so 400 becomes -200.
                        this.speed = (-this.speed * 5) / 10;
                        break;
                }
                // An extra cut applies near the peak. On kind 0, landing within 10 pixels of the
                // rising end turns 480 into 320.
                switch (kind) {
                    case 0:
                        if (this.posX > rising.endX - 10) {
                            this.speed = (this.speed * 2) / 3;
                        }
                        break;
                    case 1:
                        if (this.posX > rising.endX - 15) {
                            this.speed = (this.speed * 2) / 3;
                        }
                        break;
                    case 2:
                        if (this.posX > rising.endX - 20) {
                            this.speed = (this.speed * 2) / 3;
                        }
                        break;
                    default:
                        break;
                }
            }
        } else if (this.posX > falling.startX && this.posX < falling.endX && this.posY >= 227 + falling.yAt(this.posX) - this.bodyHeight) {
            this.state = 2;
            this.verticalSpeed = 100;
            // This mirrors the rising case for backward speed, with its own truck ids. Truck 0 at
            // -800 goes on at -480, while the default turns -400 into +200.
            if (this.speed < -100 && (kind == 0 || kind == 1 || kind == 2) && this.prevState == 3) {
                switch (truck) {
                    case 0:
                        this.speed = (this.speed * 6) / 10;
                        break;
                    case 19:
                        this.speed = (this.speed * 8) / 10;
                        break;
                    case 20:
                    case 22:
                        this.speed = (this.speed * 9) / 10;
                        break;
                    case 21:
                        break;
                    case 23:
                        this.speed = (this.speed * 7) / 10;
                        break;
                    default:
                        this.speed = (-this.speed * 5) / 10;
                        break;
                }
                switch (kind) {
                    case 0:
                        if (this.posX < falling.startX + 10) {
                            this.speed = (this.speed * 2) / 3;
                        }
                        break;
                    case 1:
                        if (this.posX < falling.startX + 15) {
                            this.speed = (this.speed * 2) / 3;
                        }
                        break;
                    case 2:
                        if (this.posX < falling.startX + 20) {
                            this.speed = (this.speed * 2) / 3;
                        }
                        break;
                    default:
                        break;
                }
            }
        } else if (this.prevState == 1 && this.posY - this.bodyHeight <= Math.min(rising.baseY, rising.endY) && Math.abs(this.speed) > this.takeoffSpeed && Math.abs(rising.slope) > 30) {
            this.state = 3;
            this.verticalSpeed = (-Math.abs(this.speed) * this.bounceFactor) / 100;
        } else if (this.prevState == 2 && this.posY - this.bodyHeight <= Math.min(falling.startY, falling.baseY) && Math.abs(this.speed) < this.takeoffSpeed && Math.abs(falling.slopeValue) > 30) {
            this.state = 3;
            this.verticalSpeed = (-Math.abs(this.speed) * this.bounceFactor) / 100;
        } else if (this.posY < 227 - this.bodyHeight) {
            this.state = 3;
            this.verticalSpeed += 100;
        } else if (this.prevState == 3 && Math.abs(this.verticalSpeed) > 300) {
            switch (truck) {
                case 0:
                case 1:
                case 23:
                    this.verticalSpeed = (-this.verticalSpeed) / 3;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    this.verticalSpeed = (-this.verticalSpeed) / 4;
                    break;
                default:
                    this.verticalSpeed = (-this.verticalSpeed) / 5;
                    break;
            }
            this.state = 3;
        } else {
            // On flat ground the next move pushes the body one pixel down, and the ground clamp
            // undoes it.
            this.verticalSpeed = 100;
            this.state = 0;
        }

        switch (this.state) {
            case 0:
                // On flat ground truck 0 gains 25 per step, reaching its 1000 cap (10 pixels per
                // step) from rest in 40 steps.
                if (leftPressed) {
                    this.speed -= this.accelBase;
                    if (this.speed < (-this.maxBackward) * 100) {
                        this.speed = (-this.maxBackward) * 100;
                    }
                }
                if (rightPressed) {
                    this.speed += this.accelBase;
                    if (this.speed > this.maxForward * 100) {
                        this.speed = this.maxForward * 100;
                    }
                }
                // With no key pressed, friction moves speed 10 toward zero each step. Speeds from
                // -10 to 10 are left as they are.
                if (!leftPressed && !rightPressed) {
                    if (this.speed > 10) {
                        this.speed -= 10;
                        break;
                    } else if (this.speed < -10) {
                        this.speed += 10;
                    }
                }
                break;
            // Driving up a part uses accelUphill and driving down it accelDownhill: up is forward on
            // the rising part and backward on the falling part.
            case 1:
                if (leftPressed) {
                    this.speed -= this.accelDownhill;
                    if (this.speed < (-this.maxBackward) * 100) {
                        this.speed = (-this.maxBackward) * 100;
                    }
                }
                if (rightPressed) {
                    this.speed += this.accelUphill;
                    if (this.speed > this.maxForward * 100) {
                        this.speed = this.maxForward * 100;
                    }
                }
                // With no key pressed on a slope steeper than 50, the truck loses speed: slope -60
                // takes off 5 + 3 = 8 per step.
                if (!leftPressed && !rightPressed && !isLeft && Math.abs(rising.slope) > 50) {
                    this.speed = (this.speed - 5) - Math.abs(rising.slope / 20);
                }
                break;
            case 2:
                if (leftPressed) {
                    this.speed -= this.accelUphill;
                    if (this.speed < (-this.maxBackward) * 100) {
                        this.speed = (-this.maxBackward) * 100;
                    }
                }
                if (rightPressed) {
                    this.speed += this.accelDownhill;
                    if (this.speed > this.maxForward * 100) {
                        this.speed = this.maxForward * 100;
                    }
                }
                // The falling part mirrors this and adds 5 + |slopeValue / 20| per step.
                if (!leftPressed && !rightPressed && !isLeft && Math.abs(falling.slopeValue) > 50) {
                    this.speed = (this.speed + 5) + Math.abs(falling.slopeValue / 20);
                }
                break;
            default:
                break;
        }
        // Saved so the next call can compare against this step.
        this.prevVerticalSpeed = this.verticalSpeed;
        this.prevState = this.state;
    }

    /**
     * Trucks 0 to 2 pick the handling values. Any other value leaves every field at zero.
     */
    public TruckBody(byte truck) {
        // Truck 0 accelerates slowly on flat ground but gains 150 per step going down a part.
        // Trucks 1 and 2 have higher forward caps (12) and backward caps (10). Truck 1 launches at
        // full speed (bounceFactor 100), while trucks 0 and 2 launch at 80%.
        switch (truck) {
            case 0:
                this.accelBase = 25;
                this.accelUphill = 15;
                this.accelDownhill = 150;
                this.maxForward = 10;
                this.maxBackward = 8;
                this.takeoffSpeed = 300;
                this.bounceFactor = 80;
                return;
            case 1:
                this.accelBase = 15;
                this.accelUphill = 10;
                this.accelDownhill = 100;
                this.maxForward = 12;
                this.maxBackward = 10;
                this.takeoffSpeed = 300;
                this.bounceFactor = 100;
                return;
            case 2:
                this.accelBase = 20;
                this.accelUphill = 15;
                this.accelDownhill = 200;
                this.maxForward = 12;
                this.maxBackward = 10;
                this.takeoffSpeed = 300;
                this.bounceFactor = 80;
                return;
        }
    }
}
