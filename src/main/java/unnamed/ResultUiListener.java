/*
 * Listener that turns a string request's outcome into a script call on the detail web view, posted
 * to the UI thread. Success passes the result to the function named by params.first. Failure
 * passes null with the flag set to true, and completion does nothing.
 */
package unnamed;

final class ResultUiListener implements PageListener2<String> {
    final CachedBlockLoader host;
    final DetailParams params;

    ResultUiListener(CachedBlockLoader host, DetailParams params) {
        this.host = host;
        this.params = params;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, String> request) {
        String result = request.getResult();
        this.host.jsInterface.outer.runOnUiThread(new WebViewScriptTask(this.host.jsInterface.outer, this.params.first, result, false));
    }

    @Override
    public final void onFailure(DataRequest<?, ?, String> request) {
        this.host.jsInterface.outer.runOnUiThread(new WebViewScriptTask(this.host.jsInterface.outer, this.params.first, null, true));
    }

    @Override
    public final void onComplete(DataRequest<?, ?, String> request) {
    }
}
