package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Folds a view up: its height runs from the given height down to 0 over the duration.
 */
public final class TopBarAnimation extends Animation {

    private View view;
    private int height;

    public TopBarAnimation(long duration) {
        setDuration(duration);
    }

    public void start(View view, int height) {
        this.view = view;
        this.height = height;
        view.startAnimation(this);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = (int) (height * (1f - interpolatedTime));
            view.requestLayout();
        }
    }
}
