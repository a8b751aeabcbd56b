package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

/**
 * What the main screen's SlidingMenu is built from. The menu on the left is the activity's float
 * view and the center is its content view; both, the shadow and the scroll listener come from a
 * SlidingMenuProvider on the same activity.
 */
public final class SlidingMenuAdapter {

    private final SlidingViewProvider provider;

    public SlidingMenuAdapter(NewsMasterFragmentActivity activity) {
        this.provider = new SlidingMenuProvider(activity);
    }

    public View getLeftView() {
        return provider.getFloatView();
    }

    public View getCenterView() {
        return provider.getContentView();
    }

    public Drawable getShadowDrawable() {
        return provider.getShadowDrawable();
    }

    public OnScrolledListener getOnScrolledListener() {
        return provider.getOnScrolledListener();
    }
}
