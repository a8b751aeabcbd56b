/*
 * Receives ad responses for the channel's focus-header ad position. onSuccess stores each response
 * with filtered materials in the fragment's adPositionMap, keyed by position id. When that id
 * matches the current channel's ad site, it sorts the filtered materials and, if focus data is
 * loaded, rewrites that data with mergeAdItems and hands it back to the header. Errors are only
 * logged.
 */
package unnamed;

import android.util.Log;

import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelListUnit;
import com.tortemex.news2.plutus.core.Constants;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

final class PlutusAdListener3 implements AdCallback<PlutusBean> {
	final WeMediaChannelFragment owner;
	PlutusAdListener3(WeMediaChannelFragment owner) {
		this.owner = owner;
	}

	/**
	 * 向焦点图数据列表中插入广告数据。
	 * @param data 焦点图数据
	 * @return 插入广告数据后的焦点图data
	 */
	private ChannelListUnit mergeAdItems(ChannelListUnit data) {
		// Reads the bean that onSuccess stored under the channel's ad site just before calling
		// this method.
		PlutusBean bean = (PlutusBean) owner.adPositionMap
				.get(owner.channel.getAdSite());
		Iterator<ChannelItemBean> iterator = data.getItem().iterator();
		// Earlier "ad" items are removed first, so a repeated ad response replaces the ads instead
		// of adding more.
		while (iterator.hasNext()) {
			ChannelItemBean mChannelItemBean = iterator.next();
			String type = mChannelItemBean.getType();
			if ("ad".equals(type)) {
				iterator.remove();
			}
		}
		for (int i = 0; i < bean.getAdMaterials().size(); ++i) {
			AdMaterial material = (AdMaterial) bean.getAdMaterials().get(i);
			// Materials with an empty image URL are skipped, as page parsing also drops focus
			// items without a thumbnail.
			if (material.getImageURL().length() != 0) {
				final ChannelItemBean imgNewsItem = new ChannelItemBean();
				imgNewsItem.setTitle(material.getText());
				imgNewsItem.setThumbnail(material.getImageURL());
				imgNewsItem.setDocumentId(material.getAdAction().getType()
						+ "://" + material.getAdAction().getUrl());
				imgNewsItem.setType("ad");
				imgNewsItem.setPvurls(material.getAdAction().getPvurl());
				imgNewsItem.setAdId(material.getAdId());
				try {
					if (!data.getItem().contains(imgNewsItem)) {
						// An index past the end puts the ad before the last item, or after it when
						// only one item exists: with three items and index 5 it lands at position
						// 2, and with one item at position 1.
						if (material.getAdConditions().getIndex() > data.getItem().size()){
							if (1 == data.getItem().size()){
								data.getItem().add(data.getItem().size(), imgNewsItem);
							}else
								data.getItem().add(data.getItem().size()-1, imgNewsItem);
						} else {
							data.getItem().add(material.getAdConditions().getIndex(),
									imgNewsItem);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return data;
	}

	@Override
	public void onError(Constants.ERROR failType) {
		Log.w("Sdebug", (new StringBuilder())
				.append("HeadChannel.plutusAndroidListener onPostFailed: ")
				.append(failType.toString()).toString());
	}

	@Override
	public void onSuccess(PlutusBean plutusBean) {
		if (plutusBean == null || plutusBean.getAdMaterials() == null
				|| owner.d() == null) {
			return;
		}
		ArrayList<AdMaterial> bitList = plutusBean.getFilteredAdMaterial();
		if (bitList.size() > 0) {
			if (owner.adPositionMap == null)
				owner.adPositionMap = new HashMap<String, PlutusBean>();
			owner.adPositionMap.put(plutusBean.getAdPositionId(), plutusBean);
			if (owner.channel.getAdSite().equals(plutusBean.getAdPositionId())) {
				Collections.sort(bitList, owner.adMaterialComparator);
				if (owner.focusUnit != null) {
					mergeAdItems(owner.focusUnit);
					owner.headImage.setData(owner.focusUnit, owner.channel);
				}
			}
		}
	}
}
