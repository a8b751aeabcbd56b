/*
 * Runs after the layer's first global layout to give the channel group its shade and guide
 * drawables and to place its action view at the layer's measured height, which is only known once
 * layout has happened. It then unregisters itself so it runs once, using the API 16 method name
 * where available and the older deprecated one otherwise.
 */
package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.tortemex.news2.photo_text_live.view.HeadLayer;

public final class HeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HeadLayer layer;

    public HeadLayoutListener(HeadLayer layer) {
        this.layer = layer;
    }

    @SuppressWarnings("deprecation")
    public final void onGlobalLayout() {
        HeadLayer.getChannelGroup(this.layer).setShadeDrawable(this.layer.getResources().getDrawable(2130837969));
        HeadLayer.getChannelGroup(this.layer).setGuideDrawable(2130837970);
        HeadLayer.getChannelGroup(this.layer).setActionViewTop(this.layer.getMeasuredHeight());
        HeadLayer.getChannelGroup(this.layer).invalidate();
        if (Build.VERSION.SDK_INT >= 16) {
            this.layer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.layer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
