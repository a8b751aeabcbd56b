/*
 * Keeps one list row's views so they are found once and reused. PhotoTextItemClickListener
 * compares a clicked view with these fields by identity to pick its action. Both members of each
 * image and audio pair lead to the same branch.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.photo_text_live.view.AudioView;

final class PhotoTextViewHolder {
    public TextView textDuration;

    public View rootView;

    public View divider;

    public ImageView imageHead;

    public ImageView imageMark;

    public TextView textSource;

    public TextView textDate;

    public ImageView imageCover;

    public TextView textIndex;

    public TextView textTitleLink;

    public WebView webContent;

    public View imageContainer;

    public View imageContainerTwo;

    //视频
    public ImageView imageVideoCover;

    /**
     * Either this view or videoContainer starts video playback.
     */
    public View videoPlayView;

    public TextView textVideoTime;

    public View videoContainer;

    public ImageView imageVideoPlay;
    //音频播放
    public AudioView audioViewFirst;

    public AudioView audioViewSecond;

    public View actionBar;

    public TextView bottomText;

    public TextView textCount;

    public TextView textTread;

    public TextView textSupport;

    public TextView textShare;

    public ImageView imageTopRight;
}
