/*
 * Runs a QQ share off the calling thread by passing the owning share object's context and the
 * prepared bundle to shareToQq, with a "tenqq" listener.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

final class QqShareThread2 extends Thread {
    final MultiShareUtil2 shareUtil;
    final Bundle bundle;

    QqShareThread2(MultiShareUtil2 shareUtil, Bundle bundle) {
        super();
        this.shareUtil = shareUtil;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        // The context is cast to Activity, so this fails if the share object holds some other
        // Context.
        shareUtil.shareHelper.shareToQq((Activity) shareUtil.context, bundle, new ShareUiListener(shareUtil, "tenqq", shareUtil.shareUrl));
    }
}
