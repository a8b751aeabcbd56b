/*
 * Runnable that dismisses the like popup held by its LikeAnimationListener.
 */
package unnamed;

// popup消失任务
final class PopupDismissTask implements Runnable {
    final LikeAnimationListener listener;

    PopupDismissTask(LikeAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.popup.dismiss();
    }
}
