/*
 * Draws the race HUD on a 240 by 260 panel: time at top left, a speed bar at top centre, score at
 * top right, three life icons at bottom left and a counter that depends on the mode at bottom
 * right. The constructor loads the font and label images and then calls reset. RaceScene pushes
 * values through setState and calls draw once per frame. draw also moves the shown speed one step
 * toward the last target, so the bar eases instead of jumping.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HudPanel
{
    private int score;
    private int speedTarget;
    /**
     * Speed percent currently shown. Each draw call steps it by one toward speedTarget, so going
     * from 10 to a target of 40 takes 30 draws.
     */
    private int speedBar;
    private int lives;
    private int lap;
    private int lapsTotal;
    /**
     * Milliseconds as given to setState: elapsed time in difficulty 3, remaining time in the other
     * modes. RaceScene reads it back when a difficulty 3 race ends.
     */
    public int time;
    private FontBank panelFont;
    private Image timeLabelImage;
    private Image speedBarLeftImage;
    private Image speedBarRightImage;
    private Image speedLabelImage;
    private Image lapLabelImage;
    private Image scoreLabelImage;
    private Image lifeLostImage;
    private Image lifeImage;
    private Image separatorImage;
    private Image carsLabelImage;
    private Image coinsLabelImage;

    private int coins;
    private int cars;

    public HudPanel()
    {
        panelFont = new FontBank("/panel/");
        panelFont.setColor(-1);
        timeLabelImage = ImageUtil.loadImage("/panel/ttime.png");
        speedLabelImage = ImageUtil.loadImage("/panel/tspeed.png");
        speedBarLeftImage = ImageUtil.loadImage("/panel/sp0.png");
        speedBarRightImage = ImageUtil.loadImage("/panel/sp1.png");
        scoreLabelImage = ImageUtil.loadImage("/panel/tscore.png");
        lifeImage = ImageUtil.loadImage("/panel/life.png");
        lifeLostImage = ImageUtil.loadImage("/panel/x.png");
        separatorImage = ImageUtil.loadImage("/panel/10.png");
        lapLabelImage = ImageUtil.loadImage("/panel/tlap.png");
        carsLabelImage = ImageUtil.loadImage("/panel/tcars.png");
        coinsLabelImage = ImageUtil.loadImage("/panel/tcoins.png");
        // reset runs last, so draw has valid values before the first setState.
        reset();
    }

    /**
     * Called by the constructor and by RaceScene.resetRace. Zeroing speedBar as well as the target
     * makes the bar start empty.
     */
    public final void reset()
    {
        score = 0;
        speedTarget = 0;
        speedBar = 0;
        // draw marks 3 - lives icons as lost, so 3 shows none. RaceScene passes player.health
        // here.
        lives = 3;
        lap = 0;
        lapsTotal = 0;
        time = 0;
        coins = 0;
        cars = 0;
    }

    /**
     * Only stores values. speed sets just the target that draw eases the bar toward, and nothing
     * is drawn until draw runs.
     */
    public final void setState(int score, int speed, int lives, int time, int lapsTotal, int lap, int coins, int cars)
    {
        this.score = score;
        speedTarget = speed;
        this.lives = lives;
        this.time = time;
        this.lapsTotal = lapsTotal;
        this.lap = lap;
        this.coins = coins;
        this.cars = cars;
    }

    public final void draw(Graphics g)
    {
        int i, y = 0;
        int x;
        ImageUtil.drawImage(g, timeLabelImage, 5 + 9, y, 20);
        NumberDrawer.draw(g, time, panelFont, 10, y + timeLabelImage.getHeight());
        for(i = 0; i < 3; i++)
        {
            // All three life icons are drawn on every call, and the lost marks below are laid over
            // the leftmost of them.
            ImageUtil.drawImage(g, lifeImage, lifeImage.getWidth() * i, 260, 36);
        }
        // Fewer lives mark more icons, and 3 or more lives mark none.
        for(i = 0; i < 3 - lives; i++)
        {
            ImageUtil.drawImage(g, lifeLostImage, lifeImage.getWidth() * i, 260, 36);
        }
        ImageUtil.drawImage(g, speedLabelImage, 120, y, 17);
        ImageUtil.drawImage(g, speedBarLeftImage, 120, y + speedLabelImage.getHeight(), 17);
        // the displayed speed moves one step per frame towards the target
        if(speedBar > speedTarget)
        {
            speedBar--;
        } else if(speedBar < speedTarget)
        {
            speedBar++;
        }
        // The clip starts at the left edge of the centred empty bar and covers speedBar percent of
        // its width. For example, a 60 px bar at speedBar 50 reveals 30 px of the filled image
        // drawn next.
        g.setClip(120 - (speedBarLeftImage.getWidth() / 2), y + speedLabelImage.getHeight(), (speedBarLeftImage.getWidth() * speedBar) / 100, speedBarLeftImage.getHeight());
        ImageUtil.drawImage(g, speedBarRightImage, 120, y + 1 + speedLabelImage.getHeight(), 17);
        // Restores the full 240 by 260 panel clip so later drawing is not cut to the bar.
        g.setClip(0, 0, 240, 260);
        // The bottom-right readout depends on the mode: coins in 0, laps in 3, cars in 1, and none
        // in 2.
        switch (RaceScene.difficulty)
        {
            case 0:
                // width(888) reserves room for a three-digit number, so the label stays put as the
                // count changes.
                x = (240 - (panelFont.width(888) + ImageUtil.width(coinsLabelImage)));
                ImageUtil.drawImage(g, coinsLabelImage, x, 256, 36);
                x += ImageUtil.width(coinsLabelImage);
                panelFont.draw(g, coins, x + 4, 244, 20);
                break;
            case 3:
                // Right-aligns label, lap, separator and total so the group ends 8 px from the
                // right edge, with an 8 px gap after the label.
                x = (240 - (((panelFont.width(lap) + (ImageUtil.width(lapLabelImage) + 8)) + 
                            ImageUtil.width(separatorImage)) + panelFont.width(lapsTotal)) - 8);
                // One y, 4 px above the label's height from the panel bottom, is shared by every
                // part of the lap readout.
                i = 260 - ImageUtil.height(lapLabelImage) - 4;
                ImageUtil.drawImage(g, lapLabelImage, x, i, 20);
                x += ImageUtil.width(lapLabelImage) + 8;
                panelFont.draw(g, lap, x, i, 20);
                x += panelFont.width(lap);
                ImageUtil.drawImage(g, separatorImage, x, i, 20);
                x += ImageUtil.width(separatorImage);
                panelFont.draw(g, lapsTotal, x, i, 20);
                break;
            case 1:
                x = (240 - (panelFont.width(888) + ImageUtil.width(carsLabelImage)));
                ImageUtil.drawImage(g, carsLabelImage, x, 256, 36);
                x += ImageUtil.width(carsLabelImage);
                panelFont.draw(g, cars, x, 244, 20);
                break;
        }
        // The score label is placed against x 232, and the number is centred under it using half
        // the label's width.
        ImageUtil.drawImage(g, scoreLabelImage, 232, y, 24);
        panelFont.draw(g, score, 232 - (scoreLabelImage.getWidth() / 2), y + scoreLabelImage.getHeight(), 17);
    }
}
