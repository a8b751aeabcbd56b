/*
 * Lets the nickname screen react as an update starts, succeeds or fails.
 */
package unnamed;

public interface NickNameViewCallback {
    void onUpdateStarted();

    void onUpdateSucceeded();

    void onUpdateFailed();
}
