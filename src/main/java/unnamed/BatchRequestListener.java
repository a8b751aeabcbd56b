/*
 * Callback for the batch requests split off by DocPrefetcher.prefetchMissing, forwarding each
 * outcome to the PageListener2 target of the original request.
 */
package unnamed;

final class BatchRequestListener extends ResponseCallback {

    final DocPrefetcher owner;

    final DataRequest target;

    BatchRequestListener(DocPrefetcher owner, DataRequest target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onSuccess(DataRequest request) {
        // The finished batch request passed in is ignored, so with several batches the same
        // original request is reported once per batch.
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
