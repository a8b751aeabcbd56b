package com.tortemex.news2.widget.videoview;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortemex.news2.R;

import unnamed.CompletionListener;
import unnamed.ControllerHandler;
import unnamed.PlayListener;
import unnamed.ProgressSeekBarListener;
import unnamed.TimeFormatter;
import unnamed.VideoPlayerControl;

/**
 * Controller bar of IfengVideoView: play/pause, a seek bar on a 0..1000 scale, the play and total
 * times and three business buttons. It is laid over the anchor view (the video's parent) while
 * shown. Handler message 2 refreshes the progress each second, message 1 hides the bar.
 */
public class IfengMediaController extends FrameLayout {

    private static final int DEFAULT_TIMEOUT = 3000;

    /** Play time text; the seek bar listener writes the dragged position into it too. */
    public TextView timeLabel;
    public AudioManager audioManager;
    protected View primaryBusinessView;
    protected View secondaryBusinessView;
    protected View tertiaryBusinessView;

    private VideoPlayerControl player;
    private View anchorView;
    private ImageButton pauseButton;
    private SeekBar seekBar;
    private TextView durationText;
    /** Large position label shown only while the seek bar is dragged. */
    private TextView seekLabel;
    private boolean showing;
    private boolean seeking;
    private long duration;
    private CompletionListener shownListener;
    private PlayListener hiddenListener;
    private final Handler handler = new ControllerHandler(this);

    public IfengMediaController(Context context) {
        super(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** The area whose touch hides the bar: the whole anchor here, subclasses leave out the bar. */
    protected Rect getTouchRect(int[] location, View anchorView) {
        return new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());
    }

    protected View createControllerView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.player_controller_portrait, this, false);
    }

    protected void initExtraBusinessView(View rootView) {
        primaryBusinessView = rootView.findViewById(R.id.controller_business_primary);
        secondaryBusinessView = rootView.findViewById(R.id.controller_business_secondary);
        tertiaryBusinessView = rootView.findViewById(R.id.controller_business_tertiary);
    }

    protected int getPauseButtonDrawable() {
        return R.drawable.detail_pause_button;
    }

    protected int getPlayButtonDrawable() {
        return R.drawable.detail_play_button;
    }

    public void setMediaPlayer(VideoPlayerControl player) {
        this.player = player;
        updateProgress();
    }

    /** Builds the bar anew for the given anchor. */
    public void setAnchorView(View view) {
        anchorView = view;
        removeAllViews();
        View rootView = createControllerView();
        if (rootView != this && rootView.getParent() == null) {
            addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        pauseButton = (ImageButton) rootView.findViewById(R.id.controller_play_button);
        if (pauseButton != null) {
            pauseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePlay();
                    show(DEFAULT_TIMEOUT);
                }
            });
        }
        seekBar = (SeekBar) rootView.findViewById(R.id.controller_seekbar);
        if (seekBar != null) {
            seekBar.setMax(1000);
            seekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
        }
        timeLabel = (TextView) rootView.findViewById(R.id.controller_current_time);
        durationText = (TextView) rootView.findViewById(R.id.controller_total_time);
        seekLabel = (TextView) rootView.findViewById(R.id.controller_seek_time);
        initExtraBusinessView(rootView);
        updateProgress();
    }

    public void setOnShownListener(CompletionListener listener) {
        shownListener = listener;
    }

    public void setOnHiddenListener(PlayListener listener) {
        hiddenListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /** A timeout of 0 keeps the bar up until hide. */
    public void show(int timeout) {
        if (!showing && anchorView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            ((ViewGroup) anchorView).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            showing = true;
            setProgress();
            if (shownListener != null) {
                shownListener.play();
            }
        }
        updateProgress();
        handler.sendEmptyMessage(2);
        if (timeout != 0) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, timeout);
        }
    }

    public void hide() {
        if (!showing) {
            return;
        }
        handler.removeMessages(2);
        handler.removeMessages(1);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        showing = false;
        if (hiddenListener != null) {
            hiddenListener.play();
        }
    }

    public void toggleController() {
        if (showing) {
            hide();
        } else {
            show(DEFAULT_TIMEOUT);
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        updateProgress();
    }

    public void togglePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updateProgress();
    }

    /** Sets the play/pause button to what the player is doing. */
    public void updateProgress() {
        if (pauseButton != null && player != null) {
            pauseButton.setImageResource(player.isPlaying() ? getPauseButtonDrawable() : getPlayButtonDrawable());
        }
    }

    /** Moves the bar and the times to the player's position; nothing while dragging. */
    private long setProgress() {
        if (player == null || seeking) {
            return 0;
        }
        long position = player.getCurrentPosition();
        duration = player.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setProgress((int) (1000L * position / duration));
            }
            seekBar.setSecondaryProgress(player.getBufferPercentage() * 10);
        }
        if (durationText != null) {
            durationText.setText(TimeFormatter.format(duration));
        }
        if (timeLabel != null) {
            timeLabel.setText(TimeFormatter.format(position));
        }
        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && anchorView != null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            if (getTouchRect(location, anchorView).contains((int) event.getRawX(), (int) event.getRawY())) {
                hide();
            }
        }
        return true;
    }

    // For the seek bar listener and the handler.
    public static long getDuration(IfengMediaController controller) {
        return controller.duration;
    }

    /** A file on the device seeks as the thumb moves; a stream seeks once on release. */
    public static boolean isLocalPlayback(IfengMediaController controller) {
        if (controller.player instanceof IfengVideoView) {
            android.net.Uri uri = IfengVideoView.getVideoUri((IfengVideoView) controller.player);
            return uri != null && (uri.getScheme() == null || "file".equals(uri.getScheme()));
        }
        return false;
    }

    public static VideoPlayerControl getPlayerControl(IfengMediaController controller) {
        return controller.player;
    }

    public static TextView getTimeLabel(IfengMediaController controller) {
        return controller.seekLabel;
    }

    public static void setSeeking(IfengMediaController controller, boolean seeking) {
        controller.seeking = seeking;
    }

    public static boolean isSeeking(IfengMediaController controller) {
        return controller.seeking;
    }

    public static Handler getHandler(IfengMediaController controller) {
        return controller.handler;
    }

    public static long getPosition(IfengMediaController controller) {
        return controller.setProgress();
    }

    public static boolean isPlayingState(IfengMediaController controller) {
        return controller.showing && controller.player != null && controller.player.isPlaying();
    }
}
