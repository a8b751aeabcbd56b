/*
 * Embeds a local video player inside the WebView and also shrinks the measured height after a
 * font-size reduction. The constructor inflates a layer holding a VideoView, a progress view and a
 * MediaController as a child of the page. updateVideo places that layer at page coordinates and
 * loads a path, then onPrepared starts playback or restores a paused position.
 * onConfigurationChanged stretches the layer to the screen in landscape and restores the saved box
 * otherwise, while onScroll and pauseVideo pause playback. After clear, which destroy runs, the
 * layer is gone and updateVideo returns early.
 */
package com.tortemex.news2.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.tortemex.news2.FunctionActivity;
import com.tortemex.news2.R;

import java.io.Serializable;

import unnamed.IfengWebViewChangeScreenListener;

/**
 * 自定义WebView，以支持视频播放
 */
public class IfengWebView extends WebView implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener , Serializable{
	private static final long serialVersionUID = 5938447365539494405L;
	private RelativeLayout mVideoRoot;
	private VideoView mVideoView;
	private MediaController mController;
	private boolean hasVideo;
	/**
	 * isPause and mCurr are set together by pauseVideo and consumed by onPrepared, which seeks to
	 * mCurr and stays paused.
	 */
	private boolean isPause;
	/**
	 * mX, mY, mVideoWidth and mVideoHeight hold the portrait box passed to updateVideo; they are
	 * reused on return to portrait and by the onScroll visibility test.
	 */
	private int mVideoWidth;
	private int mVideoHeight;
	private int mX;
	private int mY;
	private int mCurr;
	private View mProgressView;
	/**
	 * Only written while a video exists, so until then dispatchTouchEvent keeps the normal WebView
	 * routing.
	 */
	private int mOrientation;
	private FunctionActivity.FontSize mSize = null;
	/**
	 * 切换字体大小时的WebView高度缩放比率
	 */
	private static float heightRatio = 0.8f;
	/**
	 * 切换字体大小时的标志
	 */
	private boolean isSizeChanged = false;
	/**
	 * 字体切换后是否已测量过一次
	 */
	private boolean isMeasure = false;
	/**
	 * 上一次测量的高度
	 */
	private int mLastHeight = -1;

	public IfengWebView(Context context) {
		// Casting null to AttributeSet selects the two-argument constructor, so both constructors
		// reach initVideo.
		this(context, (AttributeSet) null);
	}

	public IfengWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initVideo casts the context to Activity, so this view must be built with an Activity
		// context or a ClassCastException is thrown.
		initVideo();
	}

	public void clear() {
		if (mVideoRoot != null) {
			// Guarded by mVideoRoot, so a second call does nothing.
			mVideoView.stopPlayback();
			removeAllViews();
			mVideoRoot = null;
			mController = null;
			hasVideo = false;
		}
	}

	@Override
	public void destroy() {
		clear();
		super.destroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// In landscape the controller gets every touch, so the page underneath gets none; after
		// clear mController is null and normal handling returns.
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE && mController != null) {
			return mController.dispatchTouchEvent(ev);
		}
		else {
			return super.dispatchTouchEvent(ev);
		}
	}

	public void initVideo() {
		Activity mContext = (Activity) getContext();
		// Inflated without attaching, then added, so the layer takes the WebView's absolute
		// LayoutParams whose x and y fields are set later.
		mVideoRoot = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.video_local, this, false);
		addView(mVideoRoot);
		mVideoView = (VideoView) findViewById(R.id.video_surface);
		mProgressView = findViewById(R.id.video_progress);
		mController = (MediaController) findViewById(R.id.controller);
		mController.setMediaPlayer(mVideoView);
		mContext.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		mController.setChangeScreenListener(new IfengWebViewChangeScreenListener(this));
		mVideoView.setOnPreparedListener(this);
		mVideoView.setOnErrorListener(this);
	}

	/**
	 * 配置改变时，修改视频大小
	 * 
	 * @param orientation
	 */
	public void onConfigurationChanged(int orientation) {
		if (hasVideo) {
			mOrientation = orientation;
			LayoutParams p = (LayoutParams) mVideoRoot.getLayoutParams();
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				DisplayMetrics dm = getResources().getDisplayMetrics();
				p.width = dm.widthPixels;
				p.height = dm.heightPixels;
				p.x = 0;
				// Offsets the layer by how far the WebView's top sits above its parent. For
				// example, getTop() of -300 gives y = 300, so the full-screen layer starts at the
				// visible top.
				p.y = -getTop();
			}
			else {
				p.width = mVideoWidth;
				p.height = mVideoHeight;
				p.x = mX;
				p.y = mY;
			}
			mVideoRoot.setLayoutParams(p);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true marks the error as handled, so VideoView does not run its own error
		// handling; the progress view and controls are hidden instead.
		mController.setVisibility(View.GONE);
		mProgressView.setVisibility(View.GONE);
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		  // The shrink branch runs only on versions before Lollipop, while a size change is
		  // pending and the recorded height equals the current measured height. On the second pass
		  // through this branch isMeasure is already true, so the pending flag is cleared.
		  if((isSizeChanged && mLastHeight == getMeasuredHeight()) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)){
			// 字体大小更改后按比例缩小高度
			if (isMeasure) {
				isSizeChanged = false;
			}
			isMeasure = true;
			// super.onMeasure is not called here; the previous measured width is reused and the
			// height is scaled, for example 1000 px becomes 800 px.
			setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredHeight() * heightRatio));
		}
		else {
			// Records the height from the previous pass before super replaces it; the shrink
			// branch compares against this value.
			mLastHeight = getMeasuredHeight();
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// A zero width or height leaves the progress view showing and does not start playback.
		if (mp.getVideoWidth() != 0 && mp.getVideoHeight() != 0) {
			mController.setVisibility(View.VISIBLE);
			mProgressView.setVisibility(View.GONE);

			if (isPause) {
				mVideoView.seekTo(mCurr);
				mVideoView.pause();
				isPause = false;
			}
			else {
				mVideoView.start();
			}
			mController.show();
		}

	}

	public void onScroll() {
		if (hasVideo && mVideoView.isPlaying()) {
			// 视频滚出可见区域时暂停
			int top = -getTop();
			int bottom = getBottom();
			// The video is paused only when it lies entirely above the visible top or at or below
			// the bottom. For example, with mY 500, height 300 and getTop() -900, top is 900 ≥
			// 800, so it pauses; show(0) queues no new hide.
			if (top >= mY + mVideoHeight || bottom <= mY) {
				mVideoView.pause();
				mController.show(0);
			}
		}
	}

	public void pauseVideo() {
		if (hasVideo) {
			// Saves the position so that onPrepared can seek back to it and keep the video paused.
			mCurr = mVideoView.getCurrentPosition();
			isPause = true;
			mVideoView.pause();
			mProgressView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置字体大小更改
	 * 
	 * @param fontSize
	 */
	public void setFontSize(FunctionActivity.FontSize fontSize) {
		// A null size is ignored, and the first size is only recorded. A later size sets
		// isSizeChanged, but only a strictly smaller size() replaces mSize and resets isMeasure so
		// that onMeasure shrinks again.
		if (fontSize != null) {
			isSizeChanged = true;
			if (mSize == null) {
				mSize = fontSize;
				isSizeChanged = false;
			}else if (mSize.size() > fontSize.size()) {
				isMeasure = false;
				mSize = fontSize;
			}
		}
	}

	public void updateVideo(String path, int x, int y, int width, int height) {
		// After clear(), which destroy() runs, no video is shown again.
		if (mVideoRoot == null) {
			return;
		}
		if (!hasVideo) {
			hasVideo = true;
		}
		// mY starts at 0, so the layer is positioned and a path loaded only when y differs from
		// the last y. A repeat call with the same y, even with a new path, changes nothing.
		if (mY != y) {
			if(mVideoRoot.getVisibility()!=View.VISIBLE){
				mVideoRoot.setVisibility(View.VISIBLE);
			}    
			LayoutParams p = (LayoutParams) mVideoRoot.getLayoutParams();
			// Chained assignments update the layout and save the box in one step, for the portrait
			// restore and the scroll checks.
			p.width = mVideoWidth = width;
			p.height = mVideoHeight = height;
			p.x = mX = x;
			p.y = mY = y;
			mVideoRoot.setLayoutParams(p);
			// The progress view shows and the controls stay hidden until onPrepared reports the
			// size.
			mProgressView.setVisibility(View.VISIBLE);
			mController.setVisibility(View.GONE);
			mVideoView.setVisibility(View.VISIBLE);
			mVideoView.setVideoPath(path);// 设置视频路径
		}
	}

}
