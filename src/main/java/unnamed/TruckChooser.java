/*
 * Lets the player pick one of three trucks by sliding a strip of truck images sideways, then
 * starts a race with that truck. load prepares the images and resets state, update advances a
 * slide a fixed step per call, and render draws the clipped strip plus arrows for the current
 * selection. keyPressed starts slides, goes back, or fixes the player and rival trucks before
 * switching to the race.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.Game;
import main.ScreenUtil;

public final class TruckChooser extends Screen {

	private int selected;
	private boolean moving;
	private boolean movingLeft;
	private Image background;
	/**
	 * Offset the current slide began from; a slide ends once offset is 240 away from it.
	 */
	private int targetOffset;
	private int offset;
	private Image[] truckImages;
	private int[] truckX;
	private Image arrowLeft;
	private Image arrowRight;
	private final String[] truckPaths = {

	"/rcar.png",

	"/gcar.png",

	"/bcar.png"
	};

	public final void load() {
		this.moving = false;
		this.movingLeft = false;
		this.selected = 0;
		this.background = ImageUtil.loadImage("/mbg.png");
		this.offset = 0;
		this.truckImages = new Image[this.truckPaths.length];
		for (int i = 0; i < this.truckImages.length; ++i) {
			this.truckImages[i] = ImageUtil.loadImage(this.truckPaths[i]);
		}
		// Trucks sit 240 apart, so an offset of -240 times the selection brings that truck to x
		// 120.
		this.truckX = new int[]{120, 360, 600};
		this.arrowLeft = ImageUtil.loadImage("/arr-l.png");
		this.arrowRight = ImageUtil.loadImage("/arr-r.png");
	}

	public final void unload() {
		this.moving = false;
		this.movingLeft = false;
		this.selected = 0;
		this.offset = 0;
		this.targetOffset = 0;
		this.background = null;
		this.truckImages = null;
		this.truckX = null;
		this.arrowLeft = null;
		this.arrowRight = null;
	}

	public final void show() {
	}

	public final void update() {
		if (this.moving) {
			// Sliding left from offset 0, ten steps of -24 reach -240; the next call sees the full
			// distance, stops, and records -240 as the new resting offset.
			if (Math.abs(this.offset - this.targetOffset) >= 240) {
				this.moving = false;
				this.targetOffset = this.offset;
				return;
			}
			this.offset += this.movingLeft ? -24 : 24;
		}
	}

	public final void render(Graphics g) {
		g.drawImage(this.background, 0, 0, 20);
		Game.highlightFont.drawString(g, "Choose Truck", 120, 90, 17);
		// Trucks are only drawn inside this window, hiding the neighbours; the full area is
		// restored below.
		g.setClip(44, 0, 155, 260);
		for (int i = 0; i < this.truckImages.length; ++i) {
			g.drawImage(this.truckImages[i], this.truckX[i] + this.offset, 124, 17);
		}
		g.setClip(0, 0, 240, 260);
		g.setColor(16711680);
		// An arrow is shown only on a side that still has another truck.
		if (this.selected == 0) {
			ImageUtil.drawImage(g, this.arrowRight, 210, 130, 20);
		} else if (this.selected == 1) {
			ImageUtil.drawImage(g, this.arrowLeft, 30, 130, 20);
			ImageUtil.drawImage(g, this.arrowRight, 210, 130, 20);
		} else if (this.selected == 2) {
			ImageUtil.drawImage(g, this.arrowLeft, 30, 130, 20);
		}
		ScreenUtil.drawBottomBar(g, Game.highlightFont, 0, "Back(*)", "", "Select(#)");
	}

	public final void keyPressed(int keyCode) {
		// Keys are ignored mid-slide so the selection and offset stay in step.
		if (this.moving) {
			return;
		}
		if (Input.isLeft(keyCode)) {
			if (this.selected > 0) {
				--this.selected;
				this.moving = true;
				// A lower index lies to the left, so the strip moves right.
				this.movingLeft = false;
			}
		} else if (Input.isRight(keyCode)) {
			if (this.selected < this.truckPaths.length - 1) {
				++this.selected;
				this.moving = true;
				this.movingLeft = true;
			}
		} else if (Input.isBack(keyCode)) {
			GameCanvas.setScreen(Game.modeSelect);
		} else if (Input.isSelect(keyCode)) {
			if (Game.race == null) {
				// The race scene is built once and reused on later selections.
				Game.race = new RaceScene();
			}
			Navigator.startTransition((byte) 8);
			RaceScene.playerTruck = (byte) this.selected;
			// The two rivals always get the trucks the player did not pick.
			switch (selected) {
				case 0: RaceScene.rivalATruck = 1;
						RaceScene.rivalBTruck = 2; break;
				case 1: RaceScene.rivalATruck = 0;
						RaceScene.rivalBTruck = 2; break;
				case 2: RaceScene.rivalATruck = 0;
						RaceScene.rivalBTruck = 1; break;
				default: break;
			}
			GameCanvas.setScreen(Game.race);
		}
	}

	public final void keyReleased(int keyCode) {
	}
}
