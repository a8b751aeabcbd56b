/*
 * Pair of callbacks for the start and stop of playback.
 */
package unnamed;

public interface PlaybackStateListener {
    void onPlaybackStart();
    void onPlaybackStop();
}
