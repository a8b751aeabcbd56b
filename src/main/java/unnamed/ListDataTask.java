/*
 * Takes the item list of the fragment's first list unit at construction, so channelListUnits must
 * be non-empty by then. When run, it passes that list to the statistics helper's record method.
 */
package unnamed;

import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelListUnit;

import java.util.ArrayList;

final class ListDataTask implements Runnable {
    final ChannelFragment owner;
    final ArrayList<ChannelItemBean> items;

    ListDataTask(ChannelFragment owner) {
        this.owner = owner;
        this.items = ((ChannelListUnit) owner.channelListUnits.get(0)).getItem();
    }

    @Override public final void run() {
        owner.statisticsHelper.record(items, owner);
    }
}
