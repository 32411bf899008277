package unnamed;

public final class ScreenHolder {

	Effects renderer = new Effects();

	/**
	 * Only x is passed on; y and mode are ignored.
	 */
	public final void show(int x, int y, int mode) {
		this.renderer.spawn(x, 390);
		this.renderer.emit((byte) 1, 1, null);
	}
}
