/*
 * Receives province adapter clicks: a located province, a recent keyword, or a hint reset.
 */
package unnamed;

import com.tortemex.news2.bean.IfengProvince;

public abstract interface SelectListener {

	public abstract void onProvinceSelected(IfengProvince province);

	public abstract void onKeywordSelected(String keyword);
	
	public abstract void onReset();
}
