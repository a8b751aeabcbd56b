/*
 * Handles the related-videos response for the detail activity. onComplete turns a bean with no
 * related entries into a null result, and onSuccess replaces the activity's related list with the
 * returned entries, refreshes its adapter and, on the first load once the list is ready, scrolls
 * past the video layer.
 */
package unnamed;

import com.tortemex.news2.activity.VideoDetailNewActivity;
import com.tortemex.news2.bean.VideoRelativeBean;

/**
 * 视频频道(相关推荐)响应
 */
public final class VideoRelativeListener implements PageListener2<VideoRelativeBean> {
    final VideoDetailNewActivity activity;

    public VideoRelativeListener(VideoDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(DataRequest<?, ?, VideoRelativeBean> dataRequest) {

    }

    @Override
    public void onComplete(DataRequest<?, ?, VideoRelativeBean> dataRequest) {
        VideoRelativeBean videoRelativeBean = dataRequest.getResult();
        // A bean whose entry list is null or empty becomes a null result, so the result holds no
        // bean when there is nothing to show.
        if (null != videoRelativeBean && (null == videoRelativeBean.getRelativeVideoInfo() || videoRelativeBean.getRelativeVideoInfo().isEmpty())) {
            dataRequest.setResult(null);
        }
    }

    @Override
    public void onSuccess(DataRequest<?, ?, VideoRelativeBean> dataRequest) {
        VideoRelativeBean videoRelativeBean = dataRequest.getResult();
        // Clearing before adding keeps entries from earlier responses from accumulating.
        VideoDetailNewActivity.getRelativeInfos(this.activity).clear();
        VideoDetailNewActivity.getRelativeInfos(this.activity).addAll(videoRelativeBean.getRelativeVideoInfo());
        VideoDetailNewActivity.getRelativeAdapter(this.activity).notifyDataSetChanged();
        if (VideoDetailNewActivity.getRelativeList(this.activity).isReady() && VideoDetailNewActivity.isFirstLoad(this.activity)) {
            // Puts position 1 at the top, offset by the video layer's measured height plus its
            // scroller top, so the first entry sits below the player; the first-load flag is then
            // cleared so later responses do not scroll again.
            VideoDetailNewActivity.getRelativeList(this.activity).setSelectionFromTop(1, VideoDetailNewActivity.getVideoLayer(this.activity).getMeasuredHeight() + VideoDetailNewActivity.getVideoLayer(this.activity).getScrollerTop());
            VideoDetailNewActivity.clearFirstLoad(this.activity);
        }
    }
}
