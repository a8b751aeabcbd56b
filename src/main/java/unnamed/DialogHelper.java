/*
 * Builds, shows and returns a two-button dialog with a custom layout. The dialog is shown first,
 * then its window content is replaced and sized to four fifths of the shorter screen side. Title,
 * message and button labels come from the arguments; each button wraps the caller's listener,
 * reports the matching DialogInterface button constant, then dismisses. Back presses and outside
 * taps cannot cancel it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import com.tortemex.news2.R;

@SuppressLint("NewApi")
public final class DialogHelper {
	public static AlertDialog createDialog(Context context, String title, String msg,
			String rightButton, String leftButton,
			OnClickListener listener, OnClickListener listener2) {
			
		AlertDialog dialog;
		// The Builder constructor that takes a theme exists only from API 11, so older devices use
		// the default theme.
		if (Build.VERSION.SDK_INT <= 10) {
			dialog = new Builder(context).create();
		} else {
			dialog = new Builder(context, 2131493021).create();
		}
		// The layout is set after show, because AlertDialog installs its own content when it is
		// shown and would replace an earlier one.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_layout);
		// 调整弹窗大小
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int minScreenSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
		// Example: a 1080x1920 screen gives min 1080, so the content is 864 px wide.
		LayoutParams layoutParams = new LayoutParams(minScreenSize * 4 / 5, LayoutParams.WRAP_CONTENT);
		((LinearLayout)window.findViewById(R.id.content_layout)).setLayoutParams(layoutParams);
		TextView tView = (TextView) window.findViewById(R.id.title_tv);
		TextView msgTV = (TextView) window.findViewById(R.id.msg_tv);
		TextView rightTV = (TextView) window.findViewById(R.id.right_btn);
		TextView leftTV = (TextView) window.findViewById(R.id.left_btn);
		// Empty labels or title keep whatever text the layout already defines.
		if (!TextUtils.isEmpty(rightButton)) {
			rightTV.setText(rightButton);
		}
		if (!TextUtils.isEmpty(leftButton)) {
			leftTV.setText(leftButton);
		}
		if (!TextUtils.isEmpty(title)) {
			tView.setText(title);
		}
		if (TextUtils.isEmpty(msg)) {
			msgTV.setVisibility(View.GONE);
		}
		else {
			msgTV.setVisibility(View.VISIBLE);
			msgTV.setText(msg);
		}
		rightTV.setOnClickListener(new PositiveButtonListener(listener, dialog));
		leftTV.setOnClickListener(new NegativeButtonListener(listener2, dialog));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
