/*
 * Posted after a slide ends, this re-pads the pager's children at the scroll state's absolute
 * position, minOffset plus scrollOffset.
 */
package unnamed;

import com.tortemex.news2.usercenter.view.UserCenterViewPager;

final class PagerPostRunnable2 implements Runnable {
    final PagerAnimationListener2 listener;

    PagerPostRunnable2(PagerAnimationListener2 me) {
        this.listener = me;
    }

    @Override
    public final void run() {
        UserCenterViewPager.applyChildrenPadding(this.listener.animation.pager, UserCenterViewPager.getScrollState(this.listener.animation.pager).getPosition());
    }
}
