/*
 * Shows report pages in a pager with three text tabs, where one shared listener handles every
 * button, tab and panel click. The pager listener and the tab listener move the highlight through
 * setTabSelected and read the pager and panel through the static accessors. Fragment tags must be
 * their pager positions as decimal strings, because both back handling and setPanelVisible look
 * them up or parse them that way. The report panel starts invisible and is shown only for the
 * fragment on the current page.
 */
package com.tortemex.news2.sport_live_new;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.AppBaseActivity;

import unnamed.ReportPageChangeListener;
import unnamed.ReportTabClickListener;
import unnamed.ReportPagerAdapter;

public class SportLiveReportActivity extends AppBaseActivity {

    private ViewPager pager;
    private View reportPanel;
    private TextView tabOneText;
    private TextView tabTwoText;
    private TextView tabThreeText;
    private View tabOneLayer;
    private View tabThreeLayer;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_week);

        pager = (ViewPager) findViewById(R.id.report_viewpager);
        pager.setAdapter(new ReportPagerAdapter(
                SportLiveReportActivity.this, fragmentManager));
        // A limit of two keeps up to two pages on each side created, so with three tabs none is
        // destroyed while swiping.
        pager.setOffscreenPageLimit(2);
        pager.setOnPageChangeListener(new ReportPageChangeListener(
                SportLiveReportActivity.this));

        // Tabs one and three register their layer views, while tab two registers its text view.
        findViewById(R.id.report_back_button).setOnClickListener(tabClickListener);
        findViewById(R.id.report_share_button).setOnClickListener(tabClickListener);
        reportPanel = findViewById(R.id.report_panel_scroll_view);
        reportPanel.setOnClickListener(tabClickListener);
        reportPanel.setVisibility(View.INVISIBLE);
        findViewById(R.id.save_button).setOnClickListener(tabClickListener);
        findViewById(R.id.report_button).setOnClickListener(tabClickListener);
        tabOneLayer = findViewById(R.id.tab_one_layer);
        tabOneText = (TextView) findViewById(R.id.tab_one_text);
        tabTwoText = (TextView) findViewById(R.id.tab_two_text);
        tabThreeLayer = findViewById(R.id.tab_three_layer);
        tabThreeText = (TextView) findViewById(R.id.tab_three_text);

        tabOneLayer.setOnClickListener(tabClickListener);
        tabTwoText.setOnClickListener(tabClickListener);
        tabThreeLayer.setOnClickListener(tabClickListener);

    }

    /**
     * A field initializer runs at construction, before onCreate, so the listener already exists
     * when onCreate registers it.
     */
    private View.OnClickListener tabClickListener = new ReportTabClickListener(
            this);

    /**
     * Back is handed entirely to the current page's fragment, found by its position tag; super is
     * not called here.
     */
    @Override
    public void onBackPressed() {
        ((ReportDetailFragment) fragmentManager
                .findFragmentByTag("" + pager.getCurrentItem()))
                .handleBack();
    }

    /**
     * Requests from fragments other than the current page's are ignored: a fragment tagged "1"
     * while page 0 shows changes nothing. A tag that is not a number makes parseInt throw.
     */
    public final void setPanelVisible(Fragment fragment,
                                       boolean visibility) {
        if (Integer.parseInt(fragment
                .getTag()) == pager
                .getCurrentItem()) {
            if (visibility) {
                reportPanel
                        .setVisibility(View.VISIBLE);
            } else {
                reportPanel
                        .setVisibility(View.INVISIBLE);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public static ViewPager getPager(SportLiveReportActivity activity) {
        return activity.pager;
    }

    public static View getReportPanel(SportLiveReportActivity activity) {
        return activity.reportPanel;
    }

    public static void setTabSelected(SportLiveReportActivity activity, int index) {
        activity.setTabSelected(index);
    }

    /**
     * Makes the chosen tab red and the other two dark grey; an index outside 0 to 2 leaves all
     * colours unchanged.
     */
    void setTabSelected(int index) {
        switch (index) {
            case 0:
                tabOneText.setTextColor(getResources().getColor(
                        R.color.red241_24_31));
                tabTwoText.setTextColor(getResources().getColor(
                        R.color.black51_51_51));
                tabThreeText.setTextColor(getResources().getColor(
                        R.color.black51_51_51));
                break;
            case 1:
                tabOneText.setTextColor(getResources().getColor(
                        R.color.black51_51_51));
                tabTwoText.setTextColor(getResources().getColor(
                        R.color.red241_24_31));
                tabThreeText.setTextColor(getResources().getColor(
                        R.color.black51_51_51));
                break;
            case 2:
                tabOneText.setTextColor(getResources().getColor(
                        R.color.black51_51_51));
                tabTwoText.setTextColor(getResources().getColor(
                        R.color.black51_51_51));
                tabThreeText.setTextColor(getResources().getColor(
                        R.color.red241_24_31));
                break;
        }
    }
}
