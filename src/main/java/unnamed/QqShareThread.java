/*
 * Thread that passes a prepared bundle to the owner's shareHelper for QQ, with a ShareUiListener
 * tagged tenqq. The cast requires the utility's context to be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

final class QqShareThread extends Thread {
    final MultiShareUtil owner;
    final Bundle params;

    QqShareThread(MultiShareUtil owner, Bundle params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void run() {
        owner.shareHelper.shareToQq((Activity) owner.context, params, new ShareUiListener(owner, "tenqq", owner.shareUrl));
    }
}
