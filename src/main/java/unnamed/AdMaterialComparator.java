/*
 * Orders ad materials ascending by the index in their ad conditions; the ad callback sorts
 * filtered materials with it.
 */
package unnamed;

import com.tortemex.news2.plutus.core.model.bean.AdMaterial;

import java.util.Comparator;

final class AdMaterialComparator implements Comparator<AdMaterial> {
	final WeMediaChannelFragment owner;
	AdMaterialComparator(WeMediaChannelFragment owner) {
		this.owner = owner;
	}

	@Override
	public int compare(AdMaterial object1, AdMaterial object2) {
		// Negative when object1 comes first, e.g. indexes 1 and 3 give -2.
		return object1.getAdConditions().getIndex()
				- object2.getAdConditions().getIndex();
	}
}
