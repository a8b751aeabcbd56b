package unnamed;

/**
 * Told by AudioRecorder and VideoRecorder how a recording goes.
 */
public interface RecordListener {
    /** The time limit was reached; the recording should be stopped. */
    void onRecordFinished();

    void onVolumeChanged(double volume);

    /** Milliseconds of recording time left. */
    void onTimeChanged(int time);

    /** A notice for the user (for audio, null when the recording was too short and dropped). */
    void onRecordMessage(String message);

    void onRecordError(String message);
}
