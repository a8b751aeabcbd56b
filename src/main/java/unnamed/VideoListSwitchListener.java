/*
 * Switches the video screen between its related list and its column list by index. Index 0 shows
 * the related list, and any other index shows the column list.
 */
package unnamed;

import com.tortemex.news2.activity.VideoDetailNewActivity;

public final class VideoListSwitchListener implements SubjectItemCallback {
    final VideoDetailNewActivity activity;

    public VideoListSwitchListener(VideoDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIndexChanged(int i) {
        if (i == 0) {
            // 4 is View.INVISIBLE and 0 is VISIBLE, so the hidden list keeps its layout space.
            VideoDetailNewActivity.getColumnList(this.activity).setVisibility(4);
            VideoDetailNewActivity.getRelativeList(this.activity).setVisibility(0);
            // Row 1 is placed just below the video layer: with a measured height of 600 and a
            // scroller top of -200, its top sits at 400.
            VideoDetailNewActivity.getRelativeList(this.activity).setSelectionFromTop(1, VideoDetailNewActivity.getVideoLayer(this.activity).getMeasuredHeight() + VideoDetailNewActivity.getVideoLayer(this.activity).getScrollerTop());
            // Only the list that is shown is flagged as current.
            VideoDetailNewActivity.getColumnList(this.activity).setCurrentList(false);
            VideoDetailNewActivity.getRelativeList(this.activity).setCurrentList(true);
            return;
        }
        VideoDetailNewActivity.getColumnList(this.activity).setVisibility(0);
        VideoDetailNewActivity.getRelativeList(this.activity).setVisibility(4);
        VideoDetailNewActivity.getColumnList(this.activity).setSelectionFromTop(1, VideoDetailNewActivity.getVideoLayer(this.activity).getMeasuredHeight() + VideoDetailNewActivity.getVideoLayer(this.activity).getScrollerTop());
        VideoDetailNewActivity.getColumnList(this.activity).setCurrentList(true);
        VideoDetailNewActivity.getRelativeList(this.activity).setCurrentList(false);
    }
}
