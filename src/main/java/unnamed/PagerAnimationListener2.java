/*
 * Brackets a PagerSlideAnimation2 run. At start it marks head touches as handled. At end it snaps
 * the offset to its final state, updates the head view, posts a padding refresh and clears that
 * mark.
 */
package unnamed;

import android.view.animation.Animation;

import com.tortemex.news2.usercenter.view.UserCenterViewPager;

final class PagerAnimationListener2 implements Animation.AnimationListener {
    final PagerSlideAnimation2 animation;
    final UserCenterViewPager pager;

    PagerAnimationListener2(PagerSlideAnimation2 me, UserCenterViewPager pager) {
        this.animation = me;
        this.pager = pager;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // An expanded head lands on 0 and a collapsed one on getRange(), whatever value the last
        // frame left.
        UserCenterViewPager.getScrollState(this.animation.pager).scrollOffset = (UserCenterViewPager.isHeadExpanded(this.animation.pager) ? 0 : UserCenterViewPager.getScrollState(this.animation.pager).getRange());
        UserCenterViewPager.getHeadView(this.animation.pager).onStateChanged(Boolean.valueOf(!UserCenterViewPager.isHeadExpanded(this.animation.pager)));
        UserCenterViewPager.getHeadView(this.animation.pager).setScrollTop(UserCenterViewPager.getScrollState(this.animation.pager).scrollOffset);
        // Padding is applied in a later message-loop pass through PagerPostRunnable2, using the
        // updated position.
        this.animation.pager.post(new PagerPostRunnable2(this));
        UserCenterViewPager.setHeadTouchHandled(this.animation.pager, false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        UserCenterViewPager.setHeadTouchHandled(this.animation.pager, true);
    }
}
