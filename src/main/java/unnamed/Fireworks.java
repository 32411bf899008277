/*
 * Queues one kind-1 rocket in Effects at x, starting from height 390, drawn as a plain streak.
 */
package unnamed;

public final class Fireworks {

	Effects effects = new Effects();

	public final void show(int x, int y, int mode) {
		this.effects.spawn(x, 390);
		this.effects.emit((byte) 1, 1, null);
	}
}
