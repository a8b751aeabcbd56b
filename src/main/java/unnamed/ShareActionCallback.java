/*
 * Receives the integer code of the share option the user tapped.
 */
package unnamed;

public interface ShareActionCallback {
    void onAction(int actionCode);
}
