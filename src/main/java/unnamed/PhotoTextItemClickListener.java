/*
 * Sends taps on one list row to the right action: title link page, video player or download
 * dialog, image lightbox, or audio play and stop. It picks the branch by comparing the clicked
 * view with the holder's fields. Each instance is bound to one holder, one bean and a context, and
 * the context must be the live page activity, because the image and audio branches cast it. Audio
 * always uses the bean's first audio entry through the shared voice player.
 * AudioPlayerStateCallback writes state back into this bean, and AudioPlayStartCallback replays
 * the item on mode changes. The video download dialog listener also reads the context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.PlayVideoActivity;
import com.tortemex.news2.activity.PopupLightbox;
import com.tortemex.news2.activity.PopupLightboxWithGif;
import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;
import com.tortemex.news2.photo_text_live.entity.AudioNew;
import com.tortemex.news2.photo_text_live.entity.ImgNew;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewBean;
import com.tortemex.news2.photo_text_live.entity.VideoNew;
import com.tortemex.news2.photo_text_live.view.AudioView;

final class PhotoTextItemClickListener implements View.OnClickListener {
    private PhotoTextViewHolder holder;
    PhotoTextNewBean bean;
    /**
     * Cast to Activity when the image branch starts a page, and to PhotoTextNewActivity in the
     * audio branch.
     */
    Context context;

    public PhotoTextItemClickListener(PhotoTextViewHolder holder, PhotoTextNewBean bean, Context context) {
        this.bean = bean;
        this.holder = holder;
        this.context = context;
    }

    /**
     * 图文播放音频
     */
    final void playAudio(View audioView) {
        // Precondition: the bean has at least one audio entry; only index 0 is played.
        Playable audio = (Playable) bean.getAudio().get(0);
        // A new callback for each play ties state updates to this particular view and bean.
        AudioPlayerStateCallback audioCb = new AudioPlayerStateCallback(this, audioView);
        VoicePlayer.getInstance().play(audio, audioCb);
    }

    @Override
    public final void onClick(View v) {
        // Views are compared by identity, so only the exact holder views wired to this listener
        // lead into a branch; any other view does nothing.
        if (v == holder.textTitleLink) {
            // 直播 大标题
            String url = bean.getTitle_link();
            // A row without a title link ignores the tap.
            if (TextUtils.isEmpty(url)) return;
            // The item is marked read and its title recoloured right away, before the page opens.
            ReadRecordStore.markRead(bean.getId());
            holder.textTitleLink.setTextColor(context.getResources().getColor(R.color.list_item_body_read));
            Intent intent = new Intent(context, AdDetailActivity.class);
            intent.setAction("action.com.ifeng.news2.from_app");
            intent.putExtra("URL",url);
            intent.putExtra("title", bean.getTitle());
            context.startActivity(intent);
        } else if (v == holder.videoPlayView||v == holder.videoContainer) {
            // 启动播放器
            String videoSrc = ((VideoNew) bean.getVideo().get(0)).getSrc();
            if (!TextUtils.isEmpty(videoSrc)) {

                // In boot states 2, 3 and 4 the player is not started directly; a dialog instead
                // offers download or watch later.
                if (IfengNewsApp.sBootState != 2 &&
                        IfengNewsApp.sBootState != 3 &&
                        IfengNewsApp.sBootState != 4) {
                    // "&amp;" is unescaped first, so "a?x=1&amp;y=2" becomes "a?x=1&y=2".
                    PlayVideoActivity.startPlay(context, videoSrc.replace("&amp;","&"));
                }else {
                    DialogUtils.createDialog(context,context.getResources().getString(R.string.video_cannot_play),
                            context.getResources().getString(R.string.video_prompt),
                            context.getResources().getString(R.string.video_dowmload),
                            context.getResources().getString(R.string.video_watch_later),
                            new VideoDownloadDialogClickListener(this, videoSrc),null);
                }
            }
        } else if (v == holder.imageContainer||v == holder.imageContainerTwo) {

            // The original image is preferred and src is the fallback; if both are empty the tap
            // is ignored.
            String oImgUrl = ((ImgNew) bean.getImg().get(0)).getO_src(); // 如果原图有值，使用原图
            String sImgUrl = ((ImgNew) bean.getImg().get(0)).getSrc();   // 原图不存在时，使用小图
            if (!TextUtils.isEmpty(oImgUrl)) {
                Intent intent;
                // Only a case-sensitive ".gif" suffix on the URL selects the GIF-capable lightbox.
                if (oImgUrl.endsWith(".gif")) {
                    intent = new Intent(context, PopupLightboxWithGif.class);
                } else {
                    intent = new Intent(context, PopupLightbox.class);
                }
                // Only the original-image path sets this action; the fallback intent carries just
                // the URL.
                intent.setAction("action.com.ifeng.news2.from_direct_seeding");
                intent.putExtra("imgUrl", oImgUrl);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.fade, R.anim.hold);
            } else if(!TextUtils.isEmpty(sImgUrl)){
                Intent intent;
                if (sImgUrl.endsWith(".gif")) {
                    intent = new Intent(context, PopupLightboxWithGif.class);
                } else {
                    intent = new Intent(context, PopupLightbox.class);
                }
                intent.putExtra("imgUrl", sImgUrl);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        } else if (v == holder.audioViewFirst || v==holder.audioViewSecond) {
            // 音频播放
            // 点击音频时, 如果视频播放器存在, 关闭视频播放
            if(((PhotoTextNewActivity)context).videoPlayer != null){
                ((PhotoTextNewActivity)context).videoPlayer.videoView.stopPlayback3(false);
            }

            // State is read from the bean, which AudioPlayerStateCallback keeps in step with the
            // view.
            int playerState = ((AudioNew) bean.getAudio().get(0)).getState();//获取当前状态
            // Any non-zero state (loading or playing) turns the tap into a stop. View and bean go
            // to 0, playback stops, and the mode listener is cleared so no replay follows.
            if(playerState != 0) {// 状态不为0时, 点击停止
                ((AudioView)v).setState(0);
                ((AudioNew) bean.getAudio().get(0)).setState(0);
                VoicePlayer.getInstance().stop();
                // 释放modeListener
                VoicePlayer.getInstance().releaseModeListener();
                VoicePlayer.getInstance().resetAudioMode();
                return;
            }
            // Once playback starts, the mode listener is installed so that a later mode change
            // replays this same view.
            playAudio(v);
            // 音频模式变化时重新播放
            ModeListener cb = new AudioPlayStartCallback(this, v);
            VoicePlayer.getInstance().setModeListener(cb);
        }
    }
}
