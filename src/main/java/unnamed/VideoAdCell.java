/*
 * Renders video ad cells by supplying the video_ad layout and a VideoAdHolder. Each bind first
 * stops any playback still running in a reused holder. It then fills the date and the ad video
 * through ItemClickHandler and sends page-view statistics for video ads.
 */
package unnamed;

import android.content.Context;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.plutus.android.view.VideoAdController;
import com.tortemex.news2.util.ChannelPositionAds.AdShowType;
import com.tortemex.news2.util.StatisticUtil;

public final class VideoAdCell extends ItemRenderer {

    @Override
    public final int getLayoutId() {
        return R.layout.video_ad;
    }

    @Override
    protected final CellHolder createHolder() {
        return new VideoAdHolder();
    }

    @Override
    protected final void bindHolder(Context context, CellHolder holder, Object item, Channel channel) {
        VideoAdHolder videoAdHolder = (VideoAdHolder) holder;
        // A reused cell may still be playing the previous ad. Resetting the controller and
        // releasing the player before rebinding stops that playback from carrying over.
        if (videoAdHolder.videoPlayer != null && videoAdHolder.videoPlayer.isPlaying()) {
            VideoAdController vac = videoAdHolder.videoPlayer.getController();
            if (vac != null) {
                vac.reset();
            }
            videoAdHolder.videoPlayer.release();
        }
        ItemClickHandler.bindDate(item, videoAdHolder.titleText);
        ItemClickHandler.bindAdVideo(context, item, videoAdHolder);
        // The statistics step runs only for ChannelItemBean items.
        if (item != null && item instanceof ChannelItemBean) {
            ChannelItemBean channelItemBean = (ChannelItemBean) item;
            // Page views go out only when the item's ad show type equals AdShowType.video.
            if (AdShowType.video.toString().equals(channelItemBean.getAdvShowType())) {
                StatisticUtil.sendPvStatistics(channelItemBean.getAdId(), channelItemBean.getPvurls());
            }
        }
    }

}
