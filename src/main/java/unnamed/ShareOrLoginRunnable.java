/*
 * Handles a share request from the page. It first notifies the activity, then either reports
 * failure with a toast when there is no network or shares the item through ShareHelper2.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

public final class ShareOrLoginRunnable implements Runnable {

    final DetailActivity.JsInterface jsInterface;

    final String title;

    public ShareOrLoginRunnable(final DetailActivity.JsInterface jsInterface, final String title) {
        this.jsInterface = jsInterface;
        this.title = title;
    }

    @Override
    public final void run() {
        DetailActivity.onShareRequested(jsInterface.activity);
        if (!DetailActivity.isNetworkAvailable()) {
            DetailActivity.onShareFailed(jsInterface.activity);
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165470, 2131165473);
        } else {
            // The status is 3 when the share info's isactive is 1 and 4 for any other value; the
            // icon passed is a fixed default address.
            int createStatus = (DetailActivity.getShareInfo(jsInterface.activity).getIsactive() == 1) ? 3 : 4;
            ShareHelper2.shareItem(DetailActivity.getShareContext(jsInterface.activity), title, ShareHelper2.convertItemInfo(DetailActivity.getShareInfo(jsInterface.activity).getIteminfo()), "http://images.example/a/2014/0611/defaultNewIcon.png", createStatus);
        }
    }
}
