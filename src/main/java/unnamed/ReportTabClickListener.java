/*
 * Click handler shared by the report screen's toolbar buttons and tabs. It first resolves the
 * fragment for the pager's current item, which is tagged with that index as a string. It then
 * dispatches on the clicked view's id. Share, reload, finish, back and forward buttons call the
 * matching method on that fragment. The three tab views switch the pager with a smooth scroll.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.sport_live_new.ReportDetailFragment;
import com.tortemex.news2.sport_live_new.SportLiveReportActivity;

public final class ReportTabClickListener implements View.OnClickListener {
    private final SportLiveReportActivity activity;

    public ReportTabClickListener(SportLiveReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The lookup runs on every click, including tab clicks that never use the fragment.
        final ReportDetailFragment currentFragment = (ReportDetailFragment) this.activity.fragmentManager
                .findFragmentByTag(SportLiveReportActivity.getPager(this.activity).getCurrentItem() + "");
        switch(v.getId()){
            case R.id.report_share_button:
                currentFragment.shareCurrentPage();
                break;
            case R.id.reportbar_reload:
                currentFragment.reloadPage();
                break;
            case R.id.reportbar_finish:
                currentFragment.finishActivity();
                break;
            case R.id.report_back_button:
                currentFragment.handleBack();
                break;
            case R.id.reportbar_right:
                currentFragment.goForward();
                break;
            // The tab ids map in order to pages 0, 1 and 2.
            case R.id.tab_one_layer:
                SportLiveReportActivity.getPager(this.activity).setCurrentItem(0, true);
                break;
            case R.id.tab_two_text:
                SportLiveReportActivity.getPager(this.activity).setCurrentItem(1, true);
                break;
            case R.id.tab_three_layer:
                SportLiveReportActivity.getPager(this.activity).setCurrentItem(2, true);
                break;
            default:
                break;

        }
    }
}
