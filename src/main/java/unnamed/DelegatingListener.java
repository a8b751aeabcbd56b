/*
 * Callback used by DocPrefetcher.enqueueFiltered that forwards success or failure to the finished
 * request's own target when that target is a PageListener2.
 */
package unnamed;

final class DelegatingListener extends ResponseCallback {

    final DocPrefetcher owner;

    DelegatingListener(DocPrefetcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(DataRequest request) {
        // A request without a target, or with a target of another type, finishes with no
        // notification.
        if (request.getTarget() != null) {
            Object listener = request.getTarget();
            if (listener instanceof PageListener2) {
                ((PageListener2) listener).onSuccess(request);
            }
        }
    }

    @Override
    public final void onError(DataRequest request) {
        if (request.getTarget() != null) {
            Object listener = request.getTarget();
            if (listener instanceof PageListener2) {
                ((PageListener2) listener).onFailure(request);
            }
        }
    }
}
