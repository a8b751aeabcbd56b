/*
 * Shows a popup ad, either as an animated GIF or as a still image, inside an inflated layout that
 * also has a close button. loadAdImage picks the high- or low-resolution URL from the
 * screen-quality setting and hands a request to the app's file cache, with a callback built on
 * this layout. showAdFromUrl decodes a local file and sends GIF drawables to the GIF view and
 * every other drawable to showNormalImage. Both display paths can reveal the close button, post a
 * delayed runnable on the shared Handler, and replace the view's click listener with one that
 * carries the close callback.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.ConfigurationInfo;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import unnamed.AdsCloseCallback;
import unnamed.AdsCloseClickListener;
import unnamed.AdsImageLoadCallback;
import unnamed.AdsLayoutAdapter;
import unnamed.AdsLayoutDismissRunnable;
import unnamed.AdsLayoutHideRunnable;
import unnamed.AdsLoadCallback;
import unnamed.AdsOverlayClickListener;
import unnamed.DataRequest;
import unnamed.DrawableUtil;
import unnamed.GifFreezeListener;
import unnamed.ScreenUtil;

/**
 * The popup view container of ads.
 */

@SuppressWarnings("unchecked")
public class IfengAdsLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Created in every constructor, so it posts to the looper of the thread that built the view;
     * both display paths use it for their delayed runnables.
     */
    private Handler handler;
    private Context context;
    private ImageView closeButton;
    private GifImageView gifImageView;
    private ImageView normalImageView;
    private AdsLayoutAdapter adController;

    public IfengAdsLayout(Context context) {
        super(context);
        handler = new Handler();
        this.context = context;
        initViews(context);
    }

    public IfengAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        this.context = context;
        initViews(context);
    }

    public IfengAdsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new Handler();
        this.context = context;
        initViews(context);
    }

    /**
     * Every constructor calls this, so the three child views exist once construction ends. This
     * layout is registered as their click listener until a display path replaces it.
     */
    private void initViews(Context context) {
        this.inflate(context, R.layout.ifeng_ad_main_layout, this);
        closeButton = (ImageView) findViewById(R.id.ifeng_ad_close);
        closeButton.setOnClickListener(this);
        gifImageView = (GifImageView) findViewById(R.id.ifeng_ad_gif);
        gifImageView.setOnClickListener(this);
        normalImageView = (ImageView) findViewById(R.id.ifeng_ad_image);
        normalImageView.setOnClickListener(this);
        adController = new AdsLayoutAdapter(this);
    }

    /**
     * Only a BitmapDrawable with a bitmap that is not yet recycled gets recycled, and the
     * isRecycled check stops a second recycle. A GifDrawable is left alone. The field is then
     * nulled, so getGifImageView returns null from here on.
     */
    public final void recycleGifImage() {

        if (gifImageView != null) {
            Drawable mDrawable = gifImageView.getDrawable();
            if (mDrawable != null && mDrawable instanceof BitmapDrawable) {
                BitmapDrawable mBitmapDrawable = (BitmapDrawable) mDrawable;
                if (mBitmapDrawable.getBitmap() != null && !mBitmapDrawable.getBitmap().isRecycled()) {
                    mBitmapDrawable.getBitmap().recycle();
                }
            }
            gifImageView = null;
        }
    }

    /**
     * A null drawable does nothing at all. A duration of 3000 posts the runnable 3 s later, and a
     * negative duration such as -1 posts nothing. The new overlay listener takes image clicks away
     * from onClick.
     */
    public final void showNormalImage(Drawable drawable, boolean showCloseButton, long durationMillis, AdsCloseCallback closeCB) {

        if (drawable != null) {
            normalImageView.setVisibility(View.VISIBLE);
            normalImageView.setImageDrawable(drawable);
            if (showCloseButton) {
                closeButton.setVisibility(View.VISIBLE);
            }
            if (durationMillis >= 0) {
                handler.postDelayed(new AdsLayoutDismissRunnable(this), durationMillis);
            }
            normalImageView.setOnClickListener(new AdsOverlayClickListener(this, closeCB));
        }
    }

    /**
     * Nothing happens for a null adInfo or an empty URL. The high-resolution path fetches the file
     * as a String with a load callback. The low-resolution path gives the cache normalImageView as
     * the target, along with an image callback.
     */
    public final void loadAdImage(ConfigurationInfo.ChannelAdInfo adInfo, AdsCloseCallback closeCB) {


        if (adInfo != null) {
            // high-resolution image unless the low-resolution one is preferred
            if (!ScreenUtil.useLowQualityImage(IfengNewsApp.getInstance())) {
                String url = adInfo.getAdHighImgUrl();
                if (!TextUtils.isEmpty(url)) {
                    DataRequest dataRequest = new DataRequest(url, new AdsLoadCallback(this, url, adInfo, closeCB), String.class, 258);
                    IfengNewsApp.getFileCache().addRequest(dataRequest);
                }
            } else {
                String imageUrl = adInfo.getAdLowImgUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    DataRequest dataRequest = new DataRequest(imageUrl, normalImageView, Bitmap.class, context);
                    AdsImageLoadCallback callback = new AdsImageLoadCallback(this, adInfo, closeCB);
                    IfengNewsApp.getFileCache().loadImage(dataRequest, callback);
                }
            }
        }
    }

    /**
     * The file is decoded with both size arguments set to 0. A null result or a non-GIF drawable
     * falls through to showNormalImage, which then shows nothing when the drawable is null.
     */
    public final void showAdFromUrl(String filePath, boolean showCloseButton, long durationMillis, AdsCloseCallback closeCB) {

        if (!TextUtils.isEmpty(filePath)) {
            Drawable mDrawable = DrawableUtil.decodeDrawable(context, filePath, 0, 0);
            if (mDrawable != null && mDrawable instanceof GifDrawable) {
                gifImageView.setVisibility(View.VISIBLE);
                gifImageView.setImageDrawable(mDrawable);

                if (showCloseButton) {
                    closeButton.setVisibility(View.VISIBLE);
                }
                if (durationMillis >= 0) {
                    // The GIF path posts a different runnable type than showNormalImage does, and
                    // it also attaches an animation listener that holds the same GifDrawable.
                    handler.postDelayed(new AdsLayoutHideRunnable(this), durationMillis);
                }
                if (mDrawable instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) mDrawable;
                    gifDrawable.addAnimationListener(new GifFreezeListener(this, gifDrawable));
                }

                gifImageView.setOnClickListener(new AdsCloseClickListener(this, closeCB));
            } else {
                showNormalImage(mDrawable, showCloseButton, durationMillis, closeCB);
            }
        }
    }

    public GifImageView getGifImageView() {
        return gifImageView;
    }

    public ImageView getNormalImageView() {
        return normalImageView;
    }

    /**
     * The GIF and image views also route here until they are given their own listeners, but only
     * the close button's ID is handled. Any other ID is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ifeng_ad_close: {
                // The view is hidden first, then the app is told it is ready, and the GIF view is
                // released last.
                setVisibility(View.GONE);
                IfengNewsApp.getInstance().setReady();
                recycleGifImage();
            }
            break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
