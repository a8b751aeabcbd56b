/*
 * Response callback that forwards outcomes to the listener of the held request, not to the request
 * passed in. Success calls onSuccess and errors call onFailure, each with the held request, but
 * only when that listener is a PageListener2. Otherwise the outcome is dropped.
 */
package unnamed;

final class TaskCallbackForwarder extends ResponseCallback<String> {
    final CachedBlockLoader host;
    final DataRequest task;

    TaskCallbackForwarder(CachedBlockLoader host, DataRequest task) {
        super();
        this.host = host;
        this.task = task;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, String> request) {
        if (this.task.getListener() instanceof PageListener2) {
            ((PageListener2) this.task.getListener()).onSuccess(this.task);
        }
    }

    @Override
    public final void onError(DataRequest<?, ?, String> request) {
        if (this.task.getListener() instanceof PageListener2) {
            ((PageListener2) this.task.getListener()).onFailure(this.task);
        }
    }
}
