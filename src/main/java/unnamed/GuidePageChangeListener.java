/*
 * Page change listener for the guide pager. It hides the skip button whenever a page other than
 * the last guide page is selected, and selecting the last page leaves the button's visibility
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.GuideActivity;

public final class GuidePageChangeListener implements PageChangeListener {
    final GuideActivity activity;

    private GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    public GuidePageChangeListener(GuideActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onPageSelected(int position) {
        if (position != ApiUrls.guidePages.length - 1) {
            GuideActivity.getSkipButton(this.activity).setVisibility(View.GONE);
        }

    }
}
