package unnamed;

/**
 * Follows an offline download of the channels: its progress and how it ended.
 */
public interface OfflineListener {

    void onOfflineProgress(int action);

    void onOfflineComplete();

    void onOfflineFailed();

    void onOfflineStopped();
}
