/*
 * Dismisses the popup window held by its owning PopupDismissListener when run.
 */
package unnamed;

/**
 * 退出弹出框
 */
final class PopupDismissRunnable3 implements Runnable{
	final PopupDismissListener owner;
	PopupDismissRunnable3(PopupDismissListener popUpListener) {
		owner = popUpListener;
	}

	public final void run() {
		owner.window.dismiss();
	}
}
