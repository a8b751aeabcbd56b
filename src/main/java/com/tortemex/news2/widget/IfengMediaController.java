/*
 * Overlays playback controls for a MediaPlayerControl in a separate sub-panel window placed
 * directly under an anchor view. setAnchorView inflates the control layout and binds its play
 * button, progress bar and time labels, and setMediaPlayer supplies the player that later updates
 * read. show adds the window on its first call while hidden; on every call it refreshes the icon,
 * posts handler message 2 and restarts a delayed message 1. hide removes the window and any
 * pending message 2. The listener and handler objects hold this controller and reach its private
 * state through the static accessors at the end.
 */
package com.tortemex.news2.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortemex.news2.R;

import java.util.Formatter;
import java.util.Locale;

import unnamed.MediaControllerForwardListener;
import unnamed.MediaControllerHandler;
import unnamed.MediaControllerLayoutListener;
import unnamed.MediaControllerRewindListener;
import unnamed.MediaControllerSeekListener;
import unnamed.MediaControllerShowListener;
import unnamed.MediaControllerTouchListener;
import unnamed.DeviceUtil2;
import unnamed.PlaybackStateListener;

public class IfengMediaController extends android.widget.MediaController {
	
	/**
	 * True from the windowManager.addView in show until hide removes the view; it decides whether
	 * show adds the window and whether hide removes it.
	 */
	private boolean showing;
	/**
	 * Changed only through setDragging; while true, updateProgress leaves the bar and labels alone
	 * so they do not overwrite the user's drag.
	 */
	private boolean dragging;
	
	private Context context;
    private View anchorView;
    private View controllerView;
    private View toolbar;
    
	private TextView durationText;
	private TextView positionText;
	StringBuilder timeBuilder;
	Formatter formatter;
	/**
	 * Built once in the constructor; show copies the anchor's width and bottom edge into it
	 * through updateWindowLayout before each addView.
	 */
	private WindowManager.LayoutParams windowParams;
	private WindowManager windowManager;
	private MediaPlayerControl player;
	
	private ImageButton pauseButton;
	private ImageButton rewindButton;
	private ImageButton forwardButton;
	private ProgressBar progressBar;
	private PlaybackStateListener videoTapListener;
	
	private OnTouchListener touchListener=new MediaControllerTouchListener(this);
	/**
	 * Gets message 2 on every show and message 1 after a nonzero show timeout; hide clears any
	 * pending message 2.
	 */
	private Handler handler = new MediaControllerHandler(this);
	private OnClickListener pauseListener=new MediaControllerShowListener(this);
	private SeekBar.OnSeekBarChangeListener seekListener=new MediaControllerSeekListener(this);
	
	private OnClickListener rewindListener=new MediaControllerRewindListener(this);
	private OnClickListener forwardListener=new MediaControllerForwardListener(this);
	private boolean ready;

	private IfengMediaController(Context context) {
		super(context);
        this.context = context;
		this.ready = true;
		windowParams = new WindowManager.LayoutParams();
        // With TOP gravity, y counts down from the top, so updateWindowLayout can set it to the
        // anchor's bottom edge in screen coordinates.
        windowParams.gravity = Gravity.TOP;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.x = 0;
        windowParams.format = PixelFormat.TRANSLUCENT;
        // A sub-panel window is stacked above the application window it belongs to.
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the controller reach the windows behind it.
        // FLAG_SPLIT_TOUCH lets a multi-touch gesture be split across windows.
        // FLAG_ALT_FOCUSABLE_IM keeps this window from interacting with the input method.
        windowParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
        windowParams.token = null;
        windowParams.windowAnimations = 0;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        
		// The focus setup lets key events reach dispatchKeyEvent while the controls are shown.
		setOnTouchListener(touchListener);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		requestFocus();
		// A hosting context that implements PlaybackStateListener is told about every show and
		// hide without further setup.
		if (context instanceof PlaybackStateListener) {
            setOnVideoTapListener((PlaybackStateListener) context);
        }
	}

	/**
	 * Public entry to the private constructor; the byte argument is not read.
	 */
	public IfengMediaController(Context context, byte marker) {
		this(context);
	}

	/**
	 * Turns milliseconds into clock text. For example, 65,000 gives 65 s and "01:05", and
	 * 3,725,000 gives 3725 s, that is 1 h 2 min 5 s, and "1:02:05". Minutes wrap at 60 only
	 * because hours are shown beside them.
	 */
	private String formatTime(int position) {
        int seconds = position / 1000;
        int secondsRemainder = seconds % 60;
        int minutes = (seconds / 60) % 60;
        int hours = seconds / 3600;
        // The Formatter appends to timeBuilder, so the builder is emptied first. Both objects
        // exist only after bindControls has run.
        timeBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, secondsRemainder).toString() : formatter
                .format("%02d:%02d", minutes, secondsRemainder).toString();
    }
	
    /**
     * Sizes the window to the anchor's width and puts its top at the anchor's bottom edge. For
     * example, an anchor whose top is at screen y 200 and which is 300 px tall gives y = 500. Only
     * windowParams changes, so an added window moves only when these params are applied again.
     */
    private void updateWindowLayout() {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        windowParams.width = anchorView.getWidth();
        windowParams.y = location[1] + anchorView.getHeight();
    }
	
	private void bindControls(View root) {
		pauseButton = (ImageButton) root.findViewById(R.id.control_play);
        if (pauseButton != null) {
            // The play button takes focus first so that key events go to it while the controls are
            // shown.
            pauseButton.requestFocus();
            pauseButton.setOnClickListener(pauseListener);
        }
        progressBar = (ProgressBar) root.findViewById(R.id.control_progress);
        if (progressBar != null) {
            // Only a SeekBar can be dragged, so only it gets the seek listener; a plain
            // ProgressBar just displays progress.
            if (progressBar instanceof SeekBar) {
                SeekBar seeker = (SeekBar) progressBar;
                seeker.setOnSeekBarChangeListener(seekListener);
            }
            // The scale of 1000 matches the per-mille values that updateProgress writes.
            progressBar.setMax(1000);
        }
        durationText = (TextView) root.findViewById(R.id.control_duration);
        positionText = (TextView) root.findViewById(R.id.control_current);
        timeBuilder = new StringBuilder();
        formatter = new Formatter(timeBuilder, Locale.getDefault());
	}

	/**
	 * Only disables controls the player cannot support and never re-enables them; setEnabled
	 * re-enables them before calling this. It reads player without a null check, so a player must
	 * be set first.
	 */
	private void updateEnabledState() {
		try {
			if (pauseButton != null && !player.canPause()) {
	            pauseButton.setEnabled(false);
	        }
	        if (rewindButton != null && !player.canSeekBackward()) {
	            rewindButton.setEnabled(false);
	        }
	        if (forwardButton != null && !player.canSeekForward()) {
	            forwardButton.setEnabled(false);
	        }
		} catch (IncompatibleClassChangeError ex) {
		}
	}
	
    /**
     * Copies the player's position, duration and buffering into the bar and labels and returns the
     * position in ms. It returns 0 and changes nothing when there is no player or a drag is in
     * progress.
     */
    private int updateProgress() {
        if (player == null || dragging) {
            return 0;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (progressBar != null) {
            if (duration > 0) {
                // Computes per-mille of the duration in long arithmetic, because 1000 × position
                // would overflow int past about 2,147,483 ms. For example, 30,000 of 120,000 ms
                // gives 250. This is skipped when duration is 0 or negative, which avoids a
                // division by zero.
                long pos = 1000L * position / duration;
                progressBar.setProgress((int) pos);
            }
            int percent = player.getBufferPercentage();
            // The buffer percentage of 0–100 is multiplied by 10 to fit the same 0–1000 range, so
            // 45% becomes 450.
            progressBar.setSecondaryProgress(percent * 10);
        }

        if (durationText != null) {
            durationText.setText(formatTime(duration));
        }
        if (positionText != null) {
            positionText.setText(formatTime(position));
        }
        return position;
    }
	
	/**
	 * Shows the pause image while playing and the play image otherwise; it does nothing until
	 * setAnchorView has built the views.
	 */
	private void updatePlayPauseIcon() {
        if (controllerView != null && pauseButton != null) {
            if (player.isPlaying()) {
                pauseButton.setImageResource(R.drawable.live_player_btn_pause);
            } else {
                pauseButton.setImageResource(R.drawable.live_player_btn_play);
            }
        }
    }
	
	private void setOnVideoTapListener(PlaybackStateListener listener) {
        this.videoTapListener = listener;
    }
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the first ACTION_DOWN of a key, without repeats, acts. Up and repeat events for the
        // handled keys are still consumed by returning true, so they do not reach other handlers.
        final boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        // Headset hook, play/pause and space toggle playback and keep the controls up for 3
        // seconds.
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePlayPause();
                show(3000);
                if (pauseButton != null) {
                    pauseButton.requestFocus();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !player.isPlaying()) {
                player.start();
                updatePlayPauseIcon();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && player.isPlaying()) {
                player.pause();
                updatePlayPauseIcon();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            if (uniqueDown) {
                hide();
            }
            return true;
        } else {
            // Any other key keeps the controls up for another 3 seconds before normal dispatch.
            show(3000);
            return super.dispatchKeyEvent(event);
        }
    }
	
	@Override
	public void hide() {
		if (anchorView == null) {
            return;
        }
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        if (showing) {
            try {
                handler.removeMessages(2);
                windowManager.removeView(this);
            } catch (IllegalArgumentException ex) {
                Log.w("MediaController", "already removed");
            }
            showing = false;
        }
        if (videoTapListener != null) {
            videoTapListener.onPlaybackStop();
        }
	}
	
	@Override
	public boolean isShowing() {
		return showing;
	}
	
	@Override
	public void onFinishInflate() {
		if (controllerView != null) {
            bindControls(controllerView);
        }
	}
	
	private void togglePlayPause() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updatePlayPauseIcon();		
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		show(3000);
		return true;
	}
	
	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		// Returning false reports the trackball event as unhandled after the controls are shown.
		show(3000);
		return false;
	}
	
    @Override
    @SuppressLint("NewApi")
    public void setAnchorView(View view) {
        // addOnLayoutChangeListener exists only from Honeycomb on, so older devices just store the
        // anchor.
        if (DeviceUtil2.isHoneycombOrLater()) {
            OnLayoutChangeListener listener = new MediaControllerLayoutListener(this);
            if (anchorView != null) {
                anchorView.removeOnLayoutChangeListener(listener);
            }
            anchorView = view;
            if (anchorView != null) {
                anchorView.addOnLayoutChangeListener(listener);
            }
        } else {
            anchorView = view;
        }
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        removeAllViews();
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the MATCH_PARENT params are applied by addView below.
        controllerView = inflate.inflate(R.layout.layout_live_smallwindowcontroller, null);
        bindControls(controllerView);
        addView(controllerView, frameParams);
    }
    
	@Override
	public void setEnabled(boolean enabled) {
		if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (forwardButton != null) {
            forwardButton.setEnabled(enabled);
        }
        if (rewindButton != null) {
            rewindButton.setEnabled(enabled);
        }
        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }
        updateEnabledState();
        super.setEnabled(enabled);
	}
	
	@Override
	public void setMediaPlayer(MediaPlayerControl player) {
		this.player = player;
        updatePlayPauseIcon();
    }
	
	/**
	 * An optional view that show makes visible and hide sets to GONE.
	 */
	public void setToolbar(View toolbar) {
        this.toolbar = toolbar;
    }
	
	@Override
	public void show() {
        show(3000);
    }
	
	@Override
	public void show(int timeout) {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
        // Only the first show while hidden, with an anchor set, adds the window; later calls just
        // refresh and reschedule.
        if (!showing && anchorView != null) {
            updateProgress();
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }
            updateEnabledState();
            updateWindowLayout();
            // The controller must be detached from any parent view before the window manager can
            // use it as a window's root view.
            ViewGroup group = (ViewGroup) getParent();
            if (group != null) {
                group.removeView(this);
            }
            windowManager.addView(this, windowParams);
            showing = true;
        }
        updatePlayPauseIcon();
        // Sent on every show; hide removes it if it is still pending.
        handler.sendEmptyMessage(2);
        Message msg = handler.obtainMessage(1);
        if (timeout != 0) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(msg, timeout);
        }
        // Called on every show, not only when the window first appears.
        if (videoTapListener != null) {
            videoTapListener.onPlaybackStart();
        }
    }

    // For the listeners and the handler, which read and change this controller's state.
    public static MediaPlayerControl getPlayer(IfengMediaController controller) {
        return controller.player;
    }

    /**
     * Runs updateProgress, so besides returning the position it also refreshes the bar and labels.
     */
    public static int getCurrentProgress(IfengMediaController controller) {
        return controller.updateProgress();
    }

    public static boolean getShowing(IfengMediaController controller) {
        return controller.showing;
    }

    public static boolean isDragging(IfengMediaController controller) {
        return controller.dragging;
    }

    public static void setDragging(IfengMediaController controller, boolean dragging) {
        controller.dragging = dragging;
    }

    public static Handler getHandler(IfengMediaController controller) {
        return controller.handler;
    }

    public static TextView getPositionText(IfengMediaController controller) {
        return controller.positionText;
    }

    public static String formatTimeOf(IfengMediaController controller, int position) {
        return controller.formatTime(position);
    }

    public static void refreshPlayPauseIcon(IfengMediaController controller) {
        controller.updatePlayPauseIcon();
    }

    public static void doTogglePlayPause(IfengMediaController controller) {
        controller.togglePlayPause();
    }

    public static void refreshWindowLayout(IfengMediaController controller) {
        controller.updateWindowLayout();
    }

    public static WindowManager getWindowManager(IfengMediaController controller) {
        return controller.windowManager;
    }

    public static WindowManager.LayoutParams getWindowParams(IfengMediaController controller) {
        return controller.windowParams;
    }
}
