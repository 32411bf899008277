package unnamed;

/**
 * A window of visibleRows rows over the owner's lines.
 */
public final class ListMenu {
    final AboutScreen owner;
    final int visibleRows;
    private final int count;
    private int top;

    public ListMenu(AboutScreen owner, int count, int visibleRows) {
        this.owner = owner;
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
