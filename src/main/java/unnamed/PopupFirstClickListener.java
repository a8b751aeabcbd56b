/*
 * Handles the first popup item: it dismisses the popup, then asks the adapter's action listener,
 * if one is set, to open the bean's detail.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.tortemex.news2.photo_text_live.entity.PhotoTextNewBean;

final class PopupFirstClickListener implements android.view.View.OnClickListener {
	final PhotoTextAdapter adapter;

	final PopupWindow popup;
	final PhotoTextNewBean bean;

	PopupFirstClickListener(PhotoTextAdapter phototextadapter, PopupWindow popupwindow, PhotoTextNewBean photonewbean) {
		super();
		adapter = phototextadapter;
		popup = popupwindow;
		bean = photonewbean;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		// The adapter field is read at click time, not at construction.
		if (adapter.actionListener != null) {
			adapter.actionListener.onOpenDetail(bean);
		}
	}
}
