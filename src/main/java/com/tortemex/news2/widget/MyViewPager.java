package com.tortemex.news2.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The channel pager. selectPage moves to a page and, when that page is already the current one,
 * still tells the page-change listener, so the page is handled as freshly selected.
 */
public class MyViewPager extends ViewPager {

    private OnPageChangeListener pageChangeListener;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        super.setOnPageChangeListener(listener);
    }

    public void selectPage(int item, boolean smoothScroll) {
        if (item == getCurrentItem() && pageChangeListener != null) {
            setCurrentItem(item, smoothScroll);
            pageChangeListener.onPageSelected(item);
        } else {
            setCurrentItem(item, smoothScroll);
        }
    }
}
