/*
 * A video control bar that inflates the video_control layout and wires the play/pause button, the
 * fullscreen button and a seek bar to a MediaPlayerControl. show fades the controls in, refreshes
 * progress, posts SHOW_PROGRESS and schedules FADE_OUT after a timeout. hide starts the fade-out,
 * whose end callback hides the view and clears isControlsShown. Progress and button updates do
 * nothing until setMediaPlayer is called, and detaching clears the player and every queued
 * message.
 */
package com.tortemex.news2.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.MediaController.MediaPlayerControl;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortemex.news2.R;

import java.util.Formatter;
import java.util.Locale;

import unnamed.MediaControllerButtonListener;
import unnamed.MediaControllerClickListener;
import unnamed.MediaControllerHandler2;
import unnamed.MediaControllerSeekListener2;

/**
 * 视频播放控制器
 */
public class MediaController extends RelativeLayout implements Animation.AnimationListener {
	private MediaPlayerControl player;
	private Context context;
	private boolean isControlsShown;
	private Animation fadeInAnimation;
	private Animation fadeOutAnimation;
	private View controlsView;
	private ImageView pauseButton;
	private ImageView fullscreenButton;
	private ProgressBar progressBar;
	private TextView positionView;
	private TextView durationView;
	/**
	 * Shared by formatTime, which empties the buffer before each use.
	 */
	StringBuilder formatBuilder;
	Formatter formatter;
	private boolean isDragging;
	/**
	 * Field initializers run before the constructor body, so the handler and listeners already
	 * hold this controller.
	 */
	private Handler handler = new MediaControllerHandler2(this);
	private OnClickListener pauseListener = new MediaControllerButtonListener(this);
	private SeekBar.OnSeekBarChangeListener seekListener = new MediaControllerSeekListener2(this);

	public MediaController(Context context) {
		this(context, null);
	}

	public MediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		fadeInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.video_fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.video_fade_out);
		// Only the fade-out has this listener, so onAnimationEnd runs only after hide.
		fadeOutAnimation.setAnimationListener(this);
		((Activity) this.context).getWindow().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setFocusable(true);
		setFocusableInTouchMode(true);
		controlsView = LayoutInflater.from(this.context).inflate(R.layout.video_control, this, false);
		controlsView.findViewById(R.id.controller_back).setClickable(true);// 防止点击透到后面的WebView上引起点击事件
		// Starts hidden with isControlsShown false, so the first show fades it in.
		controlsView.setVisibility(View.INVISIBLE);
		pauseButton = (ImageView) controlsView.findViewById(R.id.controller_switch);
		if (pauseButton != null) {
			pauseButton.requestFocus();
			pauseButton.setOnClickListener(pauseListener);
		}
		fullscreenButton = (ImageView) controlsView.findViewById(R.id.controller_full);
		progressBar = (ProgressBar) controlsView.findViewById(R.id.video_progress_bar);
		if (progressBar != null) {
			if (progressBar instanceof SeekBar) {
				SeekBar seeker = (SeekBar) progressBar;
				seeker.setOnSeekBarChangeListener(seekListener);
			}
			// Progress is kept in thousandths of the duration.
			progressBar.setMax(1000);
		}
		durationView = (TextView) controlsView.findViewById(R.id.controller_duration);
		positionView = (TextView) controlsView.findViewById(R.id.video_position);
		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());

		addView(controlsView);

		setOnClickListener(new MediaControllerClickListener(this));
	}

	// 供外部监听器访问内部状态
	public static String formatTimeFor(MediaController controller, int timeMs) {
		return controller.formatTime(timeMs);
	}

	public static boolean isShowing(MediaController controller) {
		return controller.isControlsShown;
	}

	public static boolean setDragging(MediaController controller, boolean dragging) {
		controller.isDragging = dragging;
		return dragging;
	}

	public static int refreshProgress(MediaController controller) {
		return controller.updateProgress();
	}

	public static boolean isUserDragging(MediaController controller) {
		return controller.isDragging;
	}

	public static MediaPlayerControl getPlayer(MediaController controller) {
		return controller.player;
	}

	public static void performTogglePlayPause(MediaController controller) {
		controller.togglePlayPause();
	}

	public static Handler getControllerHandler(MediaController controller) {
		return controller.handler;
	}

	public static TextView getPositionView(MediaController controller) {
		return controller.positionView;
	}

	public static void refreshPlayPauseButton(MediaController controller) {
		controller.updatePlayPauseButton();
	}

	public void setChangeScreenListener(OnClickListener l) {
		if (fullscreenButton != null) {
			fullscreenButton.setOnClickListener(l);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (pauseButton != null) {
			pauseButton.setEnabled(enabled);
		}
		if (progressBar != null) {
			progressBar.setEnabled(enabled);
		}
		super.setEnabled(enabled);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Only the first down without repeats acts, but the handled keys are consumed on repeats
		// and ups as well.
		final boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
		if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE) {
			if (uniqueDown) {
				togglePlayPause();
				show(DEFAULT_TIMEOUT);
				if (pauseButton != null) {
					pauseButton.requestFocus();
				}
			}
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
			// player is null before setMediaPlayer and after detach; the key then does nothing.
			if (uniqueDown && player != null && !player.isPlaying()) {
				player.start();
				updatePlayPauseButton();
				show(DEFAULT_TIMEOUT);
			}
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
			if (uniqueDown && player != null && player.isPlaying()) {
				player.pause();
				updatePlayPauseButton();
				show(DEFAULT_TIMEOUT);
			}
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
			// Volume keys go to super without showing the controls.
			return super.dispatchKeyEvent(event);
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			if (uniqueDown) {
				hide();
			}
			return true;
		}

		// Any other key shows the controls and is passed on.
		show(DEFAULT_TIMEOUT);
		return super.dispatchKeyEvent(event);
	}
	
	private static final int DEFAULT_TIMEOUT = 6000;
	private static final int FADE_OUT = 1;
	private static final int SHOW_PROGRESS = 2;

	public void show() {
		show(DEFAULT_TIMEOUT);
	}

	public void show(int timeout) {
		// Fades in only when hidden; every call still refreshes the button, posts a progress tick
		// and reschedules the hide.
		if (!isControlsShown) {
			controlsView.setVisibility(View.VISIBLE);
			controlsView.startAnimation(fadeInAnimation);
			updateProgress();
			if (pauseButton != null) {
				pauseButton.requestFocus();
			}
			isControlsShown = true;
		}
		updatePlayPauseButton();
		handler.sendEmptyMessage(SHOW_PROGRESS);

		Message msg = handler.obtainMessage(FADE_OUT);
		// A timeout of 0 queues no new hide and leaves any queued FADE_OUT in place.
		if (timeout != 0) {
			handler.removeMessages(FADE_OUT);
			handler.sendMessageDelayed(msg, timeout);
		}
	}

	public void hide() {
		if (isControlsShown) {
			try {
				controlsView.startAnimation(fadeOutAnimation);
				// Stops progress ticks; isControlsShown stays true until the fade ends, so a show
				// during the fade does not fade in again.
				handler.removeMessages(SHOW_PROGRESS);
			}
			catch (IllegalArgumentException ex) {
				Log.w("MediaController", "already removed");
			}
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		controlsView.setVisibility(View.GONE);
		isControlsShown = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A null token removes every message and callback.
		handler.removeCallbacksAndMessages(null);
		player = null;
	}

	private String formatTime(int timeMs) {
		// For example, 3725000 ms is 3725 s, which gives 1:02:05, while 65000 ms gives 01:05.
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		formatBuilder.setLength(0);
		if (hours > 0) {
			return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		}
		else {
			return formatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	private int updateProgress() {
		// While the user drags, the seek bar is not overwritten and 0 is returned.
		if (player == null || isDragging) {
			return 0;
		}
		int position = player.getCurrentPosition();
		int duration = player.getDuration();
		if (progressBar != null) {
			if (duration > 0) {
				// long avoids overflow, since 1000 × position exceeds int after about 35.8
				// minutes. For example, 30000 of 120000 ms gives 250.
				long pos = 1000L * position / duration;
				progressBar.setProgress((int) pos);
			}
			int percent = player.getBufferPercentage();
			// A buffer percentage of 0–100 is scaled to the 1000 maximum.
			progressBar.setSecondaryProgress(percent * 10);
		}

		if (durationView != null) {
			durationView.setText(formatTime(duration));
		}
		if (positionView != null) {
			positionView.setText(formatTime(position));
		}
		return position;
	}

	private void updatePlayPauseButton() {
		if (controlsView == null || pauseButton == null || player == null) {
			return;
		}
		// The icon is chosen from the current playing state.
		if (player.isPlaying()) {
			pauseButton.setImageResource(2130837772);
		}
		else {
			pauseButton.setImageResource(2130837773);
		}

	}

	private void togglePlayPause() {
		if (player == null) {
			return;
		}
		if (player.isPlaying()) {
			player.pause();
		}
		else {
			player.start();
		}
		updatePlayPauseButton();
	}

	public void setMediaPlayer(MediaPlayerControl player) {
		this.player = player;
		// The button update reflects the state of the new player.
		updatePlayPauseButton();
	}
}
