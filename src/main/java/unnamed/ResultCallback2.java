/*
 * Callback with three outcomes and no payload: success, failure or cancellation.
 */
package unnamed;

public interface ResultCallback2 {
    void onSuccess();

    void onFailure();

    void onCancel();
}
