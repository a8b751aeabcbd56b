/*
 * Shows a video's comment count in the detail activity's bottom title view once the count request
 * returns. Only the first CommentCount is used: a count of "0" or a failed request hides the view,
 * any other count is written as text and shown, and a null or empty result leaves the view
 * untouched.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.VideoDetailNewActivity;
import com.tortemex.news2.bean.CommentCount;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频评论数响应
 */
public final class VideoCommentCountListener implements PageListener2<ArrayList<CommentCount>> {
    final VideoDetailNewActivity activity;

    public VideoCommentCountListener(VideoDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(DataRequest<?, ?, ArrayList<CommentCount>> dataRequest) {
        VideoDetailNewActivity.getBottomTitleView(this.activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onComplete(DataRequest<?, ?, ArrayList<CommentCount>> dataRequest) {
    }

    @Override
    public void onSuccess(DataRequest<?, ?, ArrayList<CommentCount>> dataRequest) {
        List<CommentCount> commentCountList = dataRequest.getResult();
        if (commentCountList != null && !commentCountList.isEmpty()) {
            // The count is compared as the string "0", not parsed as a number.
            if ("0".equals(commentCountList.get(0).getAllcount())) {
                VideoDetailNewActivity.getBottomTitleView(this.activity).setVisibility(View.INVISIBLE);
            } else {
                VideoDetailNewActivity.getBottomTitleView(this.activity).setText(commentCountList.get(0).getAllcount());
                VideoDetailNewActivity.getBottomTitleView(this.activity).setVisibility(View.VISIBLE);
            }
        }
    }
}
