/*
 * Callback attached by DocPrefetcher.enqueue that forwards success or failure to the PageListener2
 * target of the request it was built with.
 */
package unnamed;

final class SingleRequestListener extends ResponseCallback {

    final DocPrefetcher owner;

    final DataRequest target;

    SingleRequestListener(DocPrefetcher owner, DataRequest target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onSuccess(DataRequest request) {
        // The stored request is reported, not the argument passed in; a target of another type
        // gets no notification.
        Object listener = target.getTarget();
        if (listener instanceof PageListener2) {
            ((PageListener2) listener)
                    .onSuccess(target);
        }
    }

    @Override
    public final void onError(DataRequest request) {
        Object listener = target.getTarget();
        if (listener instanceof PageListener2) {
            ((PageListener2) listener)
                    .onFailure(target);
        }
    }
}
