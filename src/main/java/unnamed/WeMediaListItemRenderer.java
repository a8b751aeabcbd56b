package unnamed;

import android.content.Context;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;

/**
 * Draws one we-media document row: thumbnail, title, column name and comment count.
 */
public final class WeMediaListItemRenderer extends ItemRenderer<AdvancedCellHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.tag_article_list_item;
    }

    @Override
    protected void bindHolder(Context context, AdvancedCellHolder holder, Object object, Channel channel) {
        ItemClickHandler.bindItemImage(object, context, holder);
        ItemClickHandler.bindTitle(object, holder.headlineText, holder.summaryText);
        ItemClickHandler.bindTimeAndComments(context, object, holder.sourceText, holder.timeText);
    }

    @Override
    protected AdvancedCellHolder createHolder() {
        return new AdvancedCellHolder();
    }
}
