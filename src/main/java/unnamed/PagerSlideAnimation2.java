/*
 * Animates the user-center header between two scroll offsets over 400 ms with deceleration.
 * Instead of translating the view, each frame writes the interpolated offset into the pager's
 * scroll state, clamps it, updates the head view's state and refreshes the head layout.
 * PagerAnimationListener2 settles the end state.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.tortemex.news2.usercenter.view.UserCenterViewPager;

public final class PagerSlideAnimation2 extends TranslateAnimation {
    final UserCenterViewPager pager;
    private float distance;
    private float startOffset;

    public PagerSlideAnimation2(UserCenterViewPager pager, float start, float end) {
        super(0f, 0f, start, end);
        this.pager = pager;
        this.distance = (end - start);
        this.startOffset = start;
        setInterpolator(new DecelerateInterpolator());
        setDuration(400);
        setAnimationListener(new PagerAnimationListener2(this, pager));
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        UserCenterViewPager.getScrollState(pager).scrollOffset = ((int) (startOffset + interpolatedTime * distance));
        // Clamps into [getRange(), 0]: with a range of -200, 10 becomes 0, -250 becomes -200 and
        // -100 stays. The head state flips once the offset passes below half the range.
        UserCenterViewPager.getScrollState(pager).scrollOffset = (UserCenterViewPager.getScrollState(pager).scrollOffset >= 0 ? 0
                : UserCenterViewPager.getScrollState(pager).scrollOffset <= UserCenterViewPager.getScrollState(pager).getRange() ? UserCenterViewPager.getScrollState(pager).getRange()
                : UserCenterViewPager.getScrollState(pager).scrollOffset);
        UserCenterViewPager.getHeadView(pager).onStateChanged(Boolean.valueOf(UserCenterViewPager.getScrollState(pager).scrollOffset < UserCenterViewPager.getScrollState(pager).getRange() / 2));
        UserCenterViewPager.refreshHeadLayout(pager);
    }
}
