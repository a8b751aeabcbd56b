/*
 * One-shot global layout listener: once the anchor view is laid out, it records the anchor's
 * measured height in the video list, sizes the spacer view to the list's spacer height and width
 * 1, then unregisters itself.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.tortemex.news2.widget.VideoList;

public final class VideoListLayoutListener
    implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{

    final VideoList videoList;

    public VideoListLayoutListener(VideoList videolist)
    {
        videoList = videolist;
    }

    @Override
    @SuppressLint("NewApi")
    public final void onGlobalLayout()
    {
        VideoList.setAnchorHeight(videoList, VideoList.getAnchorView(videoList).getMeasuredHeight());
        AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(1, VideoList.getSpacerHeight(videoList));
        VideoList.getSpacerView(videoList).setLayoutParams(layoutparams);
        // API 16 added removeOnGlobalLayoutListener; older versions only have the deprecated
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= 16)
        {
            VideoList.getAnchorView(videoList).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;
        } else
        {
            VideoList.getAnchorView(videoList).getViewTreeObserver().removeGlobalOnLayoutListener(this);
            return;
        }
    }
}
