/*
 * Runs one race. load builds the track, cars, HUD and background for the chosen difficulty, and
 * resetRace starts the intro. update advances play, render draws the current phase, onTick leaves
 * for the game-over screen after a delay, and the key handlers drive the car and the pause menu.
 * The static phase sequences everything: 0 intro, 1 racing, 2 a one-frame finish step, 3 success,
 * 4 failure, 5 pause menu. The goal depends on difficulty: 1000 points from coins in 0, 300 from
 * obstacle events in 1, reaching the track end in time in 2, and three laps against two rivals in
 * 3.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;
import main.Game;
import main.ScreenUtil;

public final class RaceScene extends Screen
{
    /**
     * Advanced by update in every phase and by phase 2 and 4 rendering. It times the intro and the
     * coin animation.
     */
    private int frame;
    private Car player;
    private Car rivalA;
    private Car rivalB;
    private Ramp[] obstacles;
    private Logo titleLogo;
    private ScrollBackground backdrop;
    private HudPanel hud;
    private Menu menu;
    private ScoreTicker messages;
    private Fireworks fireworks;
    private TipPanel tipPanel;
    /**
     * Screen x at which the player's track position is drawn. Track drawing translates by scrollX
     * minus posX.
     */
    private int scrollX = 70;
    private static int trackEnd = 240;
    private int lapsDone;
    /**
     * Ticks spent in phase 3 or 4. It is cleared only by resetRace.
     */
    private int stateTimer;
    private int coinsLeft;
    private int carsLeft;

    private Image treeImage;
    /**
     * World x of the tree, drawn in every track view.
     */
    private int treeX;
    /**
     * System time at which racing began, moved forward by each pause. A value of 0 means the clock
     * has not started.
     */
    public static long startTime;
    public static long currentTime;
    public static long pauseStart;
    public static int score;
    /**
     * Limit in ms for difficulties 0 to 2, set in load. Remaining time is timeLimit minus elapsed
     * time.
     */
    private static long timeLimit;
    public static byte playerTruck;
    public static byte rivalATruck;
    public static byte rivalBTruck;
    public static byte difficulty;
    public static byte phase = 0;

    /**
     * Must run after load has created hud, player and, in difficulty 3, both rivals, because it
     * resets them and pushes starting values to the HUD.
     */
    public final void resetRace()
    {
        frame = 0;
        hud.reset();
        player.reset();
        startTime = 0L;
        currentTime = 0L;
        score = 0;
        // Difficulty 0 falls through into the default block after setting its coins, so modes 0 to
        // 2 all start the HUD at the full limit; for example, 300000 ms in mode 0.
        switch (difficulty)
        {
            case 3:
                rivalA.reset();
                rivalB.reset();
                // Laps are counted from 1. drawRace finishes the race once lapsDone passes 3,
                // which happens after three crossings of trackEnd.
                lapsDone = 1;
                hud.setState(score, player.getSpeedPercent(), player.health, (int) (currentTime - startTime), 3, lapsDone, coinsLeft, carsLeft);
                break;
            case 0:
                coinsLeft = 100;
            default:
            {
                if(difficulty == 1)
                {
                    carsLeft = 30;
                }
                hud.setState(score, player.getSpeedPercent(), player.health, (int) (timeLimit - (currentTime - startTime)), 0, 0, coinsLeft, carsLeft);
            }
        }
        stateTimer = 0;
        // startTime is 0 here, so the end of the intro in render starts the clock.
        phase = 0;
    }

    public final void load()
    {
        // Resources are loaded here and released in unload.
        MineObstacle.loadImages();
        CrashObstacle.loadImages();
        Car.loadImages();
        hud = new HudPanel();
        titleLogo = new Logo();
        backdrop = new ScrollBackground("/bg/", 0, 0, 0);
        messages = new ScoreTicker();
        tipPanel = new TipPanel();
        // The player is created in every mode. Rivals exist only in difficulty 3, and each use of
        // them checks difficulty 3 first.
        player = new Car(playerTruck, false);
        // Difficulties 0, 1 and 2 get 5, 3 and 2 minute limits with generate(20). Difficulty 3
        // uses generate(11) and no time limit.
        switch (difficulty)
        {
            case 0:
                timeLimit = 300000L;
                obstacles = TrackGenerator.generate(20);
                break;

            case 1:
                timeLimit = 180000L;
                obstacles = TrackGenerator.generate(20);
                break;

            case 2:
                timeLimit = 120000L;
                obstacles = TrackGenerator.generate(20);
                break;

            case 3:
                obstacles = TrackGenerator.generate(11);
                rivalA = new Car(rivalATruck, true);
                rivalB = new Car(rivalBTruck, true);
                rivalB.autoDrive = true;
                break;
        }

        // This must follow TrackGenerator.generate, because nextX is the track end it leaves
        // behind. trackEnd then becomes the scroll position where a lap wraps or the race ends,
        // 120 beyond the last generated x.
        trackEnd = TrackGenerator.nextX + 120;
        treeImage = ImageUtil.loadImage("/tree.png");
        // The tree stands at the last generated x, 120 short of trackEnd.
        treeX = TrackGenerator.nextX;
        resetRace();
    }

    /**
     * Drops references so the images and scene objects can be collected. load must run again
     * before the scene is used.
     */
    public final void unload()
    {
        MineObstacle.images = null;
        CrashObstacle.images = null;
        Car.unloadImages();
        hud = null;
        player = null;
        titleLogo = null;
        backdrop = null;
        obstacles = null;
        rivalA = null;
        rivalB = null;
        messages = null;
        menu = null;
        treeImage = null;
    }

    /**
     * Only phase 1 does game work. Every other phase just advances frame, and that is what ends
     * the intro.
     */
    public final void update()
    {
        switch (phase)
        {
            case 1:
                switch (difficulty)
                {
                    case 3:
                        // Each car is resolved against the obstacle under it. Only the player can
                        // score, as decided in resolveCollision.
                        resolveCollision(player);
                        resolveCollision(rivalA);
                        resolveCollision(rivalB);
                        currentTime = System.currentTimeMillis();
                        // Difficulty 3 shows elapsed time and the lap out of 3 and has no
                        // time-out, so running out of health is its only failure.
                        hud.setState(score, player.getSpeedPercent(), player.health, (int) (currentTime - startTime), 3, lapsDone, coinsLeft, carsLeft);

                        if(player.health <= 0)
                        {
                            phase = 4;
                            tipPanel.setTip((byte) 5);
                        }
                        frame++;
                        return;
                    default:
                        resolveCollision(player);
                        currentTime = System.currentTimeMillis();
                        // The other modes show remaining time. For example, a 120000 ms limit with
                        // 30000 ms elapsed shows 90000.
                        hud.setState(score, player.getSpeedPercent(), player.health, (int) (timeLimit - (currentTime - startTime)), 0, 0, coinsLeft, carsLeft);
                        if(player.health <= 0)
                        {
                            phase = 4;
                            tipPanel.setTip((byte) 3);
                        }
                        // Running out of time and losing all health both lead to failure phase 4
                        // with the same tip.
                        if(timeLimit - (currentTime - startTime) <= 0L)
                        {
                            phase = 4;
                            tipPanel.setTip((byte) 3);
                        }
                        break;
                }
                break;
        }
        frame++;
    }

    /**
     * Finds the first obstacle whose x range holds the car, lets it react, and passes it to
     * car.applyRamp. If no obstacle holds the car, obstacles[0] is passed anyway, so the array
     * must not be empty.
     */
    private void resolveCollision(Car car)
    {
        Ramp target = obstacles[0];
        // Rivals never score, and in difficulty 0 only coins score. Each event adds 10, so
        // difficulty 1 needs 30 events to reach 300.
        boolean scorable = car.equals(player) && difficulty != 0;

        for(int i = 0; i < obstacles.length; i++)
        {
            if(!obstacles[i].containsX(car.body.posX))
            {
                continue;
            }

            target = obstacles[i];

            if(obstacles[i].handleEvent(car))
            {
                if(scorable)
                {
                    score += 10;
                    // carsLeft is passed to the HUD as the cars count, which difficulty 1 starts
                    // at 30.
                    carsLeft--;
                }
            }
            // Stops at the first match, so two overlapping obstacles are never both handled for
            // one car in one update.
            break;
        }

        car.applyRamp(target);
    }

    /**
     * Counts ticks only in phases 3 and 4, then opens the shared game-over screen, creating it on
     * first use. Success waits more than 80 ticks and failure more than 50.
     */
    public final void onTick()
    {
        switch (phase)
        {
            case 3:
                stateTimer++;
                if(stateTimer > 80)
                {
                    if(difficulty == 3)
                    {
                        GameOverScene.won = true;
                        // In difficulty 3, hud.time holds elapsed ms, so 95000 ms gives 600 - 95 =
                        // 505.
                        GameOverScene.timeLeft = 600 - (hud.time / 1000);
                        Game.settings.setTimeLeft(GameOverScene.timeLeft);
                        try
                        {
                            // A failed save is ignored, and the scene still moves on.
                            Game.settings.save();
                        } catch (Exception e)
                        {
                        }
                    }
                    if(Game.gameOver == null)
                    {
                        Game.gameOver = new GameOverScene();
                    }
                    GameCanvas.setScreen(Game.gameOver);
                }
                break;
            case 4:
                stateTimer++;
                if(stateTimer > 50)
                {
                    if(Game.gameOver == null)
                    {
                        Game.gameOver = new GameOverScene();
                    }
                    GameCanvas.setScreen(Game.gameOver);
                }
                break;
        }
    }

    public final void render(Graphics g)
    {
        switch (phase)
        {
            case 0:
            {
                drawRace(g);
                // The logo is placed from the shine image's size, centred on 120, 130.
                ImageUtil.drawImage(g, titleLogo.logoImage, 120 - (titleLogo.shineImage.getWidth() / 2), 130 - (titleLogo.shineImage.getHeight() / 2), 36);
                // the shine image is revealed one third at a time during the intro
                if(frame < 20)
                {
                    // Frames 0 to 19 clip to the left third, 20 to 39 to the middle third, and 40
                    // to 60 to the right third, each a full 260 px tall.
                    g.setClip((120 - (titleLogo.shineImage.getWidth() / 2)) + 8, 0, titleLogo.shineImage.getWidth() / 3, 260);
                } else if(frame < 40)
                {
                    g.setClip((120 - (titleLogo.shineImage.getWidth() / 2)) + 8 + titleLogo.shineImage.getWidth() / 3, 0, titleLogo.shineImage.getWidth() / 3, 260);
                } else if(frame <= 60)
                {
                    g.setClip((120 - (titleLogo.shineImage.getWidth() / 2)) + 8 + (titleLogo.shineImage.getWidth() / 3) * 2, 0, titleLogo.shineImage.getWidth() / 3, 260);
                }
                ImageUtil.drawImage(g, titleLogo.shineImage, (120 - (titleLogo.shineImage.getWidth() / 2)) + 8, (130 - (titleLogo.shineImage.getHeight() / 2)) - 9, 36);
                // Restores the full clip so the HUD drawn below is not cut to the shine.
                g.setClip(0, 0, 240, 260);
                // frame is advanced by update, so the intro lasts about 60 updates.
                if(frame >= 60)
                {
                    phase = 1;
                    if(startTime == 0L)
                    {
                        startTime = currentTime = System.currentTimeMillis();
                    }
                }

                // The HUD is drawn after the logo, so it stays on top during the intro.
                hud.draw(g);
                break;
            }

            case 1:
                drawRace(g);
                hud.draw(g);
                break;

            // Runs for a single frame. It draws the finish view, starts three fireworks, stops the
            // car and settles the outcome, then leaves phase 3 or 4.
            case 2:
                ScreenUtil.clearScreen(g, 16777215);
                backdrop.draw(g, 0);
                // player.body.posX was set to trackEnd, so this translation draws the same
                // track-end view as drawRace.
                g.translate(scrollX - trackEnd, 0);
                player.render(g);
                if(difficulty == 3)
                {
                    rivalA.render(g);
                    rivalB.render(g);
                }

                frame++;

                ImageUtil.drawImage(g, treeImage, treeX, 227, 36);
                ImageUtil.drawImage(g, treeImage, treeX, 227, 36);

                g.translate(-scrollX + trackEnd, 0);

                // fireworks is created only here, and phase 3 drawing uses it, so phase 3 is
                // entered only through this frame.
                fireworks = new Fireworks();
                fireworks.show(120, 390, 1);
                fireworks.show(80, 390, 1);
                fireworks.show(160, 390, 1);

                phase = 3;

                // Zeroing verticalSpeed also stops the backdrop offset that drawRace derives from
                // it.
                player.body.verticalSpeed = 0;
                player.body.speed = 0;



                // The phase 3 set above is the default, and the score checks below can turn it
                // into failure phase 4.
                switch (difficulty)
                {
                    case 0:
                        // Score 1000 in difficulty 0 unlocks level 2 and stores it under "mode",
                        // unless level 3 is open already.
                        if(score >= 1000)
                        {
                            // Speed 0 makes the HUD bar drain. These stay the final values,
                            // because update refreshes the HUD only in phase 1.
                            hud.setState(score, 0, player.health, (int) (timeLimit - (currentTime - startTime)), 0, 0, coinsLeft, carsLeft);
                            phase = 3;
                            tipPanel.setTip((byte) 0);
                            if(ModeSelectScreen.unlockedLevel < 2)
                            {
                                ModeSelectScreen.unlockedLevel = 2;
                                Game.settings.put("mode", "2");
                            }
                            try
                            {
                                Game.settings.save();
                            } catch (Exception e)
                            {
                            }
                        } else
                        {
                            phase = 4;
                            tipPanel.setTip((byte) 3);
                        }
                        break;
                    case 1:
                        if(score >= 300)
                        {
                            hud.setState(score, 0, player.health, (int) (timeLimit - (currentTime - startTime)), 0, 0, coinsLeft, carsLeft);
                            phase = 3;
                            tipPanel.setTip((byte) 1);
                            // Success in difficulty 1 stores level 3 without checking the level
                            // already open.
                            ModeSelectScreen.unlockedLevel = 3;
                            Game.settings.put("mode", "3");
                            try
                            {
                                Game.settings.save();
                            } catch (Exception e)
                            {
                            }
                        } else
                        {
                            phase = 4;
                            tipPanel.setTip((byte) 3);
                        }
                        break;
                    case 2:
                        phase = 3;
                        tipPanel.setTip((byte) 2);
                        // Reaching phase 2 in difficulty 2 means the player passed trackEnd in
                        // time, so it always ends as a win.
                        break;
                    case 3:
                        phase = 3;
                        tipPanel.setTip((byte) 4);
                        break;
                }
                hud.draw(g);
                break;

            // Redraws the stopped finish view each frame with the fireworks effects and the tip on
            // top, without the rivals. onTick leaves after 80 ticks.
            case 3:
                ScreenUtil.clearScreen(g, 16777215);
                backdrop.draw(g, 0);
                g.translate(scrollX - trackEnd, 0);
                player.render(g);
                ImageUtil.drawImage(g, treeImage, treeX, 227, 36);
                g.translate(-scrollX + trackEnd, 0);
                fireworks.effects.setMode(1);
                fireworks.effects.render(g);
                hud.draw(g);
                tipPanel.paint(g);
                break;

            // Failure view: the cars and tree with the HUD and tip, no fireworks. onTick leaves
            // after 50 ticks.
            case 4:
                ScreenUtil.clearScreen(g, 16777215);
                backdrop.draw(g, 0);
                g.translate(scrollX - trackEnd, 0);
                player.render(g);
                if(difficulty == 3)
                {
                    rivalA.render(g);
                    rivalB.render(g);
                }

                frame++;

                ImageUtil.drawImage(g, treeImage, treeX, 227, 36);

                g.translate(-scrollX + trackEnd, 0);

                hud.draw(g);
                tipPanel.paint(g);
                break;

            // Pause menu over its own background. Rows sit 19 px apart from y 90, the selected row
            // on red (0xFF0000) in the highlight font and the others on dark grey (0x333333) in
            // the dim font.
            case 5:
                ImageUtil.drawImage(g, menu.background, 0, 0, 20);
                for(int i = 0; i < menu.options.length; i++)
                {
                    if(i == menu.selected)
                    {
                        g.setColor(16711680);
                        g.fillRect(21, 90 + (i * 19), 198, Game.highlightFont.getHeight());
                        Game.highlightFont.drawString(g, menu.options[i], 120, 90 + (i * 19), 17);
                        continue;
                    }
                    g.setColor(3355443);
                    g.fillRect(21, 90 + (i * 19), 198, Game.highlightFont.getHeight());
                    Game.dimFont.drawString(g, menu.options[i], 120, 90 + (i * 19), 17);
                }
                break;
        }
    }

    /**
     * Draws the moving track around the player and applies the end-of-track rules for the
     * difficulty. It also advances obstacles, the message ticker and coin pickups, so it must run
     * once per racing or intro frame.
     */
    private void drawRace(Graphics g)
    {
        ScreenUtil.clearScreen(g, 0xffffff);
        // Integer division means speeds from -99 to 99 leave the backdrop in place; a
        // verticalSpeed of 250 draws it 2 px higher.
        backdrop.draw(g, -player.body.verticalSpeed / 100);
        // World x posX lands at screen x scrollX, so posX 500 translates by 70 - 500 = -430.
        g.translate(scrollX - player.body.posX, 0);

        for(int i = 0; i < obstacles.length; i++)
        {
            if(obstacles[i].overlapsWindow(scrollX, player.body.posX))
            {
                obstacles[i].render(g);
            }
            // Obstacles outside the window still get update; only their drawing is limited to the
            // window.
            obstacles[i].update();
        }

        if(difficulty == 3)
        {
            rivalA.render(g);
            rivalB.render(g);
        }

        player.render(g);

        if(messages != null)
        {
            messages.update();
            messages.color = 16776960;
            messages.render(g);
        }

        for(int i = 0; i < TrackGenerator.coinList.size(); i++)
        {
            Pickup p;
            if((p = (Pickup) TrackGenerator.coinList.elementAt(i)).overlapsWindow(scrollX, player.body.posX))
            {
                // frame / 5 % 4 changes the coin image every 5 frames, cycling through 0 to 3.
                p.render(g, frame / 5 % 4);
                if(p.collectedBy(player))
                {
                    p.active = false;
                    messages.add(p.x + 10, p.y - 20, 4);
                    if(difficulty != 1)
                    {
                        // Coins score in every mode except 1, and coinsLeft is the coin counter
                        // shown in difficulty 0.
                        score += 10;
                        coinsLeft--;
                    }
                }
            }
        }

        ImageUtil.drawImage(g, treeImage, treeX, 227, 36);

        // Undoes the track translation, so the calls below draw in screen coordinates.
        g.translate(-scrollX + player.body.posX, 0);

        if(difficulty == 3)
        {
            player.render(g, trackEnd);
            rivalA.render(g, trackEnd);
            rivalB.render(g, trackEnd);
        }

        if(difficulty != 3 && difficulty != 2)
        {
            // In difficulties 0 and 1 the track loops: passing trackEnd puts the player back at 0,
            // among the same obstacles and coins.
            if(player.body.posX > trackEnd)
            {
                player.body.posX = 0;
            }
        }
        if(difficulty == 2)
        {
            if(player.body.posX > trackEnd)
            {
                phase = 2;
            }
        }
        // These checks come after the wrap, so the posX pinned to trackEnd survives into the phase
        // 2 frame, which does not call drawRace.
        switch (difficulty)
        {
            case 0:
                if(score >= 1000)
                {
                    phase = 2;
                    // Pinning scroll to trackEnd lets the phase 2 frame draw the car at the track
                    // end.
                    player.body.posX = trackEnd;
                }
                break;
            case 1:
                if(score >= 300)
                {
                    phase = 2;
                    player.body.posX = trackEnd;
                }
                break;

        }
        if(difficulty == 3)
        {
            if(player.body.posX > trackEnd)
            {
                lapsDone++;
                player.body.posX = 0;

                if(lapsDone > 3)
                {
                    phase = 2;
                    player.body.posX = trackEnd;
                }
            }

            // Rivals wrap at trackEnd like the player, but their laps are not counted.
            if(rivalA.body.posX > trackEnd)
            {
                rivalA.body.posX = 0;
            }

            if(rivalB.body.posX > trackEnd)
            {
                rivalB.body.posX = 0;
            }
        }
    }

    public final void keyPressed(int key)
    {
        switch (phase)
        {
            default:
                break;
            case 1:
                if(Input.isMenuKey(key) || Input.isPauseKey(key))
                {
                    // The menu is built once and reused across later pauses and restarts.
                    if(menu == null)
                    {
                        menu = new Menu(this);
                    }
                    phase = 5;
                    pauseStart = System.currentTimeMillis();
                    return;
                }

                // Controls are set only while player.state is 0.
                if(player.state != 0)
                {
                    break;
                }
                if(Input.isLeft(key))
                {
                    player.steerLeft = true;
                }
                if(Input.isRight(key))
                {
                    player.steerRight = true;
                }
                if(Input.isUp(key))
                {
                    player.accelerate = true;
                }
                if(Input.isDown(key))
                {
                    player.brake = true;
                }
                break;
            case 5:
                if(Input.isDown(key))
                {
                    menu.selected++;
                    // Down wraps from the last option back to 0.
                    menu.selected %= menu.options.length;
                } else if(Input.isUp(key))
                {
                    menu.selected--;
                    // Adding the length before the modulo keeps the index non-negative: with 4
                    // options, 0 becomes -1, then 3.
                    menu.selected += menu.options.length;
                    menu.selected %= menu.options.length;
                } else if(Input.isSelect(key))
                {
                    // Options by index: 0 resume, 1 restart, 2 main menu, 3 quit.
                    switch (menu.selected)
                    {
                        default:
                            break;
                        case 0:
                            // After a 3000 ms pause, startTime moves 3000 ms later, so elapsed and
                            // remaining time pick up where they stopped.
                            phase = 1;
                            // shift the start time so the paused interval is not counted
                            startTime += System.currentTimeMillis() - pauseStart;
                            break;
                        case 1:
                            // Restarting reloads the track with its coins and cars and replays the
                            // intro, and startTime is cleared, so the pause needs no adjustment.
                            menu.owner.load();
                            phase = 0;
                            break;
                        case 2:
                            if(Game.mainMenu == null)
                            {
                                Game.mainMenu = new MainMenu();
                            }
                            GameCanvas.setScreen(Game.mainMenu);
                            break;
                        case 3:
                            AppMIDlet.quit();
                            break;
                    }
                }
                break;
        }
    }

    public final void keyReleased(int key)
    {
        // Key releases change controls during phase 1 and the pause menu, so a key let go while
        // paused does not stay held after Resume.
        if(phase != 1 && phase != 5)
        {
            return;
        }
        // Releases are ignored while player.state is not 0, as presses are in keyPressed.
        if(player.state != 0)
        {
            return;
        }
        if(Input.isLeft(key))
        {
            player.steerLeft = false;
        }
        if(Input.isRight(key))
        {
            player.steerRight = false;
        }
        if(Input.isUp(key))
        {
            player.accelerate = false;
        }
        if(Input.isDown(key))
        {
            player.brake = false;
        }
    }
}
