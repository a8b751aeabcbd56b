package unnamed;

/**
 * Told when the top progress indicator is to be hidden (true) or shown (false).
 */
public interface PhotoModeListener {

    void onProgressSwitched(boolean showProgress);
}
