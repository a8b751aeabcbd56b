package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tortemex.news2.widget.HeaderView;

/**
 * Marks the header's top bar as animating while it folds up, and hides it once folded.
 */
public final class TopBarHideListener implements Animation.AnimationListener {

    private final HeaderView headerView;

    public TopBarHideListener(HeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        HeaderView.setAnimating(headerView, true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        HeaderView.getTopBar(headerView).setVisibility(View.GONE);
        HeaderView.setAnimating(headerView, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
