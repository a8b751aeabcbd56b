/*
 * Runs the posted dismissal of the popup held by the animation listener.
 */
package unnamed;

final class PopupDismissTask2 implements Runnable {
    final PopupAnimationListener2 listener;

    PopupDismissTask2(PopupAnimationListener2 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.popup.dismiss();
    }
}
