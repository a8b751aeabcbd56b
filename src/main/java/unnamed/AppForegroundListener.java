package unnamed;

/**
 * Told when the app comes back to the foreground; registered with
 * HttpManager.addForegroundListener.
 */
public interface AppForegroundListener {

    void onForegroundRunning();
}
