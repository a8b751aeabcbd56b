/*
 * Holds the full city list for ProvinceSwitchActivity; indexOf with a String returns the first
 * position whose name equals it, or -1, while other arguments use ArrayList's normal lookup.
 */
package com.tortemex.news2.activity;

import com.tortemex.news2.bean.IfengProvince;

import java.util.ArrayList;

class ProvinceIndexList extends ArrayList<IfengProvince> {

	final ProvinceSwitchActivity activity;

	ProvinceIndexList(ProvinceSwitchActivity activity) {
		this.activity = activity;
	}

	private static final long serialVersionUID = 1L;

	@Override
	public int indexOf(Object o) { // 按城市名查找
		if (o instanceof String) {
			int r = -1;
			for (int i = 0; i < size(); i++) {
				if (get(i).getName().equals(o)) {
					r = i;
					break;
				}
			}
			return r;
		}
		return super.indexOf(o);
	}
}
