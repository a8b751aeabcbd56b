/*
 * Item click handler for a list on the share editing screen; only the first row reacts, by marking
 * its view selected, and other positions do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tortemex.share.activity.EditShareActivity;

/**
 * 列表
 */
public final class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final EditShareActivity activity;

	public ShareItemClickListener(EditShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		switch (position) {
			case 0:
				view.setSelected(true);
				break;
		}
	}
}
