package unnamed;

import com.tortemex.news2.widget.ChannelMenu;

/**
 * Scrolls the channel menu to an item once the menu has been laid out.
 */
public final class ScrollToItemTask implements Runnable {

    final ChannelMenu menu;
    final int index;

    public ScrollToItemTask(ChannelMenu menu, int index) {
        this.menu = menu;
        this.index = index;
    }

    @Override
    public final void run() {
        menu.scrollToItem(index);
    }
}
