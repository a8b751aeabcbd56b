package unnamed;

import android.view.animation.Animation;

import com.tortemex.news2.widget.LoadableViewWrapper;

/**
 * Keeps the wrapper's pending animation: the loading animation while it runs, so that
 * stopLoading can cancel it.
 */
public final class LoadableViewAnimationListener implements Animation.AnimationListener {

    private final LoadableViewWrapper wrapper;

    public LoadableViewAnimationListener(LoadableViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        LoadableViewWrapper.setPendingAnimation(wrapper, animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (LoadableViewWrapper.getPendingAnimation(wrapper) == animation) {
            LoadableViewWrapper.setPendingAnimation(wrapper, null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
