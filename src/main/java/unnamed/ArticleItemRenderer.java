/*
 * Renders an ordinary article cell in the channel_item_article layout, feeding AdvancedCellHolder
 * views to ItemClickHandler helpers. In order: the item image, the tag into the title text, the
 * type label with comment count, status icon, headline and badge, then title and summary, then
 * source and time. When the item is a ChannelItemBean whose type matches the advertisement
 * abbreviation, an ad page view is reported on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.AutoResizeTextView;

public final class ArticleItemRenderer extends ItemRenderer {

    @Override
    public int getLayoutId() {
        return R.layout.channel_item_article;
    }

    @Override
    protected void bindHolder(Context context, CellHolder holder, Object object, Channel channel) {
        AdvancedCellHolder advancedHolder = (AdvancedCellHolder) holder;
        ItemClickHandler.bindItemImage(object, context, advancedHolder);
        TextView titleText = advancedHolder.titleText;
        AutoResizeTextView headlineText = advancedHolder.headlineText;
        ItemClickHandler.bindTag(object, titleText);
        View shareBar = advancedHolder.shareBar;
        // The same headline view goes to bindTypeLabel here and to bindTitle below. bindTitle runs
        // later, so it has the last word on anything both helpers set.
        ItemClickHandler.bindTypeLabel(object, advancedHolder.commentBarCount, advancedHolder.statusIcon,
                advancedHolder.headlineText, advancedHolder.badgeIcon);
        AutoResizeTextView headlineText2 = advancedHolder.headlineText;
        View contentView = advancedHolder.contentView;
        ItemClickHandler.bindTitle(object, headlineText2, advancedHolder.summaryText);
        ItemClickHandler.bindTimeAndComments(context, object, advancedHolder.sourceText,
                advancedHolder.timeText);
        if (object != null && object instanceof ChannelItemBean) {
            ChannelItemBean item = (ChannelItemBean)object;
            // The comparison starts from the constant's side, so a null item type simply fails the
            // match.
            if (StatisticUtil.ArticleType.ADVERTISEMENT.getAbbreviation().equals(item.getType())) {
                StatisticUtil.reportAdPv(item.getAdId(), item.getPvurls());
            }
        }
    }

    @Override
    protected CellHolder createHolder() {
        return new AdvancedCellHolder();
    }

}
