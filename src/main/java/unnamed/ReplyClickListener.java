/*
 * Opens the row's popup menu when the action bar is tapped. The action bar is the pin that
 * positions the popup, and the row view is the parent it is shown in. The bean is the one bound
 * when this listener was made.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.photo_text_live.entity.PhotoTextNewBean;

final class ReplyClickListener implements View.OnClickListener {
	final PhotoTextAdapter adapter;

	final PhotoTextViewHolder holder;
	final PhotoTextNewBean bean;
	final View view;

	ReplyClickListener(PhotoTextAdapter phototextadapter, PhotoTextViewHolder phototextviewholder, View view, PhotoTextNewBean photonewbean) {
		super();
		adapter = phototextadapter;
		holder = phototextviewholder;
		this.view = view;
		bean = photonewbean;
	}

	@Override
	public void onClick(View v) {
		adapter.showPopupMenu(holder.actionBar, view, bean);
	}
}
