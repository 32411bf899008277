package unnamed;

/**
 * The transition between two screens: its kind and how far it has run.
 */
public final class Navigator {
    static final int STEP_PIXELS = 24;
    private static byte kind;
    static int step;

    private Navigator() {
    }

    /**
     * Kind 8 moves forward (the new screen comes in from the right); the others move back.
     */
    public static void startTransition(byte transition) {
        kind = transition;
        step = 0;
    }

    static int direction() {
        return kind == 8 ? -1 : 1;
    }
}
