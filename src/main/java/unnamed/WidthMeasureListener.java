/*
 * One-shot layout listener that records the measured width of a detail row's picture area in the
 * adapter. It also stores the width through PreferenceUtil under sport_live_width, where the
 * adapter looks first.
 */
package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;

final class WidthMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SportLiveAdapter adapter;
    final DetailViewHolder holder;

    WidthMeasureListener(SportLiveAdapter adapter2, DetailViewHolder holder2) {
        adapter = adapter2;
        holder = holder2;
    }

    @Override
    public void onGlobalLayout() {
        // It removes itself first so it runs once; JELLY_BEAN introduced
        // removeOnGlobalLayoutListener, and older versions only have the other name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.bottomView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            holder.bottomView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        adapter.cachedWidth = holder.bottomView.getMeasuredWidth();
        PreferenceUtil.putInt(adapter.context, "sport_live_width", adapter.cachedWidth);
    }
}
