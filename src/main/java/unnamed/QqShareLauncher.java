/*
 * Thread that runs the share utility's onCancel step, which prepares the QQ share and starts its
 * own thread.
 */
package unnamed;

final class QqShareLauncher extends Thread {
    final ShareHelper helper;

    QqShareLauncher(ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        helper.shareUtil.onCancel();
    }
}
