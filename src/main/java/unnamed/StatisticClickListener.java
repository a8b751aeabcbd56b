/*
 * Click handler for an article cell. For a ChannelItemBean it builds page statistics attributes,
 * marks an unread document as read and greys the title 100 ms later through ColorResetTask. For
 * every item it then opens the bean's link through ExtensionIntentLauncher.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelItemBean.BLT_TYPE;

import java.util.HashMap;
import java.util.Map;

final class StatisticClickListener implements View.OnClickListener {
    final Object item;
    final Channel channel;
    final ArticleCellHolder holder;
    final Context context;
    final ChannelItemBean bean;

    StatisticClickListener(Object item, Channel channel, ArticleCellHolder holder, Context context, ChannelItemBean bean) {
        this.item = item;
        this.channel = channel;
        this.holder = holder;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // Stays null for other item types, so the launch gets no attributes.
        Map pageAttrs = null;
        if (this.item instanceof ChannelItemBean) {
            pageAttrs = new HashMap();
            ChannelItemBean item = (ChannelItemBean) this.item;
            // A missing blt value is recorded as BLT_TYPE.other.
            pageAttrs.put("ifeng.page.attribute.blt", item.getBlt() == null ? BLT_TYPE.other : item.getBlt().toString());
            pageAttrs.put("commentsall", item.getCommentsall());
            // The ref is the channel's statistic when a channel exists, otherwise the item's own
            // page ref.
            pageAttrs.put("ifeng.page.attribute.ref", this.channel != null ? this.channel.getStatistic() : item.getPageRef());
            if (!ReadRecordStore.isRead(((ChannelItemBean) this.item).getDocumentId())) {
                ReadRecordStore.markRead(((ChannelItemBean) this.item).getDocumentId());
                // Only a first read posts the color change, which runs 100 ms later on the view's
                // thread.
                view.postDelayed(new ColorResetTask(this), 100L);
            }
        }
        // The link comes from bean, which the caller supplies separately from item.
        ExtensionIntentLauncher.launchExtensionWithParams(this.context, this.bean.getLink(), 1, this.channel, pageAttrs);
    }
}
