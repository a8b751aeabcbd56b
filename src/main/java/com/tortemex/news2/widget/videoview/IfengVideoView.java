/*
 * Plays a video URI, on demand or live, through an Android MediaPlayer drawn into this surface,
 * and reports progress as coarse states to a StateChangeListener. setVideoURI, restart and
 * resumePlayback do not open the video at once; openVideo2 posts a delayed message, and
 * handleStartPlay2, reached through its static hook, resets or rebuilds the player, arms a start
 * timeout and calls prepareAsync. Player callbacks are separate listener objects built with this
 * view, and they read and change its fields through the static accessors at the end. playState
 * holds where the player is and targetState holds what was asked for, and the two handlers carry
 * the deferred open, the timeout and controller messages.
 */
package com.tortemex.news2.widget.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import unnamed.ApiUrls;
import unnamed.VideoPlayerControl;
import unnamed.MediaPlayerReleaser;
import unnamed.VideoSizeChangedListener;
import unnamed.VideoPreparedListener2;
import unnamed.VideoCompletionListener2;
import unnamed.VideoErrorListener2;
import unnamed.VideoBufferingListener;
import unnamed.VideoInfoListener;
import unnamed.VideoSeekListener;
import unnamed.VideoSurfaceCallback;
import unnamed.ProgressHandler2;
import unnamed.VideoGestureListener;
import unnamed.PlaybackHandler;
import unnamed.SizeValidedListener;
import unnamed.NetworkState;
import unnamed.AppLogger;

/**
 * Implements VideoPlayerControl, so an IfengMediaController bound through setMediaController
 * drives playback by calling start, pause, seekTo and the position getters here.
 */
public class IfengVideoView extends SurfaceView implements VideoPlayerControl {
    /**
     * handleStartPlay2 sets this value after prepareAsync. isInPlaybackState treats it as not
     * playable, isPreparing tests for it, and setVideoURI skips reopening the same path only while
     * playState holds it.
     */
    private static final int PLAYER_PREPARING = 1; 
    /**
     * Read only when a view initializes, so it must be set before construction; when true the
     * surface is transparent and ordered above the window.
     */
    public static boolean overlayOnTop = false;
    /**
     * Static, so one value is shared by every instance and only changes through setPlayerEnabled.
     */
    private static boolean playerEnabled = true;
    /**
     * Zeroed on each open in handleStartPlay2; otherwise written only through
     * setPendingSeekPosition.
     */
    private int pendingSeekPosition;
    /**
     * -1 means unknown. getDuration fills it lazily, and each open and each query outside the
     * playback state reset it to -1.
     */
    private long cachedDuration;
    /**
     * Current player state: -1 after an error, 0 after stop or release, 1 while preparing, 3 after
     * start and 4 after pause. Other values are written by the listeners through setPlayState.
     */
    private int playState;
    private int videoWidth;
    private int videoHeight;
    private float videoAspectRatio;
    private float aspectRatioHint;
    /**
     * Requested state: start sets 3, pause sets 4 and errors set -1. release2(false) leaves it in
     * place so a later open can act on it.
     */
    private int targetState;
    private int videoLayout;
    /**
     * Set from the video size by setVideoLayout and by the static setters.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * The requested URI; currentUri is the one last handed to the player, and start acts only when
     * they agree or nothing has been opened yet.
     */
    private Uri videoUri;
    private Uri currentUri;
    private long initialPosition;
    /**
     * Position to seek to once the player can accept it. setVideoURI and seekTo store it outside
     * the playback state; a direct seek and stopPlayback3 clear it to 0.
     */
    private long seekWhenReady;
    private boolean isLive;
    /**
     * Always the opposite of isLive after setVideoURI, so live streams are marked not seekable.
     */
    private boolean seekable;
    /**
     * Set by pause. While this or stopRequested is true, handleStartPlay2 returns before touching
     * the player; setVideoURI and restart clear it.
     */
    private boolean pausedByUser;
    /**
     * Set by pauseAndDefer. The next start that would really start the player pauses instead and
     * clears it.
     */
    private boolean deferPause;
    private boolean screenOnFlag;
    private boolean initialized;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private GestureDetector gestureDetector;
    private int retryCount;
    private Context context;
    /**
     * Set by suspend and stopPlayback3, cleared by unsuspend, setVideoURI, restart and
     * clearSuspended; other code reads it through isSuspended.
     */
    private boolean suspended;
    /**
     * Set only by stopPlayback3, and only for live streams; it blocks handleStartPlay2 until
     * setVideoURI or restart clears it.
     */
    private boolean stopRequested;
    /**
     * eventHandler carries the deferred open (what 9), the start timeout (what 1) and the message
     * sent after start (what 19); uiHandler carries message 22, which stop, pause, release and
     * open remove.
     */
    private Handler eventHandler;
    private Handler uiHandler;
    private IfengMediaController mediaController;
    private RelativeLayout controllerLayout;
    /**
     * Outside callbacks stored by the setters below and handed to the player listener objects
     * through the static getters.
     */
    private MediaPlayer.OnCompletionListener systemCompletionListener; 
    private MediaPlayer.OnErrorListener systemErrorListener;
    private MediaPlayer.OnInfoListener systemInfoListener;
    private MediaPlayer.OnPreparedListener systemPreparedListener;
    private MediaPlayer.OnBufferingUpdateListener systemBufferingUpdateListener;
    private MediaPlayer.OnSeekCompleteListener systemSeekCompleteListener;
    private StateChangeListener stateChangeListener;
    private SizeValidedListener sizeListener;
    /**
     * -1 after resetPausePosition and 0 after stopPlayback3; pause and seekTo record it for
     * on-demand video only. getPlayAudioPositon prefers it whenever it is positive.
     */
    private long pausePosition;

    /**
     * Each listener object holds this view; handleStartPlay2 registers them on every newly built
     * player.
     */
    MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeChangedListener(this); 

    MediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener2(this);
    
    private MediaPlayer.OnCompletionListener completionListener = new VideoCompletionListener2(this);
    private MediaPlayer.OnErrorListener errorListener = new VideoErrorListener2(this);

    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new VideoBufferingListener(this);
    private MediaPlayer.OnInfoListener infoListener = new VideoInfoListener(this);
    private MediaPlayer.OnSeekCompleteListener seekListener = new VideoSeekListener(this);
    /**
     * Registered on the holder in initVideoView; surfaceHolder is filled in through
     * setSurfaceHolder, not by this class.
     */
    SurfaceHolder.Callback surfaceCallback = new VideoSurfaceCallback(this);


   

    /**
     * Create a video view with the given video layout mode.
     * 
     * @param context the context of the video view
     * @param videoLayout the video layout mode
     */
    public IfengVideoView(final Context context, int videoLayout) {
        // Field defaults are the same in every constructor; videoLayout is first set to 1 and then
        // replaced by the argument before initVideoView runs.
        super(context);
        screenOnFlag = true;
        videoWidth = 0;
        videoHeight = 0;
        retryCount = 0;
        playState = 0;
        targetState = 0;
        aspectRatioHint = 0f;
        this.videoLayout = 1;
        initialPosition = 0;
        seekable = true;
        initialized = true;
        surfaceHolder = null;
        mediaPlayer = null;
        this.videoLayout = videoLayout;
        initVideoView(context);
    }

    /**
     * Create a video view with the default video layout mode.
     * 
     * @param context
     */
    public IfengVideoView(final Context context) {
        // Uses layout 1, which setVideoLayout handles as its scale mode.
        super(context);
        screenOnFlag = true;
        videoWidth = 0;
        videoHeight = 0;
        retryCount = 0;
        playState = 0;
        targetState = 0;
        aspectRatioHint = 0f;
        videoLayout = 1;
        initialPosition = 0;
        seekable = true;
        initialized = true;
        surfaceHolder = null;
        mediaPlayer = null;
        initVideoView(context);
    }

    public IfengVideoView(Context context, AttributeSet attrs) {
        // Delegates with defStyle 0, so XML-inflated views take the same defaults.
        this(context, attrs, 0);
    }

    public IfengVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenOnFlag = true;
        videoWidth = 0;
        videoHeight = 0;
        retryCount = 0;
        playState = 0;
        targetState = 0;
        aspectRatioHint = 0f;
        videoLayout = 1;
        initialPosition = 0;
        seekable = true;
        initialized = true;
        surfaceHolder = null;
        mediaPlayer = null;
        initVideoView(context);
    }

    /**
     * Wires the surface callback, focus, volume stream, gesture detector and the two handlers; it
     * must run before any open, since openVideo2 and the timeout use eventHandler.
     */
    private void initVideoView(final Context context) {
        Log.w("IfengVideoView", "@@@@@初始化 IfengVideoView@@@@@@");
        this.context = context;
        videoWidth = 0;
        videoHeight = 0;

        // Below Honeycomb the surface must be push-buffer type for the media player to draw into
        // it; later API levels set this automatically.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            AppLogger.logInfo("IfengVideoView", "不使用vitamio设置surfaceView的缓冲区为SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS");
        }

        getHolder().addCallback(surfaceCallback);
        if (overlayOnTop) {
            getHolder().setFormat(PixelFormat.TRANSPARENT);
            setZOrderOnTop(true);
        }
        // Focus is needed for onKeyDown to receive the key events handled below.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        playState = 0;
        targetState = 0;

        // Volume keys in the activity then adjust the music stream, which is the stream
        // handleStartPlay2 gives the player.
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        // controllerLayout is still null here, so this only sets pausePosition to -1.
        resetPausePosition();
        gestureDetector = new GestureDetector(this.context, new VideoGestureListener(this, (byte) 0));
        uiHandler = new ProgressHandler2(this);
        eventHandler = new PlaybackHandler(this);
    }

    /**
     * Sizes the view and its surface buffer from the screen size, the video size and an aspect
     * ratio. A ratio of 0.01 or less falls back to videoAspectRatio. Mode 0 keeps the native
     * height, 3 fills the screen and may overflow one side, 2 stretches to the screen, and 1 fits
     * the video inside the screen.
     */
    public final void setVideoLayout(int layout, float aspectRatio) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        DisplayMetrics disp = context.getResources().getDisplayMetrics();
        int windowWidth = disp.widthPixels;
        int windowHeight = disp.heightPixels;
        float windowRatio = windowWidth / (float) windowHeight;
        float sar = aspectRatio > 0.01f ? aspectRatio : videoAspectRatio;
        surfaceHeight = videoHeight;
        surfaceWidth = videoWidth;
        // Mode 0 applies only when the video is smaller than the screen on both axes; otherwise no
        // branch matches and lp keeps its current size.
        if (layout == 0 && surfaceWidth < windowWidth && surfaceHeight < windowHeight) {
            AppLogger.logInfo("IfengVideoView", "--------setVideoLayout---------VIDEO_LAYOUT_ORIGIN--------");
            lp.width = (int) (sar * surfaceHeight);
            lp.height = surfaceHeight;
        } else if (layout == 3) {
            AppLogger.logInfo("IfengVideoView", "--------setVideoLayout---------VIDEO_LAYOUT_ZOOM--------");
            // Example: a 1080x1920 screen (ratio 0.5625) with sar 16/9 gives width 1920 × 1.778 ≈
            // 3413 and height 1920, so the height fills the screen and the width overflows.
            lp.width = windowRatio > sar ? windowWidth : (int) (windowHeight * sar);
            lp.height = windowRatio < sar ? windowHeight : (int) (windowWidth / sar);
        } else if (layout == 2) {
            AppLogger.logInfo("IfengVideoView", "--------setVideoLayout---------VIDEO_LAYOUT_STRETCH----------");
            lp.width = windowWidth;
            lp.height = windowHeight;
        } else if (layout == 1) {
            AppLogger.logInfo("IfengVideoView", "--------setVideoLayout---------VIDEO_LAYOUT_SCALE----------");
            // videos narrower than 16:9 are fitted against a 16:9 frame
            if (sar < 16 / 9f) {
                // Example: on a 1080x1920 screen a 4:3 video is fitted to a 16:9 box of the screen
                // width: 1080 / 1.778 = 607.5, so height 607 and width 607.5 × 1.333 = 810. On a
                // 1920x1080 screen it gets 1440x1080.
                lp.width = windowRatio < sar ? (int) (windowWidth / (16 / 9f) * sar) : (int) (windowHeight * sar);
                lp.height = windowRatio < sar ? (int) (windowWidth / (16 / 9f)) : windowHeight;
            } else {
                // Example: sar 2.0 on a 1920x1080 screen (ratio 1.778) gives width 1920 and height
                // 1920 / 2 = 960.
                lp.width = windowRatio < sar ? windowWidth : (int) (windowHeight * sar);
                lp.height = windowRatio > sar ? windowHeight : (int) (windowWidth / sar);
            }

        }

        setLayoutParams(lp);
        // Makes the surface buffer match the computed layout size rather than the measured view
        // size.
        getHolder().setFixedSize(lp.width, lp.height);
        AppLogger.logDebug("IfengVideoView", "[mVideoWidth]=" + videoWidth + 
                "[mVideoHeight]=" + videoHeight + "[mVideoAspectRatio]=" + videoAspectRatio +
                "[mSurfaceWidth]=" + surfaceWidth + "[mSurfaceHeight]=" + surfaceHeight
                + "[ lp.width]=" + lp.width + "[lp.height]=" + lp.height + "[windowWidth]=" + windowWidth + "[windowHeight]="
                + windowHeight + "[windowRatio]=" + windowRatio
                );

        // Stored so the listeners can reapply the same mode and ratio through getVideoLayout and
        // getAspectRatioHint.
        videoLayout = layout;
        aspectRatioHint = aspectRatio;
    }

    /**
     * Forwards a state to the listener, but drops an error or a playbackCompleted when the
     * listener's getState already reports that same state, so each is reported once in a row.
     * Other states are forwarded even when repeated; with no listener, nothing happens.
     */
    @Override
    public final void setState(final StateChangeListener.State player_state) {
        AppLogger.logDebug("IfengVideoView", "notifiyStateChange changedState =" + player_state + " stateChangeListener =" + stateChangeListener);
        if ((stateChangeListener != null && player_state == StateChangeListener.State.error && stateChangeListener.getState() == StateChangeListener.State.error)
                || (stateChangeListener != null && player_state == StateChangeListener.State.playbackCompleted && stateChangeListener.getState() == StateChangeListener.State.playbackCompleted)) {
            return;
        }
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(player_state);
        }
    }

    /**
     * Hides any previous controller before replacing it. attachController binds only when a player
     * exists; handleStartPlay2 calls it again after prepareAsync, so a controller set earlier is
     * bound then.
     */
    public final void setMediaController(IfengMediaController controller, RelativeLayout overlayLayout) {
        if (mediaController != null) {
            mediaController.hide();
        }
        controllerLayout = overlayLayout;
        mediaController = controller;
        attachController();
    }

    public static boolean isPlayerEnabled() {
        return playerEnabled;
    }

    public static void setPlayerEnabled(final boolean enabled) {
        IfengVideoView.playerEnabled = enabled;
    }

   

    /**
     * Example: after a pause at 42000 ms it returns 42000. After resetPausePosition (-1) with
     * seekWhenReady 5000, it returns 5000; after stopPlayback3 both are 0.
     */
    public long getPlayAudioPositon() {
        return pausePosition > 0 ? pausePosition : seekWhenReady;
    }

    private void attachController() {
        if ((mediaPlayer != null) && (mediaController != null)) {
            mediaController.setMediaPlayer(this);
            // Anchors to the parent when the parent is a View, otherwise to this view.
            final View anchorView = this.getParent() instanceof View ? (View) this.getParent() : this;
            mediaController.setAnchorView(anchorView);
            // Enabled only in the playback state, so the controller stays disabled while
            // preparing.
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    

    /**
     * With no surface yet and playState 6, it only records target 7 for the surface callback to
     * act on. With playState 8 it schedules a fresh open; in any other state it does nothing.
     */
    public final void resumePlayback() {
        AppLogger.logInfo("IfengVideoView", "mediaPlay  resume()  method ");
        if (surfaceHolder == null && playState == 6) {
            targetState = 7;
        } else if (playState == 8) {
            openVideo2();
        }
    }

    

    /**
     * Message 22 is removed only when a controller layout is set. A pausePosition of -1 makes
     * hasPausePosition false and makes getPlayAudioPositon fall back to seekWhenReady.
     */
    private void resetPausePosition() {
        if (controllerLayout != null) {
            uiHandler.removeMessages(22);
        }
        pausePosition = -1;
    }

    

    public void setOnSystemPreparedListener(MediaPlayer.OnPreparedListener callback) {
        systemPreparedListener = callback;
    }

    public void setOnSystemCompletionListener(MediaPlayer.OnCompletionListener callback) {
        systemCompletionListener = callback;
    }

    public void setOnSystemErrorListener(MediaPlayer.OnErrorListener callback) {
        systemErrorListener = callback;
    }

    
    public void setOnSystemInfoListener(MediaPlayer.OnInfoListener callback) {
        systemInfoListener = callback;
    }

    public void setOnSystemBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener callback) {
        systemBufferingUpdateListener = callback;
    }

    public void setOnSystemSeekCompleteListener(MediaPlayer.OnSeekCompleteListener callback) {
        systemSeekCompleteListener = callback;
    }
    
    public void setStateChangeListener(StateChangeListener callback) {
        stateChangeListener = callback;
    }
    
    public void setSizeValidedListener(final SizeValidedListener callback) {
        sizeListener = callback;
    }

    @Override
    public final boolean isPlaying() {
        // Outside the playback state, including when there is no player, this reports false
        // instead of asking the player.
        return isInPlaybackState() ? mediaPlayer.isPlaying() : false;
    }

    public final void suspend() {
        suspended = true;
    }

    public final boolean isPlaying2() {
        // Asks the player directly without the state check, so the player must exist when this is
        // called.
        return mediaPlayer.isPlaying();
    }

    public final void unsuspend() {
        suspended = false;
    }

    /**
     * Reopens unless the new URI has the same path as the current one and playState is 1. Only
     * paths are compared, so a URI that differs only in host or query is ignored while preparing.
     * The open is deferred through openVideo2, and seek is clamped to 0 or more.
     */
    public final void setVideoURI(final String url, boolean isLive, long seek) {
        Uri uri = Uri.parse(ApiUrls.onHost(url));
        AppLogger.logDebug("IfengVideoView", "setVideoURI uri=" + uri + ",isLive=" + isLive);
        if (this.videoUri == null || !uri.getPath().equals(this.videoUri.getPath()) || 1 != this.playState) {
            this.isLive = isLive;
            this.seekable = !isLive;
            this.videoUri = uri;
            this.stopRequested = false;
            this.pausedByUser = false;
            resetPausePosition();

            this.seekWhenReady = seek > 0 ? seek : 0;
            this.retryCount = 0;
            this.initialPosition = 0;
            this.suspended = false;
            openVideo2();
            requestLayout();
            invalidate();
        }
    }

    /**
     * Stops the player on this thread but releases it on a new thread through MediaPlayerReleaser.
     * The field is nulled first, so the rest of the view sees no player at once. The flag only
     * controls the live-surface reset below; the player is released either way.
     */
    public final void stopPlayback3(final boolean ismediaplayerRelease) {
        Log.w("IfengVideoView", "-----------ifengVideoView  stopPlayback()---------- ");
        if (mediaController != null) {
            mediaController.hide();
        }

        if (controllerLayout != null) {
            uiHandler.removeMessages(22);
        }
        this.suspended = true;
        if (isLive) {
            stopRequested = true;
        }
        cancelStartTimeout();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            final MediaPlayer tmpPlayer = mediaPlayer;
            mediaPlayer = null;
            final Thread releaser = new Thread(new MediaPlayerReleaser(this, tmpPlayer));
            releaser.start();

            // For a live stream whose player is not being kept, the video size is zeroed and the
            // surface format is switched away and back, which makes the holder rebuild the
            // surface.
            if (!ismediaplayerRelease && isLive && surfaceHolder != null) {
                videoWidth = 0;
                videoHeight = 0;
                if (surfaceHolder != null) {
                    surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
                    surfaceHolder.setFormat(PixelFormat.OPAQUE);
                }
            }
        }

        // pausePosition ends at 0 here, not -1, so hasPausePosition is false and
        // getPlayAudioPositon returns 0.
        setState(StateChangeListener.State.stopped);
        playState = 0;
        targetState = 0;
        seekWhenReady = 0;
        pausePosition = 0;
    }

    /**
     * Resets and releases the player synchronously on this thread, unlike stopPlayback3. With no
     * player it changes nothing, not even playState; with false, targetState survives for a later
     * open.
     */
    private void release2(final boolean cleartargetstate) {
        AppLogger.logInfo("IfengVideoView", "-----------release()-------cleartargetstate---" + cleartargetstate);
        if (mediaPlayer != null) {
            if (controllerLayout != null) {
                uiHandler.removeMessages(22);
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null; 
            playState = 0;
            if (cleartargetstate) {
                targetState = 0;
            }
        }
    }

    /**
     * mediaController must be non-null; the key and trackball handlers check this before calling.
     */
    public final void toggleController() {

        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

    /**
     * The open itself: clears message 22, needs both a URI and a surface, then pauses other music.
     * It returns early while a stop or a user pause is pending. Otherwise it resets or rebuilds
     * the player, arms the timeout and prepares asynchronously. Any failure sets both states to -1
     * and reports error.
     */
    private void handleStartPlay2() {
        AppLogger.logInfo("IfengVideoView", "----------handleStartPlay()  method---------------");
        if (controllerLayout != null) {
            uiHandler.removeMessages(22);
        }

        if ((videoUri == null) || (surfaceHolder == null)) {
            return;
        }
        // The pause broadcast to the music service goes out before the stop and pause checks, so
        // it is sent even when no open follows.
        Intent localIntent = new Intent("com.android.music.musicservicecommand");
        localIntent.putExtra("command", "pause");
        this.context.sendBroadcast(localIntent);
        if (stopRequested || pausedByUser) {
            return;
        }
        this.stopRequested = false;
        this.pausedByUser = false;
        // A live stream gets a new player because release2 nulls the field, which reruns the
        // listener setup below. On-demand video reuses the reset player and keeps its listeners.
        if (isLive) {
            release2(false);
        } else {
            AppLogger.logInfo("IfengVideoView", "-----------reset()-------cleartargetstate---" + false);
            if (mediaPlayer != null) {
                if (controllerLayout != null) {
                    uiHandler.removeMessages(22);
                }
                mediaPlayer.reset(); 
                playState = 0;
            }
        }

        cancelStartTimeout();
        setState(StateChangeListener.State.preparing);
        // Start timeout: 15 s for live, 30 s otherwise. It is cancelled once prepared, on stop, on
        // the first error branch and when retries give up.
        eventHandler.sendEmptyMessageDelayed(1, isLive ? 15000 : 30000);

        // stopRequested is false by this point, so this block always runs.
        if ((surfaceHolder != null) || (!stopRequested)) {
            AppLogger.logInfo("IfengVideoView", "-----------we will createMediaPlayer------------");
            try {
                // Cleared so getDuration asks the new source and no seek is left over from the
                // previous video.
                this.cachedDuration = -1;
                this.pendingSeekPosition = 0;
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();

                    mediaPlayer.setOnPreparedListener(this.preparedListener);
                    mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
                    mediaPlayer.setOnCompletionListener(this.completionListener);
                    mediaPlayer.setOnErrorListener(this.errorListener);
                    mediaPlayer.setOnBufferingUpdateListener(this.bufferingListener);
                    mediaPlayer.setOnSeekCompleteListener(this.seekListener);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                }
                mediaPlayer.setDataSource(context, videoUri);
                // The display is attached before prepareAsync so the first frames go to this
                // surface.
                mediaPlayer.setDisplay(surfaceHolder);
                currentUri = videoUri;
                mediaPlayer.prepareAsync();
                // While playState is 1, isInPlaybackState is false, so seekTo only stores
                // seekWhenReady and start does nothing until a listener moves the state on.
                playState = PLAYER_PREPARING;
                attachController();
            } catch (IllegalArgumentException ex) {
                AppLogger.logError("IfengVideoView", "IllegalArgumentException" + videoUri + ex);
                playState = -1;
                targetState = -1;
                cancelStartTimeout();
                setState(StateChangeListener.State.error);
            } catch (IllegalStateException e) {
                Log.w("IfengVideoView", "IllegalStateException:" + videoUri + e);
                playState = -1;
                targetState = -1;
                setState(StateChangeListener.State.error);
            } catch (Exception ex) {
                Log.w("IfengVideoView", "Unable to open content: " + videoUri + ex);
                playState = -1;
                targetState = -1;
                setState(StateChangeListener.State.error);
            }
        }
    }
    
    /**
     * Debounces opens: removing the pending message first means that only the last request within
     * 300 ms fires. For example, setVideoURI followed by restart 100 ms later produces one open.
     */
    private void openVideo2() {
        AppLogger.logInfo("IfengVideoView", "----------openVideo()  method---------------");
        this.eventHandler.removeMessages(9);
        this.eventHandler.sendEmptyMessageDelayed(9, 300L); // 延时
    }

    private void cancelStartTimeout() {
        eventHandler.removeMessages(1);
    }

    /**
     * Allows one reopen: retryCount starts at 0, so the first call raises it to 1 and reopens. The
     * next call, or any call while NetworkState.isConnected() is false, reports error and resets
     * the count to 0 for the next video.
     */
    private void retry2Play() {
        AppLogger.logError("IfengVideoView", "!!!!!!!!!!!!retry2Play()!!!!!!!!!!!!!!!");
        if (NetworkState.isConnected() && retryCount <= 0) {
            this.retryCount += 1;
            Log.w("IfengVideoView", "!!!!!!!!!!!!!videoRetryCount=" + retryCount);
            openVideo2();
        } else {
            AppLogger.logError("IfengVideoView", "!!!!!!!!!!notify Sate.error!!!!!!!!!!!");
            this.retryCount = 0;
            this.playState = -1;
            this.targetState = -1;
            setState(StateChangeListener.State.error);
            cancelStartTimeout();
        }
    }

    //系统事件入口
    @Override
    protected void onDetachedFromWindow() {
        // Drops every pending message on both handlers so no open or timeout runs after detach;
        // the player itself is not released here.
        this.cancelStartTimeout();
        this.eventHandler.removeCallbacksAndMessages(null);
        this.uiHandler.removeCallbacksAndMessages(null); 
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until the video size is known, videoWidth and videoHeight are 0, so the view takes the
        // parent's offered size for EXACTLY and AT_MOST specs and 0 only for UNSPECIFIED.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
    
  //系统事件入口
    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        // Always returns true so the view keeps receiving the rest of each gesture, even when
        // events are not passed to the detector.
        if (isInPlaybackState() && mediaController != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return true;
    }
    
  //系统事件入口
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent msg) {
        Log.v("IfengVideoView", "----------------onKeyDown------------------");
        // False for six key codes, which always go to the superclass so the system keeps handling
        // them.
        final boolean uniqueDown = (0x04 != keyCode) && (0x19 != keyCode) && (0x18 != keyCode) && (0x52 != keyCode) && (0x05 != keyCode) && (0x06 != keyCode);
                
        if (isInPlaybackState() && uniqueDown && (mediaController != null)) {
            // These three codes toggle play and pause and consume the key. The next code only
            // pauses and then still passes the key to the superclass; any other key toggles the
            // controller and is consumed.
            if ((0x4f == keyCode) || (0x55 == keyCode) || (0x3e == keyCode)) {
                if (mediaPlayer.isPlaying()) {
                    this.pause();
                    mediaController.show();
                } else {
                    this.start();
                    mediaController.hide();
                }
                return true;
            } else if (0x56 == keyCode) {
                if (mediaPlayer.isPlaying()) {
                    this.pause();
                    mediaController.show();
                }
            } else {
                toggleController();
                return true;
            }
        }
        return super.onKeyDown(keyCode, msg);
    }
    
  //系统事件入口
    @Override
    public boolean onTrackballEvent(final MotionEvent ev) {
        Log.v("IfengVideoView", "-----------------onTrackballEvent---------------");
        if ((mediaController != null) && isInPlaybackState()) {
            toggleController();
        }
        // Returns false, so the trackball event is not marked as consumed.
        return false;
    }
    
    public final void hideController() {
        if (mediaController != null) {
            mediaController.hide();
        }
    }
    
    public final boolean isInPlaybackState() {
        // True only with a player whose state is not -1, 0 or 1.
        return mediaPlayer != null && playState != -1 && playState != 0 && playState != 1;
    }
    
    /**
     * Pauses now and also sets deferPause, so the next start that would really start the player
     * pauses instead.
     */
    public final void pauseAndDefer() {
        pause();
        if (mediaController != null) {
            mediaController.hide();
        }
        deferPause = true;
    }

    public final boolean isPreparing() {
        return 1 == playState;
    }
    
    @Override
    public final void pause() {
        AppLogger.logInfo("IfengVideoView", "mediaPlay  pause() method ");
        if (isInPlaybackState()) {
            if (!isLive) {
                // Only on-demand video records a position; live streams keep none.
                pausePosition = getCurrentPosition();
            }

            pausedByUser = true;
            // pausedByUser is set even when the player was not playing, but playState becomes 4
            // and paused is reported only when the player was actually playing.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playState = 4;
                setState(StateChangeListener.State.paused);
                if (controllerLayout != null) {
                    this.uiHandler.removeMessages(22);
                }
            }
        }
        // Set even outside the playback state, so a pause requested while preparing is recorded as
        // the target.
        targetState = 4;
    }
    
    @Override
    public final void seekTo(long msec) {
        // In the playback state the seek goes to the player at once and clears seekWhenReady;
        // otherwise it is kept in seekWhenReady.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo((int) msec);
            if (!isLive) {
                pausePosition = msec;
            }
            seekWhenReady = 0;
        } else {
            seekWhenReady = msec;
        }
    }

    @Override
    public final void start() {
        AppLogger.logInfo("IfengVideoView", "-------------ifengvideoview start()-----------");
        // Does nothing while a new URI is waiting to be opened, that is, while currentUri differs
        // from videoUri.
        if (currentUri == null || currentUri.equals(videoUri)) {
            // On devices matched by the manufacturer or product check, start is issued even when
            // already playing; elsewhere only when paused.
            if (isInPlaybackState() && (!isPlaying() || "meizu".equalsIgnoreCase(Build.MANUFACTURER)
                    || (Build.PRODUCT != null && Build.PRODUCT.toLowerCase().contains("meizu")))) {
                AppLogger.logInfo("IfengVideoView", "this is real start in ifengVideoView ");
                if (deferPause) {
                    deferPause = false;
                    pause();
                    return;
                } else {
                    mediaPlayer.start();
                }
                deferPause = false;
                final Message msg = Message.obtain();
                msg.what = 19;
                // Message 19 follows the start after 200 ms for live streams or 600 ms for
                // on-demand video.
                eventHandler.sendMessageDelayed(msg, isLive ? 200 : 600);
                playState = 3;
            }
            // The target is set to 3 even when the player could not start yet, as long as the URI
            // matches.
            targetState = 3;
        }
    }

    @Override
    public final void stopPlayback() {
        stopPlayback3(false);
    }

   
    /**
     * Does nothing while playing. From playState 4 it resumes the existing player; from any other
     * state it clears the stop and suspend flags and schedules a full reopen.
     */
    public final void restart() {

        if (!isPlaying()) {
            pausedByUser = false;
            deferPause = false;
            if (this.playState == 4) {
                start();
            } else {
                stopRequested = false;
                suspended = false;
                openVideo2();
            }
        }
    }

    @Override
    public int getBufferPercentage() {
        // Always 0; buffering progress is not tracked here.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        // Outside the playback state, or if the player throws, it returns 0 instead of failing.
        try {
            return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
        } catch (Exception e) {
            AppLogger.logError("IfengVideoView", "获取视频长度出现错误" + e.toString());
            return 0;
        }
    }

    @Override
    public long getDuration() {
        // Only positive durations are cached, so a player reporting 0 or -1, as a live stream may,
        // is asked again on each call. Outside the playback state it resets the cache and returns
        // -1.
        if (isInPlaybackState()) {
            if (cachedDuration > 0) {
                return cachedDuration;
            }
            cachedDuration = mediaPlayer.getDuration();
            return cachedDuration;
        }
        return cachedDuration = -1;
    }

    public long getPausePos() {
        return pausePosition;
    }

    public float getVideoAspectRatio() {
        return videoAspectRatio;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public final void stopPreparing() {
        // Drops a pending open, the start timeout and the player being prepared. The target state
        // is kept, so restart opens the video again.
        eventHandler.removeMessages(9);
        cancelStartTimeout();
        release2(false);
    }

    /**
     * Told of each playback state; getState is the last state it was told.
     */
    public interface StateChangeListener {
        enum State {
            loadingUrl, preparing, playing, pauseResume, paused, stopping, stopped, playbackCompleted, error, timeout
        }

        /**
         * setState compares against this to drop repeated error and playbackCompleted
         * notifications.
         */
        State getState();

        void onStateChanged(State state);
    }

    // For the player listeners and handlers, which read and change this view's state.
    public static IfengMediaController getMediaController(IfengVideoView view) {
        return view.mediaController;
    }

    public static MediaPlayer getMediaPlayer(IfengVideoView view) {
        return view.mediaPlayer;
    }

    public static RelativeLayout getControllerLayout(IfengVideoView view) {
        return view.controllerLayout;
    }

    public static Handler getUiHandler(IfengVideoView view) {
        return view.uiHandler;
    }

    public static int getPlayState(IfengVideoView view) {
        return view.playState;
    }

    public static void setPlayState(IfengVideoView view, int state) {
        view.playState = state;
    }

    public static int getTargetState(IfengVideoView view) {
        return view.targetState;
    }

    public static void setTargetState(IfengVideoView view, int state) {
        view.targetState = state;
    }

    public static boolean isLive(IfengVideoView view) {
        return view.isLive;
    }

    public static boolean isVod(IfengVideoView view) {
        return !view.isLive;
    }

    public static boolean isSuspended(IfengVideoView view) {
        return view.suspended;
    }

    public static void clearSuspended(IfengVideoView view) {
        view.suspended = false;
    }

    public static SurfaceHolder getSurfaceHolder(IfengVideoView view) {
        return view.surfaceHolder;
    }

    public static void setSurfaceHolder(IfengVideoView view, SurfaceHolder holder) {
        view.surfaceHolder = holder;
    }

    public static int getSurfaceWidth(IfengVideoView view) {
        return view.surfaceWidth;
    }

    public static void setSurfaceWidth(IfengVideoView view, int width) {
        view.surfaceWidth = width;
    }

    public static int getSurfaceHeight(IfengVideoView view) {
        return view.surfaceHeight;
    }

    public static void setSurfaceHeight(IfengVideoView view, int height) {
        view.surfaceHeight = height;
    }

    public static int peekVideoWidth(IfengVideoView view) {
        return view.videoWidth;
    }

    public static void setVideoWidth(IfengVideoView view, int width) {
        view.videoWidth = width;
    }

    public static int peekVideoHeight(IfengVideoView view) {
        return view.videoHeight;
    }

    public static void setVideoHeight(IfengVideoView view, int height) {
        view.videoHeight = height;
    }

    public static float peekAspectRatio(IfengVideoView view) {
        return view.videoAspectRatio;
    }

    public static void setVideoAspectRatio(IfengVideoView view, float ratio) {
        view.videoAspectRatio = ratio;
    }

    public static float getAspectRatioHint(IfengVideoView view) {
        return view.aspectRatioHint;
    }

    public static int getVideoLayout(IfengVideoView view) {
        return view.videoLayout;
    }

    public static Uri getVideoUri(IfengVideoView view) {
        return view.videoUri;
    }

    public static Uri getCurrentUri(IfengVideoView view) {
        return view.currentUri;
    }

    public static long getSeekWhenReady(IfengVideoView view) {
        return view.seekWhenReady;
    }

    /**
     * Both -1 (reset) and 0 (after stop) count as no pause position.
     */
    public static boolean hasPausePosition(IfengVideoView view) {
        return view.pausePosition > 0;
    }

    public static void setPausePosition(IfengVideoView view, long position) {
        view.pausePosition = position;
    }

    public static long getInitialPosition(IfengVideoView view) {
        return view.initialPosition;
    }

    public static void setInitialPosition(IfengVideoView view, long position) {
        view.initialPosition = position;
    }

    public static void setPendingSeekPosition(IfengVideoView view, int value) {
        view.pendingSeekPosition = value;
    }

    public static SizeValidedListener getSizeListener(IfengVideoView view) {
        return view.sizeListener;
    }

    public static MediaPlayer.OnPreparedListener getSystemPreparedListener(IfengVideoView view) {
        return view.systemPreparedListener;
    }

    public static MediaPlayer.OnCompletionListener getSystemCompletionListener(IfengVideoView view) {
        return view.systemCompletionListener;
    }

    public static MediaPlayer.OnErrorListener getSystemErrorListener(IfengVideoView view) {
        return view.systemErrorListener;
    }

    public static MediaPlayer.OnBufferingUpdateListener getSystemBufferingUpdateListener(IfengVideoView view) {
        return view.systemBufferingUpdateListener;
    }

    public static MediaPlayer.OnSeekCompleteListener getSystemSeekCompleteListener(IfengVideoView view) {
        return view.systemSeekCompleteListener;
    }

    /**
     * Synchronous release through release2, for listeners that need the player gone at once.
     */
    public static void releasePlayer(IfengVideoView view, boolean clearTargetState) {
        view.release2(clearTargetState);
    }

    public static void cancelStartTimeoutOf(IfengVideoView view) {
        view.cancelStartTimeout();
    }

    /**
     * Entry point for the handler and surface callback to run the actual open.
     */
    public static void handleStartPlay2(IfengVideoView view) {
        view.handleStartPlay2();
    }

    /** A video that ended well before its duration is taken for a broken stream and retried. */
    public static void handleEarlyCompletion(IfengVideoView view) {
        view.retry2Play();
    }
}
