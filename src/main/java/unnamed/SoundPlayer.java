package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Plays a WAV resource through javax.microedition.media.
 */
public final class SoundPlayer {
    private Player player;

    /**
     * Prepares the resource for play; a sound that cannot be prepared leaves nothing to play.
     */
    public final void load(String resource) {
        if (player != null) {
            player.close();
            player = null;
        }
        try {
            Player p = Manager.createPlayer(getClass().getResourceAsStream(resource), "audio/x-wav");
            p.realize();
            p.prefetch();
            player = p;
        } catch (Exception e) {
            System.out.println("No sound " + resource + ": " + e);
        }
    }

    public final void play() throws MediaException {
        if (player != null) {
            player.start();
        }
    }
}
