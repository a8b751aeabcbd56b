/*
 * Handles the title request for the photo-text live page. onComplete sets the result to null when
 * it has no content or its status code is not "ok". onSuccess marks the title as loaded, passes
 * the content to the head layer and sets the share URL. It also hides the header bar while the
 * player container is visible, and splits any live video list into playUrls.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewTitleBean;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewTitleContent;

public final class TitleLoadCallback implements PageListener2<PhotoTextNewTitleBean> {

    final PhotoTextNewActivity activity;
    final String tag;

    public TitleLoadCallback(PhotoTextNewActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, PhotoTextNewTitleBean> request) {
        PhotoTextNewActivity activity = this.activity;
        activity.headLayer.setTitleLoaded(true);
        PhotoTextNewTitleContent content = request.getResult().getContent();
        PhotoTextNewActivity.setShareUrl(activity, content.getName());
        activity.headLayer.setTitleContent(content);
        if (PhotoTextNewActivity.getPlayerContainer(activity).getVisibility() == View.VISIBLE)
            PhotoTextNewActivity.getHeaderBar(activity).setVisibility(View.GONE);
        // update share url
        PhotoTextNewActivity.setShareUrl(activity, activity.headLayer.getShareUrl());
        String liveVideo = content.getExtra().getVideoLive();
        if (!TextUtils.isEmpty(liveVideo))
            activity.playUrls = liveVideo.split("##");

        // Logging runs only in developer mode, tagged with the tag given at construction.
        if (AppLogger.devMode)
            PhotoTextNewActivity.logCalls(new String[]{"loadTitleData", "success", tag});
    }

    @Override
    public final void onFailure(DataRequest<?, ?, PhotoTextNewTitleBean> request) {
        if (AppLogger.devMode)
            PhotoTextNewActivity.logCalls(new String[]{"loadTitleData", "fail", tag});
    }

    @Override
    public final void onComplete(DataRequest<?, ?, PhotoTextNewTitleBean> request) {
        if (request.getResult().getContent() == null) {
            request.setResult(null);
        } else if (!request.getResult().getStatus().getCode().equals("ok")) {
            request.setResult(null);
        }
    }
}
