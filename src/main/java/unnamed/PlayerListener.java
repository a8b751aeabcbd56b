/*
 * Callbacks through which VoicePlayer reports loading, playback start, error, stop and completion.
 */
package unnamed;

public interface PlayerListener {
    void onLoadStart();
    void onPlayStart();
    void onPlayError();
    void onPlayStop();
    void onPlayComplete();
}
