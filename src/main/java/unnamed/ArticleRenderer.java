/*
 * Renders the photo cell in the channel_item_photos layout. ItemRenderer registers it as view type
 * 5, and BeautyItemAdapter uses it for every row. Binding is a fixed run of ItemClickHandler
 * bindBeauty calls on RichCellHolder views: images, clicks on the left and right images, content,
 * comments, likes, then a detail click on the extra layout. The channel is forwarded only to the
 * image-click and comment binds.
 */
package unnamed;

import android.content.Context;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;

public final class ArticleRenderer extends ItemRenderer {

    @Override
    public int getLayoutId() {
        return R.layout.channel_item_photos;
    }

    @Override
    protected void bindHolder(Context context, CellHolder holder, Object object, Channel channel) {
        RichCellHolder richHolder = (RichCellHolder)holder;
        ItemClickHandler.bindBeautyImages(context, object, richHolder.leftImage, richHolder.rightImage,
                richHolder.commentLayout, richHolder.fourthImage, richHolder.moreLayout,
                richHolder.playLayout);
        ItemClickHandler.bindBeautyClick(context, object, richHolder.leftImage, richHolder.rightImage,
                channel);
        ItemClickHandler.bindBeautyContent(object, richHolder.headlineText, richHolder.commentLayout);
        ItemClickHandler.bindBeautyComments(context, object, richHolder.timeText, richHolder.tagLayout,
                channel);
        ItemClickHandler.bindBeautyLikes(context, object, richHolder.sourceText, richHolder.middleImage,
                richHolder.bottomBar);
        ItemClickHandler.bindBeautyDetailClick(context, object, richHolder.extraLayout);
    }

    @Override
    protected CellHolder createHolder() {
        return new RichCellHolder();
    }
}
