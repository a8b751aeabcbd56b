package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.tortemex.news2.widget.ListViewWithFlingDetector;

/**
 * Keeps the list's blank top header as tall as the panel that floats over it, and the list's
 * panel height in step with it.
 */
public final class PanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ListViewWithFlingDetector list;

    public PanelLayoutListener(ListViewWithFlingDetector list) {
        this.list = list;
    }

    @Override
    public void onGlobalLayout() {
        int height = list.mPanelView.getHeight();
        if (height != list.mPanelHeight) {
            list.mPanelHeight = height;
            list.emptyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
