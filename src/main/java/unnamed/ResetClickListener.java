/*
 * Restores the default hint text on a hint-row click, then calls onReset; headerHint must already
 * be set.
 */
package unnamed;

import android.view.View;
import com.tortemex.news2.R;

final class ResetClickListener implements View.OnClickListener {

	final ProvinceAdapter adapter;

	ResetClickListener(ProvinceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.headerHint.setText(R.string.province_default_hint);
		if (adapter.listener != null)
			adapter.listener.onReset();
	}
}
