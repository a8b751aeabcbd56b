/*
 * Shows custom centred toasts through one lazily created instance bound to the application
 * context. A single Toast object is kept and reused. Each show method inflates a fresh layout,
 * fills it, sets it as that toast's view and shows it, so a later call replaces what the shared
 * toast displays. Sizes are fixed once in the constructor as fractions of screen width.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;

/**
 * Toast复用工具类
 */
public final class ToastHelper {

	/**
	 * Created on the first getInstance call; later calls return the same object.
	 */
	private static ToastHelper instance = null;

	private Toast toast;

	private Context context;

	private LayoutInflater inflater;

    /**
     * Minimum size for the title-and-subtitle toasts, set from screen width in the constructor.
     */
    private int minWidth = 0;
    private int minHeight = 0;
    /**
     * Fixed width for the icon-with-text and three-text toasts.
     */
    private int toastWidth = 0;

	private ToastHelper(Context context) {
		this.context = context;
		this.toast = new Toast(context);
		this.inflater = LayoutInflater.from(context);

        // For a 1000 px wide screen this gives minWidth 600, minHeight 177 and toastWidth 416,
        // since the casts truncate.
        this.minWidth = (int) (ScreenUtil.getScreenWidth(context) * 0.6);
        this.minHeight = (int) (ScreenUtil.getScreenWidth(context) * 0.17777777777777778);
        this.toastWidth = (int) (ScreenUtil.getScreenWidth(context) * 0.41666666666666663);
	}

	public static ToastHelper getInstance() {
		if (instance == null) {
			instance = new ToastHelper(IfengNewsApp.getInstance());
		}

		return instance;
	}

	/**
	 * 显示包含文字的toast
	 * 
	 * @param textStr
	 *            文字
	 */
	public void showText(String textStr) {
		// Inflated with no parent, so the root's layout_ attributes from XML are not applied.
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.widget_toast_icon_text, null);
		// Padding is in raw pixels, not density-scaled.
		layout.setPadding(30, 25, 30, 25);

		ImageView icon = (ImageView) layout.findViewById(R.id.iv_toast_icon);
		TextView text = (TextView) layout.findViewById(R.id.tv_toast_text);
		// The layout includes an icon; it is hidden here because only text is shown.
		icon.setVisibility(View.GONE);
		text.setText(textStr);

		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		// Each call resets duration, view and gravity, since the same Toast object carries
		// whatever the previous call set.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Like showText, but with a caller-given minimum size in pixels and the layout's own padding.
	 */
	public void showTextWithSize(String textStr, int width, int height) {
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.widget_toast_icon_text, null);
		
		layout.setMinimumWidth(width);
		layout.setMinimumHeight(height);
		
		ImageView icon = (ImageView) layout.findViewById(R.id.iv_toast_icon);
		TextView text = (TextView) layout.findViewById(R.id.tv_toast_text);
		icon.setVisibility(View.GONE);
		text.setText(textStr);

		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}


	/**
	 * 显示包含文字和图标的toast
	 * 
	 * @param iconResId
	 *            图标资源id
	 * @param textStr
	 *            文字消息
	 */
	public void showIconWithText(int iconResId, String textStr) {
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.widget_toast_text_width, null);
        // The width is fixed to toastWidth on both the layout and the TextView, so the text box
        // has the same fixed width.
        layout.setLayoutParams(new LinearLayout.LayoutParams(this.toastWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		ImageView icon = (ImageView) layout.findViewById(R.id.iv_toast_icon2);
		TextView text = (TextView) layout.findViewById(R.id.tv_toast_text2);

        text.setWidth(this.toastWidth);

		// An icon id of 0 hides the icon, and an empty or null text hides the text view, so the
		// toast can show either one alone.
		if (iconResId == 0) {
			icon.setVisibility(View.GONE);
		} else {
			icon.setBackgroundResource(iconResId);
		}

		if (TextUtils.isEmpty(textStr)) {
			text.setVisibility(View.GONE);
		} else {
			text.setText(textStr);
		}

		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * show and showTip both delegate unchanged to showIconWithTitleAndSubtitleRes.
	 */
	public void show(int iconResId, int titleResId, int subtitleResId) {
		showIconWithTitleAndSubtitleRes(iconResId, titleResId, subtitleResId);
	}

	public void showTip(int iconResId, int titleResId, int subtitleResId) {
		showIconWithTitleAndSubtitleRes(iconResId, titleResId, subtitleResId);
	}

	/**
	 * Same layout as showIconWithTitleAndSubtitle, but the texts come from string resource ids;
	 * unlike showIconWithText, neither text is hidden.
	 */
	public void showIconWithTitleAndSubtitleRes(int iconResId, int titleResId,
			int subtitleResId) {
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.widget_toast_icon_title_text, null);

        layout.setMinimumWidth(this.minWidth);
        layout.setMinimumHeight(this.minHeight);

		ImageView icon = (ImageView) layout.findViewById(R.id.iv_toast_icon3);
		TextView textTitle = (TextView) layout
				.findViewById(R.id.tv_toast_title);
		TextView textSubtitle = (TextView) layout
				.findViewById(R.id.tv_toast_subtitle);
		
		((ImageView) layout.findViewById(R.id.tv_toast_line)).getBackground().setAlpha(220);
		
		LinearLayout titleLayout = (LinearLayout) layout.findViewById(R.id.layout_toast_title);
		LinearLayout subtitleLayout = (LinearLayout) layout.findViewById(R.id.layout_toast_subtitle);
		
		// Alpha 220 of 255 makes the title and subtitle backgrounds, like the divider above,
		// slightly translucent.
		titleLayout.getBackground().setAlpha(220);
		subtitleLayout.getBackground().setAlpha(220);

		if (iconResId == 0) {
			icon.setVisibility(View.GONE);
		} else {
			icon.setBackgroundResource(iconResId);
		}

		textTitle.setText(titleResId);
		textSubtitle.setText(subtitleResId);

		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/**
	 * String variant of the resource-based method above; null or empty strings are set as they
	 * are, leaving both rows visible.
	 */
	public void showIconWithTitleAndSubtitle(int iconResId, String title,
			String subtitle) {
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.widget_toast_icon_title_text, null);

        layout.setMinimumWidth(this.minWidth);
        layout.setMinimumHeight(this.minHeight);

		ImageView icon = (ImageView) layout.findViewById(R.id.iv_toast_icon3);
		TextView textTitle = (TextView) layout.findViewById(R.id.tv_toast_title);
		TextView textSubtitle = (TextView) layout.findViewById(R.id.tv_toast_subtitle);
		
		((ImageView) layout.findViewById(R.id.tv_toast_line)).getBackground().setAlpha(220);
		
		LinearLayout titleLayout = (LinearLayout) layout.findViewById(R.id.layout_toast_title);
		LinearLayout subtitleLayout = (LinearLayout) layout.findViewById(R.id.layout_toast_subtitle);
		
		titleLayout.getBackground().setAlpha(220);
		subtitleLayout.getBackground().setAlpha(220);
		
		if (iconResId == 0) {
			icon.setVisibility(View.GONE);
		} else {
			icon.setBackgroundResource(iconResId);
		}

		textTitle.setText(title);
		textSubtitle.setText(subtitle);

		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}


	/**
	 * Uses toastWidth and a long duration. Empty or null parts become empty text, and a non-empty
	 * center is prefixed with "+ ", so "5" shows as "+ 5".
	 */
	public void showThreeTexts(String top, String center, String bottom) {
		LinearLayout layout = (LinearLayout) inflater
                .inflate(R.layout.widget_toast_text_with_large_center, null);

        layout.setLayoutParams(new LinearLayout.LayoutParams(this.toastWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView tvTop = (TextView) layout.findViewById(R.id.tv_toast_top);
		TextView tvCenter = (TextView) layout.findViewById(R.id.tv_toast_center);
		TextView tvBottom = (TextView) layout.findViewById(R.id.tv_toast_bottom);

        tvTop.setText(TextUtils.isEmpty(top) ? "" : top);
		tvCenter.setText(TextUtils.isEmpty(center) ? "" : "+ " + center);
		tvBottom.setText(TextUtils.isEmpty(bottom) ? "" : bottom);

		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
