/*
 * When run, dismisses the popup held by the given PopupDismissAnimationListener; that listener
 * posts it from onAnimationEnd.
 */
package unnamed;

final class PopupDismissRunnable2 implements Runnable {
    PopupDismissRunnable2(PopupDismissAnimationListener holder) {
        this.holder = holder;
    }

    final PopupDismissAnimationListener holder;

    @Override
    public final void run() {
        holder.popup.dismiss();
    }
}
