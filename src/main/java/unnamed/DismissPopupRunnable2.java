/*
 * When run, dismisses the popup held by its PopupAnimationListener owner.
 */
package unnamed;

final class DismissPopupRunnable2 implements Runnable {

    final PopupAnimationListener owner;

    DismissPopupRunnable2(final PopupAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.popup.dismiss();
    }
}
