package com.tortemex.news2.plutus.android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.LoadCallback;

/**
 * Lies over a VideoAdPlayer: shows the ad's cover image with a play sign until the video plays,
 * and starts, pauses and resumes the video when the ad is tapped.
 */
public class VideoAdController extends FrameLayout {

    private final ImageView defaultDisplay;

    private final ImageView playButton;

    private VideoAdPlayer player;

    public VideoAdController(Context context) {
        super(context);
        defaultDisplay = new ImageView(context);
        defaultDisplay.setScaleType(ImageView.ScaleType.CENTER_CROP);
        defaultDisplay.setAdjustViewBounds(true);
        addView(defaultDisplay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setMediaPlayer(VideoAdPlayer player) {
        this.player = player;
    }

    /** The cover image view, which the list loads the ad's thumbnail into. */
    public ImageView getDefaultDisplay() {
        return defaultDisplay;
    }

    /**
     * A tap plays the ad: a playing video pauses, a paused one resumes, and an idle one is sized
     * to its frame and then prepared, which starts it.
     */
    public void onAdClick() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            playButton.setVisibility(View.VISIBLE);
        } else if (player.isPaused()) {
            player.play();
        } else if (!player.isPreparingOrPrepared()) {
            playButton.setVisibility(View.GONE);
            player.getmSurfaceView().setVisibility(View.VISIBLE);
            int height = player.getHeight() > 0 ? player.getHeight() : player.getWidth() * 9 / 16;
            player.startLoading(height, new PrepareCallback());
        }
    }

    public void onPlayStart() {
        defaultDisplay.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
    }

    public void onPlayStop() {
        showCover();
    }

    /** Back to the cover, for a holder bound to another ad. */
    public void reset() {
        showCover();
    }

    /** Ends playback and frees the player. */
    public void stop() {
        if (player != null) {
            player.release();
        }
        showCover();
    }

    private void showCover() {
        defaultDisplay.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
    }

    private final class PrepareCallback implements LoadCallback {
        @Override
        public void onLoaded() {
            if (player != null) {
                player.prepare();
            }
        }
    }
}
