/*
 * Shows a GIF from the "imgUrl" extra in a popup WebView. onCreate wires the close views and the
 * action button to onClick. It then queues a request on the app file cache whose
 * GifLightboxLoadCallback is given this activity, and the static getters hand out the WebView,
 * loading text and close area. Both close views and the back key leave through closeActivity. The
 * action button calls likeImage with this activity as the LikeCallback, whose onLiked does
 * nothing.
 */
package com.tortemex.news2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.FunctionActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;

import unnamed.DataRequest;
import unnamed.GifLightboxLoadCallback;
import unnamed.LikeCallback;

public class PopupLightboxWithGif extends FunctionActivity implements LikeCallback, View.OnClickListener {

    private WebView webView; // gif
    
    private ImageView closeButton;
    private ImageView actionButton;
    private TextView loadingText;
    private String imgUrl;
    private View closeArea;
    
    /**
     * 关闭当前activity
     * 
     */
    private void closeActivity() {
        // finish comes first and overridePendingTransition right after it, so the two supplied
        // animations replace the default transition for this close only.
        finish();
        overridePendingTransition(2130968583, 2130968588);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903216);
        imgUrl = getIntent().getExtras().getString("imgUrl");
        
        closeArea = findViewById(R.id.close_button);
        webView = (WebView)findViewById(R.id.gif_webview);
        closeButton = (ImageView)findViewById(R.id.template_theme_button);
        actionButton = (ImageView)findViewById(R.id.action_button);
        loadingText = (TextView)findViewById(R.id.loading_text);
        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        closeArea.setOnClickListener(this);
        // With no URL there is nothing to load, so the activity ends at once, with no request sent
        // and without the custom transition of closeActivity.
        if (!TextUtils.isEmpty(imgUrl)) {
            loadingText.setText("正在加载图片，请稍候");
            DataRequest dataRequest = new DataRequest(imgUrl, new GifLightboxLoadCallback(this), String.class, 258);
            IfengNewsApp.getFileCache().addRequest(dataRequest);
        } else {
            finish();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        // Every key-up is reported as handled, so no key reaches the default handling; only the
        // back key closes the activity.
        return true;
    }

    @Override
    public final void onLiked(String url) {
    }

    public static WebView getWebView(PopupLightboxWithGif lightbox) {
        return lightbox.webView;
    }

    public static TextView getLoadingText(PopupLightboxWithGif lightbox) {
        return lightbox.loadingText;
    }

    public static View getCloseArea(PopupLightboxWithGif lightbox) {
        return lightbox.closeArea;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // onCreate binds R.id.close_button to closeArea and R.id.template_theme_button to
        // closeButton, so both close views end here the same way.
        case R.id.close_button:
            closeActivity();
            break;
        case R.id.template_theme_button:
            closeActivity();
            break;
        case R.id.action_button:
            likeImage(imgUrl, this);
            break;
        default:
            break;
        }
    }

}
