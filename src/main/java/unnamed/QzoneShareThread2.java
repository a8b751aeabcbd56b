/*
 * Runs a Qzone share off the calling thread by passing the owning share object's context and
 * bundle to shareToQzone, with a "tenqz" listener.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

final class QzoneShareThread2 extends Thread {
    final MultiShareUtil2 shareUtil;
    final Bundle bundle;

    QzoneShareThread2(MultiShareUtil2 shareUtil, Bundle bundle) {
        super();
        this.shareUtil = shareUtil;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        // The context is cast to Activity, so this fails if the share object holds some other
        // Context.
        shareUtil.shareHelper.shareToQzone((Activity) shareUtil.context, bundle, new ShareUiListener(shareUtil, "tenqz", shareUtil.shareUrl));
    }
}
