/*
 * Plays a full-screen guide video, then opens the main activity (unless RESTAET_TAG was 5) and
 * finishes. A completed video goes straight to jumpToMain. A playback error or a zero-size video
 * instead shows a placeholder image and posts a runnable on the handler after 2000 ms. The back
 * key exits at once in restart mode; otherwise the first press sets exitPending, shows a toast and
 * sends handler message 0 after 2000 ms, and a press while exitPending is true falls through to
 * default handling. The static helpers let code outside the class reset exitPending or run
 * jumpToMain.
 */
package com.tortemex.news2.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.tortemex.news2.R;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

import unnamed.WcpGuideHandler;
import unnamed.WcpGuideRunnable;
import unnamed.WcpGuideDelayRunnable;

public class WCPGuideActivity extends AppBaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private VideoView videoView;
    private DisplayMetrics displayMetrics;
    /**
     * True only when the RESTAET_TAG extra equals 5; a missing extra defaults to 0.
     */
    private boolean restarted;
    /**
     * While true, the back key is passed to the default handling instead of showing the toast
     * again.
     */
    private boolean exitPending;

    private Handler handler = new WcpGuideHandler(this);

    /**
     * Always returns false.
     */
    public static boolean clearExitPending(final WCPGuideActivity wcpGuideActivity) {
        wcpGuideActivity.exitPending = false;
        return false;
    }

    public static void finishGuideFromHandler(final WCPGuideActivity wcpGuideActivity) {
        wcpGuideActivity.jumpToMain();
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        WCPGuideActivity.this.jumpToMain();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wcp_guide);
        Intent intent = getIntent();
        restarted = intent.getIntExtra("RESTAET_TAG", 0) == 5;
        videoView = (VideoView) findViewById(R.id.video);
        // A controller is attached but hidden, so no playback controls are shown.
        MediaController mc = new MediaController(activity);
        videoView.setMediaController(mc);
        mc.setVisibility(View.GONE);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        displayMetrics = getResources().getDisplayMetrics();
    }

    @Override
    protected void onDestroy() {
        // Stops playback only if the video is still playing.
        stopVideo();
        super.onDestroy();
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        findViewById(R.id.default_login_userheader_img).setVisibility(View.VISIBLE);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        handler.postDelayed(new WcpGuideRunnable(this), 2000);
        return true;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only presses that are not key-up events are handled, so one back tap counts once.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() != KeyEvent.ACTION_UP) {
            if (restarted) {
                stopVideo();
                overridePendingTransition(R.anim.activity_splash_fade_in, R.anim.activity_splash_fade_out);
                finish();
                return true;
            }
            if (!exitPending) {
                exitPending = true;
                showToast("再按一次退出示例应用");
                // Message 0 is delivered to WcpGuideHandler after 2000 ms.
                handler.sendEmptyMessageDelayed(0, 2000);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        int width = mp.getVideoWidth();
        int height = mp.getVideoHeight();
        // A zero dimension would break the aspect division below, so playback is not started on
        // that path.
        if ((width == 0) || (height == 0)) {
            findViewById(R.id.default_login_userheader_img).setVisibility(View.VISIBLE);
            handler.postDelayed(new WcpGuideDelayRunnable(this), 2000);
            return;
        }
        // Example: a 1280x720 video gives a ratio of about 1.778.
        float videoAspectRatio = width / (float) height;
        if (videoAspectRatio != 0) {
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            int surfaceWidth = screenWidth;
            int surfaceHeight = screenHeight;
            float surfaceAspectRatio = screenWidth / (float) screenHeight;
            // On a 1080x1920 screen (ratio 0.5625), the screen is narrower than the video, so the
            // width becomes 1.778*1920 = 3413 while the height stays 1920; on a screen wider than
            // the video, the height is stretched instead.
            if (surfaceAspectRatio > videoAspectRatio) {
                surfaceHeight = (int) (surfaceWidth / videoAspectRatio);
            } else {
                surfaceWidth = (int) (videoAspectRatio * surfaceHeight);
            }
            if ((surfaceWidth != 0) && (surfaceHeight != 0)) {
                // The view keeps the screen size, centered, while the surface gets the computed
                // size that overflows it.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoView.setLayoutParams(layoutParams);
                videoView.getHolder().setFixedSize(surfaceWidth, surfaceHeight);
            }
        }
        // Playback starts whether or not the sizing branch ran.
        mp.start();
    }

    private void jumpToMain() {
        stopVideo();
        // When the activity was restarted, it only finishes and does not start the main activity.
        if (!restarted) {
            startActivity(new Intent(this, NewsMasterFragmentActivity.class));
        }
        overridePendingTransition(R.anim.activity_splash_fade_in, R.anim.activity_splash_fade_out);
        finish();
    }

    private void stopVideo() {
        if ((videoView != null) && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }
}
