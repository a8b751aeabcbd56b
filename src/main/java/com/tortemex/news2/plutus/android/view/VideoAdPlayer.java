/*
 * A FrameLayout that plays one video from a URI on a SurfaceView it creates to fill itself, with
 * an optional controller view laid over it. Callers set the URL and call prepare, which builds a
 * fresh MediaPlayer, registers this view as its listener for each event and prepares it
 * asynchronously. onPrepared then attaches the surface and starts playback unless pause was called
 * first. The private state field records idle, preparing, prepared, playing, pause or error, and
 * the is* queries read it. Completion and errors notify the controller and release the player back
 * to idle. A load task runs on its own thread and reaches the pending count and handler through
 * the static accessors.
 */
package com.tortemex.news2.plutus.android.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import unnamed.LoadCallback;
import unnamed.LoadTask;
import unnamed.PlayerHandler;

public class VideoAdPlayer extends FrameLayout implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {

    /**
     * Set only by setVideoUrl from a non-empty string; prepare does nothing while it is null.
     */
    private Uri videoUri;
    private Context context;
    private MediaPlayer mediaPlayer = null;

    private SurfaceView surfaceView;

    private SurfaceHolder surfaceHolder;

    private VideoAdController controller;

    /**
     * Only this class writes the state, so the is* queries and the onPrepared guard depend on each
     * transition below.
     */
    private VideoStatus state = VideoStatus.STATE_IDLE;

    /**
     * Latest buffering percentage (0 to 100) reported by MediaPlayer; release does not reset it.
     */
    private int bufferPercent;

    private boolean stopRequested = false;
    
    private int pendingCount = 0;

    /**
     * Created once in the constructor around this view; startLoading clears its queue before a new
     * load task starts.
     */
    private Handler handler = null;

    public VideoAdPlayer(Context context) {
        this(context, null);
    }

    public VideoAdPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoAdPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        handler = new PlayerHandler(this);

        // The surface view is added first and fills the frame, so a controller added later by
        // setVideoController is drawn above it.
        surfaceView = new SurfaceView(context);
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(surfaceView, param);

        surfaceHolder = surfaceView.getHolder();
        // Registering this view routes surface creation, change and destruction into the callbacks
        // below, which attach the display to any existing player.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
    
    

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    public final void prepare() {
        // Preparation needs a URI and a holder; without either the call returns with no state
        // change.
        if (videoUri == null || surfaceHolder == null) {
            return;
        }
        // Releasing first frees any earlier player, puts the state back to IDLE and resets
        // autoPlay, so the next check always finds null and builds a new player.
        release();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setDataSource(context, videoUri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnSeekCompleteListener(this);
            // The state must be PREPARING before prepareAsync, or onPrepared's guard would discard
            // the ready callback.
            state = VideoStatus.STATE_PREPARING;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any exception from setup or prepareAsync leaves the state at ERROR, which isPlaying
            // and isPreparingOrPrepared report as false.
            state = VideoStatus.STATE_ERROR;
        }
    }

    public final void startLoading(int pendingCount, LoadCallback cb) {
        int height = surfaceView.getHeight();
        // 在开始加载时，停止一切现存的任务
        this.pendingCount = height;
        if (handler != null) {
            // A null token removes every pending message and runnable, not just one kind.
            handler.removeCallbacksAndMessages(null);
        }
        // The task gets the caller's pendingCount argument and callback, and it runs off the UI
        // thread.
        new Thread(new LoadTask(this, pendingCount, cb)).start();
    }

    public final void release() {
        // With no player there is nothing to free, and autoPlay is left as it was.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            state = VideoStatus.STATE_IDLE;
            // 重置自动播放标志
            autoPlay = true;
        }
    }
    
    public final void play() {
        if (mediaPlayer != null) {
            if (controller != null) {
                // The controller is told before start; play sets PLAYING whatever the earlier
                // state was, as long as a player exists.
                controller.onPlayStart();
            }
            mediaPlayer.start();
            state = VideoStatus.STATE_PLAYING;
        }
    }

    public final void pause() {
        if (mediaPlayer != null) {
            if (state == VideoStatus.STATE_PLAYING) {
                mediaPlayer.pause();
                state = VideoStatus.STATE_PAUSE;
            } else if (state == VideoStatus.STATE_PREPARING || state == VideoStatus.STATE_PREPARED) {
                autoPlay = false;
            }
        }
    }

    public final boolean isPlaying() {
        return mediaPlayer != null && state == VideoStatus.STATE_PLAYING;
    }

    public final boolean isPaused() {
        return mediaPlayer != null && state == VideoStatus.STATE_PAUSE;
    }

    public final boolean isStopped() {
        return mediaPlayer != null && state == VideoStatus.STATE_STOP;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.bufferPercent = percent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 播放完毕
        if(controller!=null){
        	controller.onPlayStop();
        }
        
        // After completion the player is freed, so playing the video again needs another prepare
        // call.
        release();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // 播放失败
    	if(controller!=null){
    		controller.onPlayStop();
    		// The surface is hidden only when a controller is set.
    		getmSurfaceView().setVisibility(View.GONE);
    	}
        release();
        // Returning false tells MediaPlayer the error was not handled here.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    // 如果在加载结束前暂停，加载结束后不自动开始播放
    private boolean autoPlay = true;
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Late callbacks are ignored, for example after release has set IDLE or setup has failed
        // with ERROR.
        if (state != VideoStatus.STATE_PREPARING) {
            return;
        }
        state = VideoStatus.STATE_PREPARED;
        if (surfaceHolder != null) {
            // The display is attached here too, because the surface may have been created before
            // this player existed.
            mediaPlayer.setDisplay(surfaceHolder);
        }
        if (autoPlay) {
            play();
        } else {
            // Skipping the start uses up one pause, so the next preparation starts playback
            // automatically again.
            autoPlay = true;
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }
    
    public SurfaceView getmSurfaceView() {
        return surfaceView;
    }

    public void setmSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Keeping the newest holder lets prepare and onPrepared use the surface that is currently
        // live.
        this.surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Surface意外销毁
    	if(controller!=null){
    		// Only the controller is notified; the player is not released here.
    		controller.onPlayStop();
    	}
    }

    public void setVideoUrl(String videoUrl) {
        // A null or empty URL keeps the previous URI.
        if (!TextUtils.isEmpty(videoUrl)) {
            this.videoUri = Uri.parse(videoUrl);
        }
    }

    public final boolean isPreparingOrPrepared() {
        return mediaPlayer != null && (state == VideoStatus.STATE_PREPARED || state == VideoStatus.STATE_PREPARING);
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    public MediaPlayer getmMediaPlayer() {
        return mediaPlayer;
    }

    public void setmMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public int getDuration() {
        // Both position and duration read 0 when no player exists.
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public VideoAdController getController() {
        return controller;
    }

    public void setVideoController(VideoAdController controller) {
        this.controller = controller;
        if (this.controller != null) {
            LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(this.controller, param);
            // The controller gets a back-reference to this player after it is laid over the
            // surface.
            this.controller.setMediaPlayer(this);
        }
    }

    /**
     * @return the state
     */
    public VideoStatus getState() {
        return state;
    }

    // 供加载任务与Handler访问播放器内部状态
    public static int getPendingCount(VideoAdPlayer player) {
        return player.pendingCount;
    }

    public static int incrementPendingCount(VideoAdPlayer player) {
        // Post-increment returns the old value: with a count of 3 it returns 3 and leaves 4.
        return player.pendingCount++;
    }

    public static int decrementPendingCount(VideoAdPlayer player) {
        // Also returns the value before the change: from 3 it returns 3 and leaves 2.
        return player.pendingCount--;
    }

    public static Handler getPlayerHandler(VideoAdPlayer player) {
        return player.handler;
    }
    
    public static void applyLayoutParams(VideoAdPlayer player, Message msg) {
        // arg1 is used as the width and arg2 as the height of the new layout params.
        player.setLayoutParams(new RelativeLayout.LayoutParams(msg.arg1, msg.arg2));
    }

}
