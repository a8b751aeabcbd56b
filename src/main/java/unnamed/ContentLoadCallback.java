/*
 * Routes the network layer's outcome for one DataRequest to that request's listener, mapping
 * onSuccess to onSuccess and onError to onFailure; ContentLoader sets it up when it wraps its
 * string request in a RawBytesRequest.
 */
package unnamed;

/*
 * 把请求的回调转交给请求自带的监听器。
 */
final class ContentLoadCallback extends ResponseCallback<String> {
    final ContentLoader loader;

    final DataRequest request;

    ContentLoadCallback(ContentLoader contentloader,
            DataRequest datarequest)
    {
        super();
        loader = contentloader;
        request = datarequest;
    }

    @Override
    public final void onSuccess(
            DataRequest<?, ?, String> dataresponse)
    {
        // The argument is not read; the stored request is what gets passed on. A listener that is
        // not a PageListener2 gets no call at all.
        if (request.getListener() instanceof PageListener2)
        {
            ((PageListener2) request.getListener()).onSuccess(request);
        }
    }

    @Override
    public final void onError(DataRequest<?, ?, String> dataresponse) {
        if (request.getListener() instanceof PageListener2) {
            ((PageListener2)request.getListener()).onFailure(request);
        }
    }

}
