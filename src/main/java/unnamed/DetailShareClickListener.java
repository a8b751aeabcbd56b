/*
 * Share action in a detail-screen comment popup: passes a share type string to StatisticUtil.b,
 * closes the popup, and shares the comment when DetailActivity reports a network, otherwise
 * showing an unavailable message.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;

public final class DetailShareClickListener implements View.OnClickListener {
    public DetailShareClickListener(DetailActivity activity, PopupWindow popup, Comment comment) {
        this.activity = activity;
        this.popup = popup;
        this.comment = comment;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    public final void onClick(View v) {
        StatisticUtil.b(StatisticUtil.StatisticRecordAction.action,
                ("type=" + StatisticUtil.StatisticPageType.share));
        this.popup.dismiss();
        // Any exception from the check or the share is swallowed without logging, so a failed
        // share leaves only the closed popup.
        try {
            if (DetailActivity.isNetworkAvailable()) {
                this.activity.shareComment(this.comment);
            } else {
                this.activity.showMessage("此功能不可用");
                return;
            }
        } catch (Exception localException) {
        }
    }

    final Comment comment;
    final PopupWindow popup;
    final DetailActivity activity;
}
