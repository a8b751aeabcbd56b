/*
 * Runs the share utility's onError step, which composes the SMS text and opens the messaging app.
 */
package unnamed;

final class SmsShareRunnable implements Runnable {
    final ShareHelper util;

    SmsShareRunnable(ShareHelper util) {
        this.util = util;
    }

    @Override
    public final void run() {
        util.shareUtil.onError();
    }
}
