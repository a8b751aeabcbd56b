/*
 * Renders a photo-set ad cell in the channel_item_news_article layout using ArticleCellHolder. It
 * binds the date into the title, slides through bindSlides with the channel, time and comments
 * into the date and topic texts, a tag into the source text, a type label with comment count and
 * play icon, and a photo count badge. Each bind of a ChannelItemBean whose advert show type is
 * photos reports an ad page view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.util.ChannelPositionAds;
import com.tortemex.news2.util.StatisticUtil;

public final class PhotosAdRenderer extends ItemRenderer {

    @Override
    public int getLayoutId() {
        return R.layout.channel_item_news_article;
    }

    @Override
    protected void bindHolder(Context context, CellHolder holder, Object object, Channel channel) {
        ArticleCellHolder articleHolder = (ArticleCellHolder) holder;
        TextView titleText = articleHolder.titleText;
        View bottomDivider = articleHolder.bottomDivider;
        ItemClickHandler.bindDate(object, titleText);
        ItemClickHandler.bindSlides(object, context, articleHolder, channel);
        ItemClickHandler.bindTimeAndComments(context, object, articleHolder.dateText,
                articleHolder.topicText);
        TextView sourceText = articleHolder.sourceText;
        TextView titleText2 = articleHolder.titleText;
        ItemClickHandler.bindTag(object, sourceText);
        View dividerView = articleHolder.dividerView;
        // Passes null for the last two views, where ArticleItemRenderer passes its headline and
        // badge views.
        ItemClickHandler.bindTypeLabel(object, articleHolder.commentCountText, articleHolder.playIcon,
                null, null);
        ItemClickHandler.bindPhotoBadge(object, articleHolder.countText);
        if (object != null && object instanceof ChannelItemBean) {
            ChannelItemBean item = (ChannelItemBean)object;
            if (ChannelPositionAds.AdShowType.photos.toString().equals(item.getAdvShowType())) {
                StatisticUtil.reportAdPv(item.getAdId(), item.getPvurls());
            }
        }
    }

    @Override
    protected CellHolder createHolder() {
        return new ArticleCellHolder();
    }
}
