/*
 * Listener for the nickname sync request queued by NickNameUpdateCallback. All three callbacks do
 * nothing, so the sync's outcome never reaches the views or the user.
 */
package unnamed;

final class NickNameRequestListener implements PageListener2<String> {
    final NickNameViews views;

    NickNameRequestListener(NickNameViews views) {
        this.views = views;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, String> request) {
        // Do nothing.
    }

    @Override
    public final void onFailure(DataRequest<?, ?, String> request) {
        // Do nothing.
    }

    @Override
    public final void onComplete(DataRequest<?, ?, String> request) {
        // Do nothing.
    }
}
