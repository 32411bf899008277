package unnamed;

/**
 * A window of visibleCount lines over the screen's lines, from the first line on.
 */
public final class TextScroller {
    final InstructionScreen screen;
    final int visibleCount;

    public TextScroller(InstructionScreen screen, int count, int visibleCount) {
        this.screen = screen;
        this.visibleCount = visibleCount;
    }

    public final int firstVisibleLine() {
        return 0;
    }
}
