/*
 * Keeps the index of the first visible row. Each scroll moves it by one, and scrollDown stops once
 * the last line shows, so 5 lines in 3 rows let top reach 2.
 */
package unnamed;

/**
 * A window of visibleRows rows over count lines.
 */
public final class ListMenu {
    final int visibleRows;
    private final int count;
    private int top;

    public ListMenu(int count, int visibleRows) {
        this.count = count;
        this.visibleRows = visibleRows;
    }

    public final int getTopIndex() {
        return top;
    }

    public final void scrollUp() {
        if (top > 0) {
            top--;
        }
    }

    public final void scrollDown() {
        if (top + visibleRows < count) {
            top++;
        }
    }
}
