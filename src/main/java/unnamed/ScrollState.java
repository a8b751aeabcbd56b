package unnamed;

import com.tortemex.news2.photo_text_live.view.LiveAndChatViewPager;

public final class ScrollState {
    final LiveAndChatViewPager pager;
    public float touchY;
    public float touchX;
    public int scrollOffset;
    public int minScroll;
    public int maxScroll;
    public float velocity;
    public float startOffset;

    private ScrollState(LiveAndChatViewPager pager) {
        this.pager = pager;
        this.touchY = 0.0f;
        this.touchX = 0.0f;
        this.scrollOffset = 0;
        this.minScroll = 0;
        this.maxScroll = 0;
        this.velocity = 0.0f;
        this.startOffset = 0.0f;
    }

    /**
     * The byte parameter is ignored, and this only delegates.
     */
    public ScrollState(LiveAndChatViewPager pager, byte b) {
        this(pager);
    }

    public final float getDeltaY() {
        return this.touchX - this.startOffset;
    }

    /**
     * For example, minScroll 10 and maxScroll 250 give 240.
     */
    public final int getScrollRange() {
        return this.maxScroll - this.minScroll;
    }

    /**
     * For example, minScroll 10 and scrollOffset -30 give -20.
     */
    public final int getCurrentScroll() {
        return this.minScroll + this.scrollOffset;
    }
}
