/*
 * Share entry in a popup. Each click first records a share action statistic and closes the popup.
 * It then calls the activity's shareArticle when the network is connected, or otherwise shows a
 * toast saying the feature is unavailable. Exceptions from either branch are caught and ignored.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.activity.BeautyDetailAcitivty;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;

public final class ShareClickListener implements View.OnClickListener {

    final BeautyDetailAcitivty activity;
    final PopupWindow popup;

    public ShareClickListener(BeautyDetailAcitivty activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        StatisticUtil.addActionRecord(StatisticRecordAction.action,
                "type=" + StatisticPageType.share);
        popup.dismiss();
        try {
            if (NetworkUtil.isConnected()) {
                this.activity.shareArticle();
            } else {
                this.activity.showToast("此功能不可用");
            }
        } catch (Exception e) {
        }
    }

}
