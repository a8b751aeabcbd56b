/*
 * Renders an app-ad list cell in the channel_item_image layout through ItemClickHandler: date into
 * the title, app source into the subtitle, thumbnail into the image, and a download button on the
 * icon view. Every bind of a ChannelItemBean whose advert show type is app also reports an ad page
 * view, so each time the list rebinds the cell another view is reported.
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

public final class AppAdRenderer extends ItemRenderer {

    @Override
    public int getLayoutId() {
        return R.layout.channel_item_image;
    }

    @Override
    protected void bindHolder(Context context, CellHolder holder, Object object, Channel channel) {
        ImageCellHolder imageHolder = (ImageCellHolder) holder;
        TextView titleText = imageHolder.titleText;
        View container = imageHolder.container;
        ItemClickHandler.bindDate(object, titleText);
        ItemClickHandler.bindAppSource(object, imageHolder.subtitleText);
        ItemClickHandler.bindThumbnail(context, object, imageHolder.image);
        ItemClickHandler.bindDownloadButton(context, object, (View) imageHolder.icon);
        // instanceof already rejects null, so any other object type is drawn but never counted.
        if (object != null && object instanceof ChannelItemBean) {
            ChannelItemBean item = (ChannelItemBean)object;
            if (ChannelPositionAds.AdShowType.app.toString().equals(item.getAdvShowType())) {
                StatisticUtil.reportAdPv(item.getAdId(), item.getPvurls());
            }
        }
    }

    @Override
    protected CellHolder createHolder() {
        return new ImageCellHolder();
    }

}
