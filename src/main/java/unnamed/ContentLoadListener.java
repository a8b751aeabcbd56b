/*
 * Receives the result of one sub-page content request started by ContentLoader and posts a
 * WebViewUpdateTask to the activity's UI thread, labelled with the title of the CopyItem that
 * request belongs to.
 */
package unnamed;

final class ContentLoadListener implements PageListener2<String> {
    final ContentLoader loader;

    final CopyItem item;

    ContentLoadListener(ContentLoader contentloader,
            CopyItem copyitem)
    {
        loader = contentloader;
        item = copyitem;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, String> request)
    {
        // On success the request's result string becomes the content, and showLoading is false.
        String content = request.getResult();
        loader.jsInterface.activity.runOnUiThread(
                new WebViewUpdateTask(
                        loader.jsInterface.activity,
                        item.title,
                        content,
                        false));
    }

    /**
     * On failure the content is null and showLoading is true.
     */
    @Override
    public final void onFailure(
            DataRequest<?, ?, String> request)
    {
        //fall back
        loader.jsInterface.activity.runOnUiThread(
                new WebViewUpdateTask(
                        loader.jsInterface.activity,
                        item.title,
                        null,
                        true));
    }

    /**
     * Nothing is done on completion; all the work happens in onSuccess or onFailure.
     */
    @Override
    public final void onComplete(
            DataRequest<?, ?, String> request)
    {
    }

}
