package unnamed;

import java.io.Serializable;

/**
 * Base for pages of the channel pager that are not channel lists. The main screen tells such a
 * page when its channel comes into view.
 */
public abstract class ChannelBaseFragment<T extends Serializable> extends BasePagedFragment<T> {

    /**
     * Called when this page's channel is selected; isChanged is true on the channel's first visit
     * and when the user taps the channel already in view.
     */
    public void onChannelSelected(boolean isChanged) {
    }
}
