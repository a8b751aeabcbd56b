/*
 * Bridges the PageListener2 callbacks of a collection post to a CollectionListener: success and
 * failure are forwarded without the request, and completion is ignored. A null listener turns both
 * into no-ops. CollectionManager.postCollection creates it.
 */
package unnamed;

import com.tortemex.news2.bean.CollectionCallback;

final class CollectionCallbackAdapter implements PageListener2<CollectionCallback> {
    final CollectionListener listener;

    CollectionCallbackAdapter(CollectionListener collectionListener) {
        this.listener = collectionListener;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, CollectionCallback> dataRequest) {
        if (this.listener != null) {
            this.listener.onSuccess();
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, CollectionCallback> dataRequest) {
        if (this.listener != null) {
            this.listener.onFailure();
        }
    }

    @Override
    public final void onComplete(DataRequest<?, ?, CollectionCallback> dataRequest) {
    }
}
