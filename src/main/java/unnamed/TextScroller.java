package unnamed;

/**
 * A window of visibleCount lines of text, from the first line on.
 */
public final class TextScroller {
    final int visibleCount;

    public TextScroller(int count, int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public final int firstVisibleLine() {
        return 0;
    }
}
