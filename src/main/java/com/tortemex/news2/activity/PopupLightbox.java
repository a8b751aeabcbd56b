package com.tortemex.news2.activity;

import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortemex.news2.FunctionActivity;
import com.tortemex.news2.IfengNewsApp;

import uk.co.senab.photoview.PhotoView;

import unnamed.DataRequest;
import unnamed.LightboxImageLoadListener;

/**
 * 图片大图: shows the picture named by the "imgUrl" extra full screen, zoomable; a tap closes it.
 */
public class PopupLightbox extends FunctionActivity implements View.OnClickListener {

    private TextView infoView;
    private ScrollView scrollView;
    private PhotoView imageView;
    /**
     * Decoding options of the shown picture; none are set, so loaded bitmaps are wrapped as they
     * come.
     */
    private BitmapFactory.Options displayOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imgUrl = getIntent().getStringExtra("imgUrl");
        if (TextUtils.isEmpty(imgUrl)) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.setOnClickListener(this);
        scrollView = new ScrollView(this);
        scrollView.setFillViewport(true);
        scrollView.setVisibility(View.GONE);
        imageView = new PhotoView(this);
        imageView.setOnClickListener(this);
        scrollView.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        infoView = new TextView(this);
        infoView.setTextColor(Color.WHITE);
        root.addView(infoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        IfengNewsApp.getFileCache().load(new DataRequest(imgUrl, imageView, Bitmap.class, this),
                new LightboxImageLoadListener(this, (byte) 0));
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    public static TextView getInfoView(PopupLightbox lightbox) {
        return lightbox.infoView;
    }

    public static ScrollView getScrollView(PopupLightbox lightbox) {
        return lightbox.scrollView;
    }

    public static ImageView getImageView(PopupLightbox lightbox) {
        return lightbox.imageView;
    }

    public static BitmapFactory.Options getDisplayOptions(PopupLightbox lightbox) {
        return lightbox.displayOptions;
    }
}
