/*
 * Keeps one tip image chosen by index from a fixed path table, loading the first at construction
 * and reloading only when setTip is given a different index; paint draws the current image at
 * (120, 130).
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TipPanel {

	private byte tipIndex;
	private Image tipImage;
	private final String[] tipPaths = {

	"/tips/collected.png",

	"/tips/destroyed.png",

	"/tips/chall_win.png",

	"/tips/chall_over.png",

	"/tips/go_won.png",

	"/tips/go_lost.png"
	};

	public final void setTip(byte tip) {
		if (this.tipIndex == tip) {
			return;
		}
		this.tipIndex = tip;
		// The old image reference is dropped before the new one loads, so both are never held by
		// this panel at once.
		this.tipImage = null;
		this.tipImage = ImageUtil.loadImage(this.tipPaths[tip]);
	}

	public final void paint(Graphics g) {
		ImageUtil.drawImage(g, this.tipImage, 120, 130, 3);
	}

	public TipPanel() {
		this.tipIndex = 0;
		this.tipImage = ImageUtil.loadImage(this.tipPaths[this.tipIndex]);
	}
}
