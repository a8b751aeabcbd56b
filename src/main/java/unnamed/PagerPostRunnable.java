/*
 * Posted at the end of a slide animation to apply the pager's children padding at the current
 * scroll, which is minScroll plus scrollOffset.
 */
package unnamed;

import com.tortemex.news2.photo_text_live.view.LiveAndChatViewPager;

final class PagerPostRunnable implements Runnable {
    final PagerAnimationListener parent;

    PagerPostRunnable(PagerAnimationListener parent) {
        this.parent = parent;
    }

    public final void run() {
        LiveAndChatViewPager.applyChildrenPadding(this.parent.animation.pager, LiveAndChatViewPager.getScrollState(this.parent.animation.pager).getCurrentScroll());
    }
}
