/*
 * Posted by DetailWebViewClient2 after a page loads; it scrolls the activity's list so that row 1
 * sits at the saved offset from the top, and logs the step in dev mode.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;

final class ScrollRestoreTask implements Runnable {
    final DetailWebViewClient2 client;

    ScrollRestoreTask(DetailWebViewClient2 webviewclient2) {
        client = webviewclient2;
    }
    
    @Override
    public final void run()
    {
        if (AppLogger.devMode)
        {
            AppLogger.logError(
                    client.activity,
                    "onPageFinished# setSelectionFromTop");
        }
        // The position is always 1; only the offset comes from the activity's saved value.
        DetailCopyActivity
        .getListView(client.activity)
        .setSelectionFromTop(
                1,
                DetailCopyActivity.getSavedScrollOffset());
    }
}
