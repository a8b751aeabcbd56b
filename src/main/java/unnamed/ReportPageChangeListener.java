/*
 * Pager callback for the report screen. On each page selection it marks the matching tab in the
 * activity. It then shows the report panel only when the selected page's fragment has share data;
 * otherwise the panel becomes INVISIBLE, so it keeps its space in the layout. Scroll callbacks do
 * nothing.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.sport_live_new.ReportDetailFragment;
import com.tortemex.news2.sport_live_new.SportLiveReportActivity;

public final class ReportPageChangeListener implements PageChangeListener {
    private final SportLiveReportActivity activity;

    public ReportPageChangeListener(SportLiveReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int index) {
        SportLiveReportActivity.setTabSelected(this.activity, index);
        // Fragments are looked up with the page index as a decimal tag; for example, page 2 uses
        // tag "2".
        final ReportDetailFragment currentFragment = (ReportDetailFragment) this.activity.fragmentManager
                .findFragmentByTag(index + "");
        if (currentFragment.hasShareData()) {
            SportLiveReportActivity.getReportPanel(this.activity).setVisibility(View.VISIBLE);
        } else {
            SportLiveReportActivity.getReportPanel(this.activity).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onPageScrolled(int index, float positionOffset) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
