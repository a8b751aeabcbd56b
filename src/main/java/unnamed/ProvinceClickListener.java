/*
 * Reports a click on a located-province header row to the adapter's SelectListener with the
 * province captured when the row was built; clicks are dropped while no listener is set.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.bean.IfengProvince;

final class ProvinceClickListener implements View.OnClickListener {

	final ProvinceAdapter adapter;
	final IfengProvince province;

	ProvinceClickListener(ProvinceAdapter adapter, IfengProvince province) {
		this.adapter = adapter;
		this.province = province;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.listener != null)
			adapter.listener.onProvinceSelected(province);
	}
}
