/*
 * Reacts to the video detail data request. A failure restarts the loading state and marks the data
 * as not loaded. A success stops loading, applies the result, fills in the title, duration and
 * cover image, loads the related list, and marks the video if it is collected. It then reports a
 * page statistic. onComplete clears results that fail the activity's validity check.
 */
package unnamed;

import com.tortemex.news2.activity.VideoDetailNewActivity;

import java.io.Serializable;

public final class VideoCommentLoadListener implements PageListener2<Serializable> {
    final VideoDetailNewActivity activity;

    public VideoCommentLoadListener(VideoDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(DataRequest<?, ?, Serializable> dataRequest) {
        VideoDetailNewActivity.getLoadableWrapper(this.activity).startLoading();
        VideoDetailNewActivity.setDataLoaded(this.activity, false);
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, Serializable> dataRequest) {
        VideoDetailNewActivity.getLoadableWrapper(this.activity).stopLoading();
        VideoDetailNewActivity.setDataLoaded(this.activity, true);
        if (AppLogger.devMode) {
            AppLogger.logDebug(this, "loadComplete=" + dataRequest.getResult());
        }
        VideoDetailNewActivity.applyVideoData(this.activity, dataRequest);
        VideoDetailNewActivity.getTitleView(this.activity).setText(VideoDetailNewActivity.getVideoTitle(this.activity));
        // Multiplying by 1000 turns seconds into milliseconds for the formatter, so 95 becomes
        // 95000.
        VideoDetailNewActivity.getDurationView(this.activity).setText(TimeFormatter.formatDuration(VideoDetailNewActivity.getVideoDuration(this.activity) * 1000L));
        VideoDetailNewActivity.renderHeadImage(this.activity, VideoDetailNewActivity.getCoverImageUrl(this.activity));
        VideoDetailNewActivity.loadRelativeList(this.activity);
        VideoDetailNewActivity host = this.activity;
        if (VideoDetailNewActivity.isVideoCollected(VideoDetailNewActivity.getVideoKey(this.activity))) {
            VideoDetailNewActivity.markCollected(this.activity);
        }
        // The page name is "video_" followed by the video id, so id 42 gives video_42.
        VideoDetailNewActivity.reportPageStatistic(this.activity, "video_" + VideoDetailNewActivity.getVideoId(this.activity));
    }

    @Override
    public final void onComplete(DataRequest<?, ?, Serializable> dataRequest) {
        // invalid data is dropped from the request
        Serializable result = dataRequest.getResult();
        // A null result skips the validity check.
        if (result != null && !VideoDetailNewActivity.isValidData(this.activity, result)) {
            dataRequest.setResult(null);
        }
    }
}
