// Stand-in for the Tencent (QQ) SDK's share entry (shareToQQ, shareToQzone): no QQ can be reached, so each share reports cancelled.
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The listener hears onCancel() on the main thread, as when the user backs out of QQ.
 */
public class QqAuth {
    final String appId;

    public QqAuth(String appId) {
        this.appId = appId;
    }

    public void shareToQq(Activity activity, Bundle params, IUiListener listener) {
        cancel(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        cancel(listener);
    }

    private static void cancel(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
