/*
 * Back-button click handler for IfengTop. With a content click listener set, the click goes to its
 * onBack. Otherwise it flags the statistic back action, finishes the hosting activity and plays
 * the hold/right-out exit transition.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.IfengTop;

/** The OnClickListener of back button */
public final class TopBackClickListener implements View.OnClickListener {
    final IfengTop top;

    public TopBackClickListener(IfengTop top) {
        this.top = top;
    }

    @Override
    public final void onClick(View v) {
            if (IfengTop.getContentClickListener(top) != null) {
                IfengTop.getContentClickListener(top).onBack();
            } else {
                // The top's context must be an Activity for the casts below.
                StatisticUtil.isBackAction = true;
                ((Activity) top.getContext()).finish();
                ((Activity) top.getContext()).overridePendingTransition(R.anim.hold, R.anim.activity_right_out);
            }
        }
}
