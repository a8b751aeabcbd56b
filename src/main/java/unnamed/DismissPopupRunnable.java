/*
 * Dismisses the popup held by a CommentsAnimationEndListener when run, reading it through that
 * listener.
 */
package unnamed;

final class DismissPopupRunnable implements Runnable {
    public final void run() {
        this.listener.popup.dismiss();
    }

    DismissPopupRunnable(CommentsAnimationEndListener listener) {
        this.listener = listener;
    }

    final CommentsAnimationEndListener listener;
}
