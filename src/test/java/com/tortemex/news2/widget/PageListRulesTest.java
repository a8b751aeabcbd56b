package com.tortemex.news2.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.tortemex.news2.R;

import unnamed.DataAppendable;
import unnamed.DensityUtils;
import unnamed.ForegroundListener;
import unnamed.PageLoader;
import unnamed.PagedLoader;

/**
 * The rules of the paging list with pull-to-refresh: a pull past the threshold refreshes once,
 * stopRefresh folds the header, and the end of the list asks for the next page per trigger mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageListRulesTest {

    static final class Items extends ArrayAdapter<String> implements DataAppendable {
        Items(Context context) {
            super(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void appendData(Object data) {
            addAll((List<String>) data);
        }
    }

    private Context context;
    private PageListViewWithHeader list;
    private PagedLoader<Object> loader;
    private final List<Integer> asked = new ArrayList<Integer>();
    private int refreshes;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // like the app's screens: the request goes out and loadPage returns false
        loader = new PagedLoader<Object>(new PageLoader<Object>() {
            @Override
            public boolean loadPage(int pageNum, int pageLoadSize) {
                asked.add(pageNum);
                return false;
            }
        }, 20);
        list = new PageListViewWithHeader(context, loader, 0);
        list.setAdapter(new Items(context));
        list.setListViewListener(new ForegroundListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, 100, y, 0);
        list.onTouchEvent(ev);
        ev.recycle();
    }

    /** Pulls the list down by the finger's distance and lets go. */
    private void pull(float distance) {
        touch(MotionEvent.ACTION_DOWN, 100);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, 100 + distance * i / 10);
        }
        touch(MotionEvent.ACTION_UP, 100 + distance);
    }

    private int headerHeight() {
        layout();
        return ((HeaderView) list.getHeaderView()).getVisiableHeight();
    }

    @Test
    public void pullPastThresholdRefreshesOnceAndStopRefreshFoldsTheHeader() {
        int threshold = DensityUtils.dipToPx(context, 60);
        pull(threshold);                       // the header moves by a third of the pull
        assertEquals(0, refreshes);
        assertFalse(list.isRefreshing());
        assertEquals(0, headerHeight());

        pull(threshold * 4);
        assertEquals(1, refreshes);
        assertTrue(list.isRefreshing());
        assertEquals(PageListViewWithHeader.STATE_REFRESHING, ((HeaderView) list.getHeaderView()).getState());
        assertEquals(threshold, headerHeight());

        pull(threshold * 4);                   // already refreshing: no second call
        assertEquals(1, refreshes);
        assertFalse(list.startRefresh());

        list.stopRefresh();
        assertFalse(list.isRefreshing());
        assertEquals(PageListViewWithHeader.STATE_PULL, ((HeaderView) list.getHeaderView()).getState());
        assertEquals(0, headerHeight());

        list.setPullRefreshEnable(false);
        pull(threshold * 4);
        assertEquals(1, refreshes);
    }

    @Test
    public void aTapOnTheHeaderLeftOpenByFinishRefreshDoesNotRefresh() {
        int threshold = DensityUtils.dipToPx(context, 60);
        pull(threshold * 4);
        assertEquals(1, refreshes);
        list.finishRefresh();
        assertEquals(threshold, headerHeight());

        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_UP, 100);
        assertEquals(1, refreshes);
        assertFalse(list.isRefreshing());
    }

    @Test
    public void reachingTheEndLoadsTheNextPageInTriggerModeZero() {
        list.setTriggerMode(0);
        layout();
        assertEquals(Arrays.asList(1), asked);  // the empty list shows its footer: page 1
        layout();
        assertEquals(Arrays.asList(1), asked);  // not again while page 1 is on its way

        loader.setResult(256, 1, 3, Arrays.asList("a", "b"));
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        layout();
        assertEquals(Arrays.asList(1, 2), asked);

        loader.setResult(4096, 1, 3, null);    // page 2 failed: a tap on the footer asks again
        layout();
        assertEquals(Arrays.asList(1, 2), asked);
        list.footerView.performClick();
        assertEquals(Arrays.asList(1, 2, 2), asked);

        loader.setResult(256, 3, 3, Arrays.asList("c"));
        assertEquals(0, list.getFooterViewsCount());  // the last page: no footer, no request
        layout();
        assertEquals(Arrays.asList(1, 2, 2), asked);
    }

    @Test
    public void triggerModeOneLoadsOnlyOnATapOnTheFooter() {
        list.setTriggerMode(1);
        layout();
        assertTrue(asked.isEmpty());
        list.footerView.performClick();
        assertEquals(Arrays.asList(1), asked);
        list.footerView.performClick();         // on its way: no second request
        assertEquals(Arrays.asList(1), asked);
    }

    @Test
    public void anImageAdInTheHeaderKeepsItsRatio() {
        HeaderView header = (HeaderView) list.getHeaderView();
        ImageView ad = (ImageView) LayoutInflater.from(context).inflate(R.layout.ad_header_alert, header, false);
        ShapeDrawable image = new ShapeDrawable();
        image.setIntrinsicWidth(360);
        image.setIntrinsicHeight(120);
        ad.setImageDrawable(image);
        header.setAdView(ad);
        header.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(240, ad.getMeasuredHeight());
    }

    @Test
    public void afterAResetTheNextPageIsTheFirstAgain() {
        loader.setResult(256, 2, 3, Arrays.asList("a"));
        loader.reset();
        asked.clear();
        loader.loadNext();
        assertEquals(Arrays.asList(1), asked);
    }
}
