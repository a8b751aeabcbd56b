/*
 * Dismisses the popup held by the given PopupFadeOutListener, which posts this runnable when its
 * fade animation ends.
 */
package unnamed;

final class PopupDismissRunnable implements Runnable {

    final PopupFadeOutListener listener;

    PopupDismissRunnable(PopupFadeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.popup.dismiss();
    }
}
