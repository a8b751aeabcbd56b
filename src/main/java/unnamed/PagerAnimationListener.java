/*
 * Brackets a PagerSlideAnimation: forced scrolling is switched on at start and off at the end. At
 * the end the offset also snaps to an end position and the head layer is updated to match.
 */
package unnamed;

import android.view.animation.Animation;

import com.tortemex.news2.photo_text_live.view.LiveAndChatViewPager;

final class PagerAnimationListener implements Animation.AnimationListener {
    final PagerSlideAnimation animation;
    final LiveAndChatViewPager pager;

    PagerAnimationListener(PagerSlideAnimation animation, LiveAndChatViewPager pager) {
        this.animation = animation;
        this.pager = pager;
    }

    public final void onAnimationEnd(Animation animation) {
        // Snaps to 0 when the pager is at the top and to the full scroll range otherwise, so the
        // final offset is an exact end point rather than the last interpolated value.
        LiveAndChatViewPager.getScrollState(this.animation.pager).scrollOffset = LiveAndChatViewPager.isAtTop(this.animation.pager) ? 0 : LiveAndChatViewPager.getScrollState(this.animation.pager).getScrollRange();
        LiveAndChatViewPager.getHeadLayer(this.animation.pager).onStateChanged(!LiveAndChatViewPager.isAtTop(this.animation.pager));
        LiveAndChatViewPager.getHeadLayer(this.animation.pager).setScrollTop(LiveAndChatViewPager.getScrollState(this.animation.pager).scrollOffset);
        // Padding is applied in a posted runnable, which runs after this callback returns.
        this.animation.pager.post(new PagerPostRunnable(this));
        LiveAndChatViewPager.setForceScroll(this.animation.pager, false);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        LiveAndChatViewPager.setForceScroll(this.animation.pager, true);
    }
}
