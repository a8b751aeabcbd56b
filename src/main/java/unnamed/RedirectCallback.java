/*
 * Receives RedirectTask's Location header result, empty or null on failure.
 */
package unnamed;

public interface RedirectCallback {
    void onResult(String redirectUrl);
}
