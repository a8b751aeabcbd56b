package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view that stands over a screen's content and shows one of its states: loading, retry (the
 * load failed; a tap loads again) or the content itself.
 */
public abstract class LoadableView extends FrameLayout {

    public LoadableView(Context context) {
        super(context);
    }

    public LoadableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void showLoading();

    public abstract void showRetry();

    public abstract void showNormal();

    public void showContent() {
        showNormal();
    }

    public void showError() {
        showRetry();
    }
}
