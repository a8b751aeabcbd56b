/*
 * Inflates one of two bottom-bar layouts, chosen by an ad flag, and exposes the back button found
 * inside it. The XML constructors read the flag from the attributes, and the third constructor
 * takes it directly.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortemex.news2.R;

/**
 * 包含通用的底部图标
 */
public class IfengBottom extends RelativeLayout {

    private View rootView;
    private ImageView backButton;

    public IfengBottom(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The null namespace means the attribute must be written without a prefix. When it is
        // absent, the flag is false and the ordinary layout is used.
        initLayout(attrs.getAttributeBooleanValue(null, "is_ad_bottom", false));
    }

    public IfengBottom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initLayout(attrs.getAttributeBooleanValue(null, "is_ad_bottom", false));
    }

    public IfengBottom(Context context, boolean  isAdBottom) {
        super(context);
        initLayout(isAdBottom);
    }
    
    /**
     * Both layouts are expected to contain backBtn. If one does not, backButton is null.
     */
    private void initLayout(boolean isAdBottom) {
    	if (isAdBottom) {
    		rootView = LayoutInflater.from(getContext()).inflate(R.layout.top_bottom_ad, this);
    	} else {
    		rootView = LayoutInflater.from(getContext()).inflate(R.layout.top_bottom, this);
    	}
        backButton = (ImageView) rootView.findViewById(R.id.backBtn);
    }

    /**
     * Returns the same view as getBackButton.
     */
    public ImageView getBack() {
        return backButton;
    }
    
    public ImageView getBackButton() {
    	return backButton;
    }
}
