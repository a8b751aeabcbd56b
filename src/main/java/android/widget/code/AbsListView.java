package android.widget.code;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import unnamed.DetailScrollListener;

/**
 * List base whose scroll events go to a DetailScrollListener with this list as the source. A
 * platform scroll listener set as well is told too, after it.
 */
public abstract class AbsListView extends AdapterView<ListAdapter> {

    private DetailScrollListener scrollListener;

    private OnScrollListener platformScrollListener;

    public AbsListView(Context context) {
        super(context);
        init();
    }

    public AbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
                if (scrollListener != null)
                    scrollListener.onScrollStateChanged(AbsListView.this, scrollState);
                if (platformScrollListener != null)
                    platformScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null)
                    scrollListener.onScroll(AbsListView.this, firstVisibleItem, visibleItemCount, totalItemCount);
                if (platformScrollListener != null)
                    platformScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    public void setOnScrollListener(DetailScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        platformScrollListener = listener;
    }

    public static class LayoutParams extends android.widget.AbsListView.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
