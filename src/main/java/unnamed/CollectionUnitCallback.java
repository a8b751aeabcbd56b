/*
 * Bridges the callbacks of a collection-sync post to a CollectionListener: success and failure are
 * forwarded, and completion is ignored. A null listener turns both into no-ops.
 * CollectionManager.postCollectionUnits creates it.
 */
package unnamed;

import com.tortemex.news2.bean.CollectionCallbackUnit;

final class CollectionUnitCallback implements PageListener2<CollectionCallbackUnit> {
    final CollectionListener listener;

    CollectionUnitCallback(CollectionListener collectionListener) {
        this.listener = collectionListener;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, CollectionCallbackUnit> dataRequest) {
        if (this.listener != null) {
            this.listener.onSuccess();
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, CollectionCallbackUnit> dataRequest) {
        if (this.listener != null) {
            this.listener.onFailure();
        }
    }

    @Override
    public final void onComplete(DataRequest<?, ?, CollectionCallbackUnit> dataRequest) {
    }
}
