package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tortemex.news2.R;

/**
 * A weibo-style platform ("sina", "tenqt", "tenqz"): binding opens the platform's auth page, which
 * stores the token in ShareAccountStore; sharing posts the pending content with that token.
 * <p>
 * ShareReceiver uses logout(act) to ask whether the account is bound and login(act) to unbind it,
 * so those two answer that way here.
 */
public final class WebAuthPlatform implements AuthPlatform {
    /** Auth pages are started with this code; BaseFragmentActivity hands its results to "sina". */
    public static final int REQUEST_AUTH = 32973;

    final String name;
    final Class<? extends Activity> authPage;
    private Activity activity;
    private boolean showDialog;
    private boolean autoRetry;

    public WebAuthPlatform(String name, Class<? extends Activity> authPage) {
        this.name = name;
        this.authPage = authPage;
    }

    /** The application context, taken from the last activity handed in. */
    private static Context appContext(Activity act) {
        if (act != null) {
            AppContext.context = act.getApplicationContext();
        }
        return AppContext.context;
    }

    @Override
    public void authorize(Activity act, AuthConfig config) {
        activity = act;
        appContext(act);
        act.startActivityForResult(new Intent(act, authPage), REQUEST_AUTH);
    }

    @Override
    public Boolean logout(Activity act) {
        activity = act;
        return isAvailable(act);
    }

    @Override
    public void login(Activity act) {
        unbind(act);
    }

    /**
     * Posts the text (with the link when the text lacks it) and the first picture on a background
     * thread; false when no account is bound.
     */
    @Override
    public Boolean send(ShareContent content, boolean isNet) {
        Context context = appContext(null);
        final String token = context == null ? null : ShareAccountStore.getToken(context, name);
        if (token == null || content == null) {
            return Boolean.FALSE;
        }
        final String status = buildStatus(content);
        final String image = content.imageUrl != null ? content.imageUrl
                : (content.imageUrls != null && !content.imageUrls.isEmpty() ? content.imageUrls.get(0) : null);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                boolean sent = WeiboApi.update(name, token, status, image);
                if (!sent && autoRetry) {
                    sent = WeiboApi.update(name, token, status, image);
                }
                final boolean ok = sent;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onSent(ok);
                    }
                });
            }
        }.start();
        return Boolean.TRUE;
    }

    /** The status text: the share's text, then its link unless the text already holds it. */
    public static String buildStatus(ShareContent content) {
        String text = content.title != null ? content.title : (content.text != null ? content.text : "");
        if (!TextUtils.isEmpty(content.link) && !text.contains(content.link)) {
            text = text.length() == 0 ? content.link : text + " " + content.link;
        }
        return text;
    }

    private void onSent(boolean ok) {
        if (!showDialog) {
            return;
        }
        Toast.makeText(appContext(null), ok ? R.string.send_succeed : R.string.share_fail, Toast.LENGTH_SHORT).show();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void setShowDialog(boolean show) {
        showDialog = show;
    }

    /**
     * The result of an auth page: the pending operation (LoginTracker) goes on once the account is
     * bound, whichever platform's page it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_AUTH) {
            return;
        }
        ShareContent pending = LoginTracker.getShareInfo();
        AuthConfig config = pending.auth;
        if (config == null || config.platform == null) {
            return;
        }
        boolean bound = resultCode == Activity.RESULT_OK && config.platform.isAvailable(null).booleanValue();
        if (bound && "share".equals(config.redirectUrl)) {
            if (config.platform.send(pending, true).booleanValue()) {
                config.platform.setShowDialog(true);
            }
        }
        if (config.callbacks != null) {
            if (bound) {
                config.callbacks.onLogin();
            } else {
                config.callbacks.onLogout();
            }
        }
    }

    @Override
    public void setAutoRetry(boolean retry) {
        autoRetry = retry;
    }

    @Override
    public Boolean isAvailable(Activity act) {
        Context context = appContext(act);
        return Boolean.valueOf(context != null && ShareAccountStore.getToken(context, name) != null);
    }

    @Override
    public void bind(Activity act, AuthConfig config) {
        authorize(act, config);
    }

    @Override
    public void unbind(Activity act) {
        ShareAccountStore.clear(appContext(act), name);
    }
}
