/*
 * Screen that records a video into a SurfaceView through a VideoRecorder, then shows the captured
 * thumbnail and hands the video and thumbnail paths back to the caller. onCreate reads the
 * requested quality, finds the views and builds the recorder. Button clicks and the recorder's
 * RecordListener callbacks both go through toggleRecord, which reads the recorder's numeric state
 * to decide whether to start or stop and then redraws the controls. A dim-screen wake lock is held
 * while the screen is in front and dropped on pause and destroy. The recorder is released on
 * destroy, or on pause if it is still recording.
 */
package com.tortemex.news2.photo_text_live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.PlayVideoActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import unnamed.RecordListener;
import unnamed.VideoRecorder;

public class VideoRecordActivity extends Activity implements View.OnClickListener,
		RecordListener {
	/**
	 * Enter and exit animations loaded once in onCreate and set on the flipper before every flip.
	 */
	private Animation outAnimation;
	private Animation inAnimation;
	/**
	 * Created once in onCreate. Every start, stop, state check, thumbnail and path request goes
	 * through this one instance.
	 */
	private VideoRecorder recorder;
	// 录制时间
	private TextView timeView;
	// 录制提示文本
	private TextView hintView;
	private View flipButton;
	private ImageView playButton;
	// （录像中）显示在时间前面的红点
	private View recordingIndicator;
	private SurfaceView surfaceView;
	private View closeButton;
	private ImageView recordIcon;
	// 显示录制完成的封面
	private ImageView thumbnailView;
	private View confirmButton;
	private ViewFlipper viewFlipper;
	/**
	 * Built in onCreate as "mm:ss" and used by onTimeChanged to turn the elapsed time into a clock
	 * label.
	 */
	private DateFormat timeFormat;
	/**
	 * Acquired in onCreate and onResume, released in onPause and onDestroy. The isHeld checks keep
	 * acquires and releases paired.
	 */
	private PowerManager.WakeLock wakeLock;
	// 视频分辨率序号
	private int quality = -1;
	/**
	 * False only while startRecording or stopRecording is running inside toggleRecord. onClick
	 * checks it before it lets the record button toggle.
	 */
	private boolean recordEnabled = true;

	/**
	 * Releases the recorder before finishing. Used by onDestroy, and by onPause when recording is
	 * still in progress.
	 */
	private void exitActivity() {
		recorder.release();
		finish();
	}

	/**
	 * Starts or stops the recorder, then reads the state again to pick the controls: state 2 shows
	 * the recording controls, and any other state shows the idle controls and the thumbnail. A
	 * start that does not reach state 2 therefore also takes the idle branch and flips the view.
	 */
	private void toggleRecord() {
		// 状态 1、3 时开始录制，其余状态停止录制
		if (1 == recorder.getState()
				|| 3 == recorder.getState()) {
			recordEnabled = false;
			recorder.startRecording();
			recordEnabled = true;
		} else {
			recordEnabled = false;
			recorder.stopRecording();
			recordEnabled = true;
		}
		// 状态 2 为录制中
		if (2 == recorder.getState()) {
			hintView.setText("点击按钮结束录制");
			recordingIndicator.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.VISIBLE);
			closeButton.setVisibility(View.INVISIBLE);
			recordIcon.setImageResource(R.drawable.record_stop);
			// Clears the thumbnail from the previous take so it does not show while a new one
			// records.
			thumbnailView.setImageBitmap(null);
		} else {
			hintView.setText("点击按钮开始录像");
			hintView.setVisibility(View.INVISIBLE);
			recordingIndicator.setVisibility(View.INVISIBLE);
			closeButton.setVisibility(View.VISIBLE);
			recordIcon.setImageResource(R.drawable.record_start);
			// With no thumbnail the cover view is removed from the layout (GONE). Otherwise the
			// frame is shown and also passed to savePhoto.
			Bitmap photo = recorder.getVideoThumbnail();
			if (photo == null) {
				thumbnailView.setVisibility(View.GONE);
			} else {
				thumbnailView.setVisibility(View.VISIBLE);
				thumbnailView.setImageBitmap(photo);
				recorder.savePhoto(photo);
			}
			// The flip only happens once recording is no longer in progress.
			flipView();
		}
	}

	/**
	 * Sets both animations on each call before advancing. showNext moves to the next child and
	 * wraps back to the first after the last one.
	 */
	private void flipView() {
		viewFlipper.setInAnimation(inAnimation);
		viewFlipper.setOutAnimation(outAnimation);
		viewFlipper.showNext();
	}

	@Override
	public final void onRecordFinished() {
		// Reuses the same path as a button press, so the state the recorder is in when it reports
		// completion decides what toggleRecord does.
		toggleRecord();
	}

	@Override
	public final void onVolumeChanged(double volume) {
	}

	@Override
	public final void onTimeChanged(int time) {
		// SimpleDateFormat treats the int as epoch milliseconds in the default time zone. With a
		// whole-hour zone offset, 65000 shows as 01:05.
		timeView.setText(timeFormat.format(time));
		// Each tick swaps the red dot between visible and invisible, so it blinks once per
		// callback.
		if (recordingIndicator.getVisibility() == View.INVISIBLE)
			recordingIndicator.setVisibility(View.VISIBLE);
		else
			recordingIndicator.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onRecordMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onRecordError(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// This case has no break, so a flip goes on into the start case and is also gated by
		// recordEnabled.
		case R.id.flip:
			flipView();
			// 翻回录制界面后接着开始录制
		case R.id.start:
			if (recordEnabled)
				toggleRecord();
			break;
		case R.id.close:
			finish();
			break;
		case R.id.play:
			// 跳转播放界面
			PlayVideoActivity.playLocalVideo(this, recorder.getVideoPath());
			break;
		// Returns RESULT_OK with the recorder's video path under "VIDEO_PATH" and its photo path
		// under "THUMBNAIL_PATH", then closes the screen.
		case R.id.confirm:
			Intent intent = new Intent();
			intent.putExtra("VIDEO_PATH", recorder.getVideoPath());
			intent.putExtra("THUMBNAIL_PATH", recorder.getPhotoPath());
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_text_live_video_record);
		// 设置电源状态以防止息屏
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// SCREEN_DIM_WAKE_LOCK keeps the screen from turning off while the recorder is on screen.
		wakeLock = pm.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "VideoRecordActivity");
		wakeLock.acquire();
		// Maps the "QUALITY" extra to a stored profile index: 1 reads "HIGH" and 2 reads "LOW"
		// from the "Camera" preferences, each falling back to -1. An absent extra or any other
		// value leaves quality at -1.
		int qualityLevel = -1;
		try {
			qualityLevel = getIntent().getIntExtra("QUALITY", -1);
		} catch (Exception e) {
		}
		if (qualityLevel == -1)
			quality = -1;
		else if (qualityLevel == 1)
			quality = getSharedPreferences("Camera", 0).getInt("HIGH", -1);
		else if (qualityLevel == 2)
			quality = getSharedPreferences("Camera", 0).getInt("LOW", -1);
		inAnimation = AnimationUtils
				.loadAnimation(this, R.anim.view_flip_enter);
		outAnimation = AnimationUtils
				.loadAnimation(this, R.anim.view_flip_exit);
		thumbnailView = (ImageView) findViewById(R.id.thumbnail);
		timeView = (TextView) findViewById(R.id.time);
		recordingIndicator = findViewById(R.id.record);
		hintView = (TextView) findViewById(R.id.hint);
		closeButton = findViewById(R.id.close);
		recordIcon = (ImageView) findViewById(R.id.start);
		flipButton = findViewById(R.id.flip);
		playButton = (ImageView) findViewById(R.id.play);
		confirmButton = findViewById(R.id.confirm);
		viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
		surfaceView = (SurfaceView) findViewById(R.id.surface);
		// Must come after the surface view is found and quality is resolved, because both are
		// passed to the constructor.
		recorder = new VideoRecorder(surfaceView, this, quality);

		recordIcon.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		flipButton.setOnClickListener(this);
		playButton.setOnClickListener(this);

		timeFormat = new SimpleDateFormat("mm:ss");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		exitActivity();
		// The lock is only released and nulled if it is still held. If onPause already released
		// it, the reference is kept.
		if (wakeLock != null) {
			if (wakeLock.isHeld()) {
				wakeLock.release();
				wakeLock = null;
			}
		}
		setResult(Activity.RESULT_CANCELED, new Intent());
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// State 2 means recording. Pausing mid-recording releases the recorder and finishes the
		// screen.
		if (recorder.getState() == 2)
			exitActivity();
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, when the lock is already held. The isHeld check
		// stops a second acquire that would need a second release.
		if (wakeLock != null && !wakeLock.isHeld())
			wakeLock.acquire();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
