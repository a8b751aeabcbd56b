/*
 * Receives the audio mode that VoicePlayer picks from proximity readings.
 */
package unnamed;

public interface ModeListener {
    void onModeChanged(int mode);
}
