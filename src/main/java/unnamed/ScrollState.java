/*
 * Holds the pager's shared scroll and touch state as public fields that the pager, the slide
 * animation and the runnables read and write directly.
 */
package unnamed;

import com.tortemex.news2.photo_text_live.view.LiveAndChatViewPager;

public final class ScrollState {
    final LiveAndChatViewPager pager;
    public float currentX;
    public float currentY;
    public int scrollOffset;
    public int minScroll;
    public int zoomHeight;
    public float lastX;
    public float lastY;

    private ScrollState(LiveAndChatViewPager pager) {
        this.pager = pager;
        this.currentX = 0.0f;
        this.currentY = 0.0f;
        this.scrollOffset = 0;
        this.minScroll = 0;
        this.zoomHeight = 0;
        this.lastX = 0.0f;
        this.lastY = 0.0f;
    }

    /**
     * The byte argument is unused; it only selects this public constructor over the private one.
     */
    public ScrollState(LiveAndChatViewPager pager, byte b) {
        this(pager);
    }

    public final float getDeltaY() {
        return this.currentY - this.lastY;
    }

    /**
     * For example, minScroll 10 and zoomHeight 250 give 240.
     */
    public final int getScrollRange() {
        return this.zoomHeight - this.minScroll;
    }

    public final int getCurrentScroll() {
        // For example, minScroll 10 and scrollOffset -40 give -30.
        return this.minScroll + this.scrollOffset;
    }
}
