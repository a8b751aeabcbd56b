/*
 * Pager adapter with exactly three pages, each a ReportDetailFragment. Each page gets a URL
 * argument chosen by its position. Each fragment is created with those arguments and added in a
 * transaction under its position as a string tag, which is the same tag the report listeners look
 * up.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tortemex.news2.sport_live_new.ReportDetailFragment;
import com.tortemex.news2.sport_live_new.SportLiveReportActivity;

public final class ReportPagerAdapter extends FragmentPagerBase {
    private final SportLiveReportActivity activity;
    private FragmentManager fragmentManager;

    public ReportPagerAdapter(SportLiveReportActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        this.fragmentManager = fm;
    }

    /**
     * Positions 0, 1 and 2 each put their own URL under the "URL" key. Any other position would
     * get an empty Bundle, but getCount limits the pager to those three.
     */
    @SuppressLint("Recycle")
    @Override
    public Fragment getItem(int position) {
        final Bundle args = new Bundle();
        switch (position) {
            case 0:
                args.putString("URL", "http://i.sportsportal.example/sports/worldcup2014/wcsaicheng?ch=client_wc_2014&vt=5");
                break;
            case 1:
                args.putString("URL", "http://i.sportsportal.example/sports/worldcup2014/wcbangdan?ch=client_wc_2014&vt=5");
                break;
            case 2:
                args.putString("URL", "http://i.sportsportal.example/sports/worldcup2014/wcqiudui?ch=client_wc_2014&vt=5");
                break;
            default:
                break;
        }

        final Fragment fragment = Fragment.instantiate(activity, ReportDetailFragment.class.getName(), args);
        this.fragmentManager.beginTransaction().add(fragment, position + "");
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
