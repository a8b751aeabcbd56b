/*
 * Close-button click handler for IfengTopBanner: it flags StatisticUtil.isBackAction, finishes the
 * banner's hosting activity and applies the hold/right-out transition. The banner's context must
 * be an Activity, or the cast throws.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.IfengTopBanner;

/** The OnClickListener of close button */
public final class TopBannerCloseListener implements View.OnClickListener {
    final IfengTopBanner banner;

    public TopBannerCloseListener(IfengTopBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onClick(View v) {
        StatisticUtil.isBackAction = true;
        ((Activity) banner.getContext()).finish();
        ((Activity) banner.getContext()).overridePendingTransition(R.anim.hold, R.anim.activity_right_out);
    }
}
