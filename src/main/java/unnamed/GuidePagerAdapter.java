/*
 * Pager adapter for the guide screen with one page per entry in ApiUrls.guidePages. Each getItem
 * call creates a new BannerPageFragment and stores its zero-based position in the arguments bundle
 * under the key position.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tortemex.news2.activity.GuideActivity;

public final class GuidePagerAdapter extends FragmentPagerBase {
    final GuideActivity guide;

    public GuidePagerAdapter(GuideActivity outer, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.guide = outer;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = new BannerPageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getCount() {
        return ApiUrls.guidePages.length;
    }
}
