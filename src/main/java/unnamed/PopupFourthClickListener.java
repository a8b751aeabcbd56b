/*
 * Handles the fourth popup item: it dismisses the popup, then passes the pin view and bean to the
 * adapter's action listener as a tread, when a listener is set.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.photo_text_live.entity.PhotoTextNewBean;

final class PopupFourthClickListener implements android.view.View.OnClickListener {
	final PhotoTextAdapter adapter;

	final PopupWindow popup;
	/**
	 * The pin the popup was placed from; through ReplyClickListener this is the row's action bar.
	 */
	final View view;
	final PhotoTextNewBean bean;


	PopupFourthClickListener(PhotoTextAdapter phototextadapter, PopupWindow popupwindow, View view, PhotoTextNewBean photonewbean) {
		super();
		adapter = phototextadapter;
		popup = popupwindow;
		this.view = view;
		bean = photonewbean;

	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		if (adapter.actionListener != null) {
			adapter.actionListener.onTread(view, bean);
		}
	}
}
