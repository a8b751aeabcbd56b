/*
 * Posted task that dismisses the popup held by its DismissAnimationListener when run.
 */
package unnamed;

final class DismissRunnable implements Runnable {
    final DismissAnimationListener listener;

    DismissRunnable(final DismissAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.popupWindow.dismiss();
    }
}
