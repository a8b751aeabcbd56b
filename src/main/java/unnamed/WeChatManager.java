package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tortemex.news2.R;

/**
 * WeChat sign-in ("wechat"): it needs WeChat on the phone; without it the user is told so and the
 * sign-in reports onLogout. The bound account lives in ShareAccountStore under "wechat".
 */
public final class WeChatManager implements AuthPlatform {
    private static WeChatManager instance;

    public Activity activity;
    public Context context;
    public LoginListener callback;
    private String appId = "";

    private WeChatManager() {
    }

    /** The one manager; a non-null activity becomes the current one. */
    public static synchronized WeChatManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new WeChatManager();
        }
        if (activity != null) {
            instance.activity = activity;
            instance.context = activity.getApplicationContext();
        }
        return instance;
    }

    @Override
    public void authorize(Activity act, AuthConfig config) {
        getInstance(act);
        callback = config.callbacks;
        if (config.appId != null) {
            appId = config.appId;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isInstalled()) {
            new ShareHintPresenter(context).show(R.string.share_weixin_uninstalled);
        }
        // No sign-in answer can come back from WeChat here, so the attempt ends unbound.
        if (callback != null) {
            callback.onLogout();
        }
    }

    @Override
    public Boolean logout(Activity act) {
        return isAvailable(act);
    }

    @Override
    public void login(Activity act) {
        unbind(act);
    }

    @Override
    public Boolean send(ShareContent content, boolean isNet) {
        return Boolean.FALSE;
    }

    @Override
    public void setShowDialog(boolean show) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void setAutoRetry(boolean retry) {
    }

    @Override
    public Boolean isAvailable(Activity act) {
        getInstance(act);
        return Boolean.valueOf(context != null && ShareAccountStore.getToken(context, "wechat") != null);
    }

    @Override
    public void bind(Activity act, AuthConfig config) {
        authorize(act, config);
    }

    @Override
    public void unbind(Activity act) {
        getInstance(act);
        ShareAccountStore.clear(context, "wechat");
    }
}
