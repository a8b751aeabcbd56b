/*
 * WebView that each of its four constructors sets up the same way: a software layer on Honeycomb
 * and later, no zoom, no scrollbars and an emptied cache. It handles no touch input itself.
 */
package com.tortemex.news2.photo_text_live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import unnamed.DeviceUtil2;

public class IfengLiveWebView extends WebView {
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public IfengLiveWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        this.initSettings();
    }

    public IfengLiveWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initSettings();
    }

    public IfengLiveWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initSettings();
    }

    public IfengLiveWebView(Context context) {
        super(context);
        this.initSettings();
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initSettings() {
        // Software rendering is requested only when DeviceUtil2.hasHoneycomb() is true, because
        // setLayerType needs that API level.
        if (DeviceUtil2.hasHoneycomb()) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        this.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        // clearCache(true) also deletes the disk cache files, so each new view starts with no
        // cached content.
        this.clearCache(true);
        WebSettings settings = this.getSettings();
        settings.setSupportZoom(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }
    
    /**
     * Intercepting every event keeps it from child views, and onTouchEvent returns false, so the
     * gesture is left unhandled here and passes to the parent views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
