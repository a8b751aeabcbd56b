package com.tortemex.news2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController.MediaPlayerControl;
import android.widget.Toast;

import com.tortemex.news2.R;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;
import com.tortemex.news2.widget.IfengMediaController;

import unnamed.ApiUrls;
import unnamed.AppLogger;
import unnamed.PlayVideoBackListener;
import unnamed.PlayVideoHandler;
import unnamed.VideoCompletionListener;
import unnamed.VideoErrorListener;
import unnamed.VideoPreparedListener;
import unnamed.WaitForPlaybackTask;

/**
 * Full-screen player for one video address on a MediaPlayer, with the window controller and a top
 * bar that comes and goes with it. Extras: "path" (a page's or a recorded video), or "normalUrl",
 * "m3u8_video_path", "rtsp_video_path" and "id" (a video item). With an m3u8 address that one plays
 * first and the normal address is the fallback (type 255); otherwise the normal address plays and
 * the rtsp address, resolved, is the fallback (type 254). One fallback per start.
 */
public class PlayVideoActivity extends Activity implements MediaPlayerControl, SurfaceHolder.Callback {

    private static final int TYPE_PRIMARY_FALLBACK = 255;
    private static final int TYPE_RTSP_FALLBACK = 254;

    private static boolean retried;

    private final Handler handler = new PlayVideoHandler(this);
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private View loadingView;
    private IfengMediaController controller;
    private String videoUrl;
    private String primaryUrl;
    private String rtspUrl;
    private String videoId;
    private int addressType;
    private float aspectRatio = 1f;
    private long startTime;
    private int savedPosition;
    private boolean exiting;
    private boolean released;
    private WaitForPlaybackTask waitTask;

    /** Plays a video address in this player. */
    public static void startPlay(Context context, String url) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("path", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Hands the address to the system's video player, for devices where this player fails. */
    public static void startPlayCompat(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Plays a video file on the device, such as a recording. */
    public static void playLocalVideo(Context context, String path) {
        startPlay(context, path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_video);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        retried = false;
        surfaceView = (SurfaceView) findViewById(R.id.play_video_surface);
        surfaceView.getHolder().addCallback(this);
        loadingView = findViewById(R.id.play_video_loading);
        View toolbar = findViewById(R.id.play_video_toolbar);
        findViewById(R.id.play_video_back).setOnClickListener(new PlayVideoBackListener(this));
        controller = new IfengMediaController(this, (byte) 0);
        controller.setMediaPlayer(this);
        controller.setAnchorView(findViewById(R.id.play_video_anchor));
        controller.setToolbar(toolbar);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoId = extras.getString("id");
            String path = extras.getString("path");
            String normalUrl = extras.getString("normalUrl");
            String m3u8Url = extras.getString("m3u8_video_path");
            rtspUrl = extras.getString("rtsp_video_path");
            primaryUrl = TextUtils.isEmpty(normalUrl) ? path : normalUrl;
            if (!TextUtils.isEmpty(m3u8Url)) {
                videoUrl = m3u8Url;
                addressType = TYPE_PRIMARY_FALLBACK;
            } else {
                videoUrl = primaryUrl;
                addressType = TYPE_RTSP_FALLBACK;
            }
        }
        if (TextUtils.isEmpty(videoUrl)) {
            Toast.makeText(this, R.string.play_url_null, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        playUrl(videoUrl);
    }

    /** Drops the current player and prepares a new one for the address. */
    public void playUrl(String url) {
        videoUrl = url;
        releasePlayer();
        released = false;
        loadingView.setVisibility(View.VISIBLE);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
        mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
        mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
        try {
            mediaPlayer.setDataSource(ApiUrls.onHost(url));
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            AppLogger.logError("PlayVideoActivity", "cannot open " + url + " " + e);
            new VideoErrorListener(this).onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void releasePlayer() {
        if (waitTask != null) {
            waitTask.cancel(true);
            waitTask = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        released = true;
    }

    /** One play record with the time played, when playing had begun. */
    private void recordPlayTime() {
        if (startTime > 0 && !TextUtils.isEmpty(videoId)) {
            StatisticUtil.addRecord(StatisticRecordAction.v, "vid=" + videoId + "$pdur="
                    + StatisticUtil.formatDuration(System.currentTimeMillis() - startTime) + "$yn=yes");
        }
        startTime = 0;
    }

    /** Fits the picture to the screen at the given width/height ratio. */
    private void fitSurface() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = (int) (width / aspectRatio);
        if (height > metrics.heightPixels) {
            height = metrics.heightPixels;
            width = (int) (height * aspectRatio);
        }
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.width = width;
        params.height = height;
        surfaceView.setLayoutParams(params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isPlaying()) {
            savedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
        controller.hide();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!exiting && prepared) {
            savedPosition = mediaPlayer.getCurrentPosition();
            releasePlayer();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (released && !TextUtils.isEmpty(videoUrl)) {
            playUrl(videoUrl);
        }
    }

    @Override
    public void onBackPressed() {
        exiting = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        exiting = true;
        recordPlayTime();
        handler.removeCallbacksAndMessages(null);
        if (controller != null) {
            controller.hide();
        }
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    // MediaPlayerControl, for the controller.
    @Override
    public void start() {
        if (prepared) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    // For the player listeners, the handler and the wait task.
    public static Handler getHandler(PlayVideoActivity activity) {
        return activity.handler;
    }

    public static View getLoadingView(PlayVideoActivity activity) {
        return activity.loadingView;
    }

    public static MediaPlayerControl getPlayer(PlayVideoActivity activity) {
        return activity;
    }

    public static String getVideoUrl(PlayVideoActivity activity) {
        return activity.videoUrl;
    }

    public static String getPrimaryUrl(PlayVideoActivity activity) {
        return activity.primaryUrl;
    }

    public static String getRtspUrl(PlayVideoActivity activity) {
        return activity.rtspUrl;
    }

    public static int getAddressType(PlayVideoActivity activity) {
        return activity.addressType;
    }

    public static boolean hasRetried() {
        return retried;
    }

    public static void markRetried() {
        retried = true;
    }

    public static boolean isExiting(PlayVideoActivity activity) {
        return activity.exiting;
    }

    public static boolean isReleased(PlayVideoActivity activity) {
        return activity.released;
    }

    public static void setMediaPlayer(PlayVideoActivity activity, MediaPlayer player) {
        activity.mediaPlayer = player;
        activity.prepared = true;
    }

    /** Shows the controller once playing has begun; older systems show the picture later. */
    public static void onPlayerPrepared(final PlayVideoActivity activity) {
        activity.controller.setEnabled(true);
        if (!shouldHideLoadingOnPrepared()) {
            activity.waitTask = new WaitForPlaybackTask(activity, (byte) 0);
            activity.waitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!activity.exiting) {
                    activity.controller.show();
                }
            }
        });
    }

    /** Before Jelly Bean the first frame comes well after prepare, so the loading view waits. */
    public static boolean shouldHideLoadingOnPrepared() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static void setAspectRatio(PlayVideoActivity activity, float ratio) {
        activity.aspectRatio = ratio;
        activity.fitSurface();
    }

    public static boolean hasSavedPosition(PlayVideoActivity activity) {
        return activity.savedPosition > 0;
    }

    public static void restorePosition(PlayVideoActivity activity) {
        activity.mediaPlayer.seekTo(activity.savedPosition);
        activity.savedPosition = 0;
    }

    public static void setStartTime(PlayVideoActivity activity, long time) {
        activity.startTime = time;
    }

    public static void onPlaybackCompleted(PlayVideoActivity activity) {
        activity.exiting = true;
        activity.recordPlayTime();
    }
}
