package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Gives the sliding menu its views: the content in the middle, the menu view that floats behind
 * it, the shadow along the content's edge, and the listener told where the menu came to rest.
 */
public interface SlidingViewProvider {

    View getContentView();

    View getFloatView();

    Drawable getShadowDrawable();

    OnScrolledListener getOnScrolledListener();
}
