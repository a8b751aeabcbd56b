/*
 * Renders view type 2 in the channel_item_video layout with a CompactCellHolder. It binds the date
 * into the title text and the tag into the source text, then calls bindLiveScore, which receives
 * the whole holder.
 */
package unnamed;

import android.content.Context;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;

public final class VideoItemRenderer extends ItemRenderer {

    @Override
    public int getLayoutId() {
        return R.layout.channel_item_video;
    }

    @Override
    protected void bindHolder(Context context, CellHolder holder, Object object, Channel channel) {
        CompactCellHolder compactHolder = (CompactCellHolder)holder;
        ItemClickHandler.bindDate(object, compactHolder.titleText);
        ItemClickHandler.bindTag(object, compactHolder.sourceText);
        ItemClickHandler.bindLiveScore(context, object, compactHolder);
    }

    @Override
    protected CellHolder createHolder() {
        return new CompactCellHolder();
    }

}
