/*
 * Slides the pager vertically from startY to endY over 400 ms with deceleration. On each frame it
 * writes the interpolated position into the pager's shared ScrollState and asks the pager to
 * update its scroll. A PagerAnimationListener finishes the move when the animation ends.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.tortemex.news2.photo_text_live.view.LiveAndChatViewPager;

public final class PagerSlideAnimation extends TranslateAnimation {
    final LiveAndChatViewPager pager;
    private float slideDistance;
    private float startY;

    public PagerSlideAnimation(LiveAndChatViewPager pager, float startY, float endY) {
        super(0.0f, 0.0f, startY, endY);
        this.pager = pager;
        this.slideDistance = endY - startY;
        this.startY = startY;
        setInterpolator(new DecelerateInterpolator());
        setDuration(400);
        setAnimationListener(new PagerAnimationListener(this, pager));
    }

    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        LiveAndChatViewPager.getScrollState(this.pager).scrollOffset = (int) (this.startY + (this.slideDistance * interpolatedTime));
        // Clamps the offset: 0 or more becomes 0, a value at or below getScrollRange becomes that
        // range, and anything else stays. With a range of -200, -150 stays, -250 becomes -200 and
        // 30 becomes 0.
        LiveAndChatViewPager.getScrollState(this.pager).scrollOffset = LiveAndChatViewPager.getScrollState(this.pager).scrollOffset >= 0 ? 0 : LiveAndChatViewPager.getScrollState(this.pager).scrollOffset <= LiveAndChatViewPager.getScrollState(this.pager).getScrollRange() ? LiveAndChatViewPager.getScrollState(this.pager).getScrollRange() : LiveAndChatViewPager.getScrollState(this.pager).scrollOffset;
        // The head layer state is true while the offset is below half the range, for example -150
        // against -100.
        LiveAndChatViewPager.getHeadLayer(this.pager).onStateChanged(LiveAndChatViewPager.getScrollState(this.pager).scrollOffset < LiveAndChatViewPager.getScrollState(this.pager).getScrollRange() / 2);
        LiveAndChatViewPager.requestUpdateScroll(this.pager);
    }
}
