/*
 * Close-button click handler for IfengTop. When no content click listener is set, it finishes the
 * hosting activity and overrides the transition with a fixed pair of resource ids. When one is
 * set, the listener is only read.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.IfengTop;

/** The OnClickListener of close button */
public final class TopCloseClickListener implements View.OnClickListener {
    final IfengTop top;

    public TopCloseClickListener(IfengTop top) {
        this.top = top;
    }

    @Override
    public final void onClick(View v) {
            if (IfengTop.getContentClickListener(top) != null) {
                IfengTop.getContentClickListener(top);
            } else {
                // isBackAction is set only when a center text view exists and its text differs
                // from the hot_article string; the activity finishes either way.
                if (IfengTop.getCenterText(top) != null
                        && !IfengTop.getCenterText(top).getText().toString().equals(top.getContext().getString(R.string
                        .hot_article))) {
                    StatisticUtil.isBackAction = true;
                }

                ((Activity) top.getContext()).finish();
                ((Activity) top.getContext()).overridePendingTransition(2130968601, 2130968606);
            }
        }
}
