/*
 * Pages over a fixed array of ready-made views. A view is added to the pager when its page is
 * created and removed when the page is destroyed. Each page's key is the view itself, so
 * isViewFromObject compares by identity.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public final class ViewArrayPagerAdapter extends PagerAdapter {
    private View[] views;

    public ViewArrayPagerAdapter(View[] views) {
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A failed add is only printed, and the view is still returned as the page's key.
        try {
            ((ViewPager) container).addView(views[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return views[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        ((ViewPager) container).removeView(views[position]);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public int getCount() {
        return views.length;
    }
}
