/*
 * Applies the pager's children padding at minScroll alone, without adding scrollOffset; as a
 * Runnable it can be posted to run later.
 */
package unnamed;

import com.tortemex.news2.photo_text_live.view.LiveAndChatViewPager;

public final class PagerScrollRunnable implements Runnable {
    final LiveAndChatViewPager pager;

    public PagerScrollRunnable(LiveAndChatViewPager pager) {
        this.pager = pager;
    }

    public final void run() {
        LiveAndChatViewPager.applyChildrenPadding(this.pager, LiveAndChatViewPager.getScrollState(this.pager).minScroll);
    }
}
