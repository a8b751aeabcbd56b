/*
 * Orders ad materials by ascending ad-condition index, so the lowest index sorts first; the
 * fragment passed in is only stored.
 */
package unnamed;

import com.tortemex.news2.plutus.core.model.bean.AdMaterial;

import java.util.Comparator;

final class AdMaterialIndexComparator implements Comparator<AdMaterial> {
	final ChannelFragment fragment;

	AdMaterialIndexComparator(ChannelFragment fragment) {
		this.fragment = fragment;
	}

	public final int compare(AdMaterial lhs, AdMaterial rhs) {
		return lhs.getAdConditions().getIndex()
				- rhs.getAdConditions().getIndex();
	}

}
