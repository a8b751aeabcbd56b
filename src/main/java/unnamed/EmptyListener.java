/*
 * Response callback whose success and error handlers both do nothing.
 */
package unnamed;

public final class EmptyListener extends ResponseCallback {

    @Override
    public final void onSuccess(DataRequest request) {
    }

    @Override
    public final void onError(DataRequest request) {
    }
}
