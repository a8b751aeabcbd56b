/*
 * Shows a full-screen, swipeable gallery of the image URLs passed in the launching intent,
 * starting at a requested position. onCreate reads the extras, marks every URL as not liked,
 * installs the adapter on the SlideView and then calls onSwitchTo once so the counter and like
 * icon match the first page. After that the SlideView drives onItemSelected, which remembers the
 * current page's PhotoView, and onSwitchTo, which resets that view's zoom and refreshes the
 * counter and icon. favoriteStates is the record that onSwitchTo reads and onLiked writes.
 */
package com.tortemex.news2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.FunctionActivity;
import com.tortemex.news2.R;
import com.tortemex.news2.widget.SlideView;

import java.util.HashMap;

import uk.co.senab.photoview.PhotoView;

import unnamed.LikeCallback;
import unnamed.LightboxAdapter;
import unnamed.AdsLayoutBase;
import unnamed.AppLogger;
import unnamed.ViewSwitchToListener;
import unnamed.ViewTapListener;

public class DetailPopupLightbox extends FunctionActivity implements View.OnClickListener, LikeCallback, AdapterView.OnItemSelectedListener, ViewSwitchToListener, ViewTapListener
{

	private SlideView slideView;
	private TextView indexText;
	private PhotoView photoView;

	private ImageView closeButton;
	private ImageView favoriteButton;

	private String[] imgUrls;
	private int startPosition;
	private String currentUrl;
	// 用于存放，用户在该组图中对图片的是否点赞的操作监视
	private HashMap<String, Boolean> favoriteStates = new HashMap<String, Boolean>();

	private View toolbarView;

	private AdsLayoutBase photoHelper = new AdsLayoutBase();

	/**
	 * Static accessors give code outside this class read access to the URL array, the host
	 * activity and the ads helper.
	 */
	public static String[] getImgUrls(DetailPopupLightbox lightbox)
	{
		return lightbox.imgUrls;
	}

	public static Activity getActivity(DetailPopupLightbox lightbox)
	{
		return lightbox.activity;
	}

	public static AdsLayoutBase getPhotoHelper(DetailPopupLightbox lightbox)
	{
		return lightbox.photoHelper;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(2130903095);

		Bundle bundle = getIntent().getExtras();
		imgUrls = bundle.getStringArray("imgUrls");
		if (AppLogger.devMode)
			AppLogger.logDebug(this, "onCreate:" + imgUrls);

		initFavoriteStates();

		startPosition = bundle.getInt("curerntPosition");
		// Only a position at or past the end is replaced; with 5 URLs a passed 7 becomes 0, so the
		// first image is shown.
		startPosition = startPosition < imgUrls.length ? startPosition : 0;

		slideView = (SlideView) findViewById(R.id.slide_view);
		indexText = (TextView) findViewById(R.id.textview_image_index);

		closeButton = (ImageView) findViewById(R.id.imageview_close);
		favoriteButton = (ImageView) findViewById(R.id.imageview_favorite);

		toolbarView = findViewById(R.id.relativelayout_toolbar);

		closeButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);

		slideView.setAdapter(new LightboxAdapter(this, (byte) 0), startPosition);
		slideView.setOnItemSelectedListener(this);
		slideView.setOnViewSwitchToListener(this);

		// Called directly so the counter and like icon reflect the start page before any swipe
		// happens.
		onSwitchTo(startPosition);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.imageview_close:
			exitWithAnimation();
			break;
		case R.id.imageview_favorite:
			likeImage(currentUrl, this);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			exitWithAnimation();

		// Returning true marks every key-up event as handled, not only Back.
		return true;
	}

	@Override
	public final void onSwitchTo(int position)
	{
		if (AppLogger.devMode)
			AppLogger.logDebug(this, "onSwitchTo:" + position);
		if (position < 0 || position >= imgUrls.length)
		{
			return;
		}

		// photoView holds the page view last set by onItemSelected and is null before the first
		// selection; zooming it back to minimum scale keeps a page from staying magnified after a
		// switch.
		if (photoView != null)
			photoView.setScale(photoView.getMinimumScale());

		// The counter is one-based: position 2 of 5 URLs shows "3/5".
		indexText.setText((position + 1) + "/" + imgUrls.length);
		currentUrl = imgUrls[position];
		if (favoriteStates.get(currentUrl))
			favoriteButton.setImageResource(2130838122);
		else
			favoriteButton.setImageResource(2130838121);
	}

	@Override
	public final void onViewTap(View view, float x, float y)
	{
		if (AppLogger.devMode)
			AppLogger.logDebug(this, "onViewTap:(" + x + "," + y + ")");
		// A tap on the image closes the gallery like the close button, but with a different exit
		// transition pair.
		finish();
		overridePendingTransition(2130968583, 2130968581);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Leaves the window out of full-screen mode when the gallery goes away.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	private void initFavoriteStates()
	{
		if (imgUrls == null || imgUrls.length == 0)
			return;

		// Duplicate URLs collapse into one map entry, so liking one copy marks every copy as
		// liked.
		for (int i = 0; i < imgUrls.length; i++)
			favoriteStates.put(imgUrls[i], false);
	}

	private void exitWithAnimation()
	{
		finish();
		overridePendingTransition(2130968583, 2130968588);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		photoView = (PhotoView) view.findViewById(R.id.imageview_photo);
	}

	@Override
	public void onNothingSelected(AdapterView<?> view)
	{

	}

	@Override
	public final void onLiked(String url)
	{		
		// Receives the result of likeImage, which was given this activity as its LikeCallback;
		// storing true makes onSwitchTo keep the liked icon when the user returns to this URL.
		favoriteButton.setImageResource(2130838122);
		favoriteStates.put(url, true);
	}
}
