/*
 * Template for one-shot network loads: subclasses supply the URL, result class and parser, and
 * load queues a request whose outcome reaches the callback through RequestCallbackAdapter.
 */
package unnamed;

import com.tortemex.news2.IfengNewsApp;

public abstract class BaseNetworkLoader<T extends BaseResult> implements NetworkLoader<T> {
    protected abstract Class<T> getResultClass();

    protected abstract String getUrl();

    protected abstract ResponseParser<T> createParser();

    @Override
    public final void load(Callback<T> callback) {
        String url = getUrl();
        RequestQueue requestQueue = IfengNewsApp.getRequestQueue();
        requestQueue.add(new DataRequest(url, new RequestCallbackAdapter(this, callback),
                getResultClass(), createParser(), 257, false));
    }
}
