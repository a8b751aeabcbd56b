/*
 * Mutable scroll state for the user-center pager: where a drag began, the current offset between
 * the bounds, and motion data. The helpers derive the range, the absolute position and the drag
 * delta from these values.
 */
package unnamed;

import com.tortemex.news2.usercenter.view.UserCenterViewPager;

public final class PagerLayoutInfo {
    final UserCenterViewPager pager;
    public float dragStartX;
    public float dragStartY;
    public int scrollOffset;
    public int minOffset;
    public int maxOffset;
    public float velocity;
    public float lastPosition;

    private PagerLayoutInfo(UserCenterViewPager pager) {
        this.pager = pager;
        this.dragStartX = 0.0F;
        this.dragStartY = 0.0F;
        this.scrollOffset = 0;
        this.minOffset = 0;
        this.maxOffset = 0;
        this.velocity = 0.0F;
        this.lastPosition = 0.0F;
    }

    public PagerLayoutInfo(UserCenterViewPager pager, byte unused) {
        this(pager);
    }

    public final float getOffsetDelta() {
        return this.dragStartY - this.lastPosition;
    }

    public final int getRange() {
        return this.maxOffset - this.minOffset;
    }

    /**
     * The position is minOffset shifted by scrollOffset; for example, a min of 50 and an offset of
     * -30 give 20.
     */
    public final int getPosition() {
        return this.minOffset + this.scrollOffset;
    }
}
