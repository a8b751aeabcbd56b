package unnamed;

/**
 * Told when a video controller hides (or, for the video detail play, when playing is to stop).
 */
public interface PlayListener {
    void play();
}
