/*
 * Serves a fixed, ordered list of BaseFragment2 pages to the FragmentPagerBase superclass, which
 * is built with the given FragmentManager. Both the page count and each page come from that list.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class FragmentTabPagerAdapter extends FragmentPagerBase {

    private ArrayList<BaseFragment2> fragments = new ArrayList<>();

    public FragmentTabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment2> fragments) {
        super(fm);
        // The caller's fragments are copied into this adapter's own list, so later changes to the
        // caller's list do not change the pages.
        this.fragments.addAll(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        super.destroyItem(container, position, obj);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
