/*
 * Runnable for a pull-down refresh of the subscription channel. Depending on the activity's
 * firstPage flag, it reloads the first page or starts an online reload while showing the list's
 * refreshing state.
 */
package unnamed;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.activity.MySubscriptionNewActivity;

public final class PullRefreshTask implements Runnable {

    final MySubscriptionNewActivity activity;

    final boolean ignoreExpired;

    public PullRefreshTask(MySubscriptionNewActivity activity) {
        this.activity = activity;
        this.ignoreExpired = true;
    }

    @Override
    public final void run() {

        // Any exception during the refresh is caught and discarded, so a failure ends the task
        // silently.
        try {
            // Nothing happens without a connection or before the activity has a channel.
            if (NetworkState.isConnected() && MySubscriptionNewActivity.getChannel(activity) != null) {

                if (AppLogger.devMode) {
                    AppLogger.logWarning(this, MySubscriptionNewActivity.getChannel(activity).getChannelName()
                            + " pullDownRefresh called, ignoreExpired=" + ignoreExpired);
                }

                String pageUrl = MySubscriptionNewActivity.getFirstPageUrl(activity);
                // The || short-circuits, so when ignoreExpired is true the disk cache freshness
                // check for the first-page URL is skipped.
                if (ignoreExpired || IfengNewsApp.getInstance().getHttpManager().getDiskCache().needsRefresh(pageUrl)) {
                    if (NetworkState.isConnected()) {
                        // When firstPage is set, the page is reloaded in mode 259. Otherwise the
                        // list shows its refreshing indicator before the online reload.
                        if (activity.firstPage) {
                            MySubscriptionNewActivity.reloadPage(activity, 259);
                        } else {
                            MySubscriptionNewActivity.getChannelList(activity).showRefreshing();
                            MySubscriptionNewActivity.reloadOnline(activity);
                        }

                    } else {
                        MySubscriptionNewActivity.reloadPage(activity, 258);
                    }

                }

            }
        } catch (Exception e) {
        }
    }
}
