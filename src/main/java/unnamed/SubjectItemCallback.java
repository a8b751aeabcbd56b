/*
 * Callback reporting a new position index to its listener.
 */
package unnamed;

public interface SubjectItemCallback {
    public void onIndexChanged(final int pos);
}
