package com.tortemex.share.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import unnamed.AuthConfig;
import unnamed.LoginTracker;
import unnamed.ShareAccountStore;
import unnamed.TenqtAuthCallback;
import unnamed.TencentShareSession;

/**
 * Tencent weibo's sign-in: asks the SDK for a token (TenqtAuthCallback stores it under "tenqt"),
 * then, when the SDK answers, closes with RESULT_OK when a token is stored.
 */
public class TenqtAuthoActivity extends Activity {
    private boolean authorized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authorized = true;
        AuthConfig config = LoginTracker.entries.get("tenqt");
        TencentShareSession.requestAccessToken(config != null ? config.appId : "", config != null ? config.appSecret : "",
                new TenqtAuthCallback(this));
    }

    public static void showResult(TenqtAuthoActivity activity) {
        activity.authorized = activity.authorized && ShareAccountStore.getToken(activity, "tenqt") != null;
        Toast.makeText(activity, activity.authorized ? "授权成功！" : "授权失败，请稍后重试！", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    public static Context getActivityContext(TenqtAuthoActivity activity) {
        return activity;
    }

    public static void setAuthorized(TenqtAuthoActivity activity, boolean authorized) {
        activity.authorized = authorized;
    }

    @Override
    public void finish() {
        setResult(authorized ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("platform", "tenqt"));
        super.finish();
    }
}
