package com.tortemex.news2.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The page WeChat opens to hand back the result of a share. WeChat's SDK is not rebuilt here, so
 * no result ever comes: the page closes at once.
 */
public class WXEntryActivity extends Activity {
    /** The screen that started the last WeChat web-page share. */
    public static Context shareContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
