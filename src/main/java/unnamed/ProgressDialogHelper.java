/*
 * Shares one lazily created helper wrapping a single loading ProgressDialog. show and dismiss do
 * nothing until init builds the dialog, and each init replaces it with one tied to the given
 * context. show skips a dialog already showing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import com.tortemex.news2.R;

public final class ProgressDialogHelper {
	private static ProgressDialogHelper instance;
	public boolean cancelable;

	public static ProgressDialogHelper getInstance() {
		if (instance == null) {
			instance = new ProgressDialogHelper();
		}
		return instance;
	}

	private ProgressDialog dialog;

	private ProgressDialogHelper() {
	}

	public final void init(Context context) {
		dialog = new ProgressDialog(context);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage(context.getResources().getString(R.string.loading));
	}

	public final void show() {
		if ((dialog != null) && (!dialog.isShowing())) {
			dialog.show();
		}
	}

	public final void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
