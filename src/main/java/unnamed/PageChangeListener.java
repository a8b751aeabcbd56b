package unnamed;

import android.support.v4.view.ViewPager;

/**
 * A pager listener that implements only the calls it needs: a page that comes into view arrives in
 * onPageSelected, and from there in onPageChanged; a scroll arrives without its pixel offset.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(position, positionOffset);
    }

    default void onPageScrolled(int position, float positionOffset) {
    }

    @Override
    default void onPageSelected(int position) {
        onPageChanged(position);
    }

    default void onPageChanged(int position) {
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
