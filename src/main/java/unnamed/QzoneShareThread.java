/*
 * Thread that passes the Qzone bundle built in onStart to the owner's shareHelper, with a
 * ShareUiListener tagged tenqz. The cast requires an Activity context.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

final class QzoneShareThread extends Thread {
    final MultiShareUtil owner;
    final Bundle params;

    QzoneShareThread(MultiShareUtil owner, Bundle params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void run() {
        owner.shareHelper.shareToQzone((Activity) owner.context, params,
                new ShareUiListener(owner, "tenqz", owner.shareUrl));
    }
}
