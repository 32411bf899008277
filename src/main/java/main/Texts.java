package main;

/**
 * The four instruction pages, each shown under its own demo.
 */
public final class Texts {
    public static final String[] pages = {
        "Right or Up drives on, Left or Down slows and backs up.",
        "Jump the hills, but land softly: a hard landing costs a life.",
        "Drive through the gold coins: each one scores 10.",
        "Crush the cars on the track: each hit scores 10."
    };

    private Texts() {
    }
}
