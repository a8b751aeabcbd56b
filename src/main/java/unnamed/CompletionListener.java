package unnamed;

/**
 * Told when a video controller comes on screen.
 */
public interface CompletionListener {
    void play();
}
