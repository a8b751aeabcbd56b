/*
 * Merges ad results into the slide screen's recommendation list. Each ad position with materials
 * adds at most one ad item, at a fixed index for its position ID.
 */
package unnamed;

import android.util.Log;

import com.tortemex.news2.activity.SlideActivity;
import com.tortemex.news2.bean.RecommendItem;
import com.tortemex.news2.plutus.core.Constants;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.util.ArrayList;

/**
* <!--广告回调 -->
*/
public final   class PlutusAdHandler implements AdCallback {
	final SlideActivity activity;
	public PlutusAdHandler(SlideActivity activity) {
		this.activity=activity;
	}

	 /**
	  * Builds items from the bean's materials in order and inserts the first one the list lacks,
	  * then stops. A null list or bean does nothing.
	  */
	 private  static   void addAdsToList(ArrayList<RecommendItem> list, PlutusBean data, int location) {
			if(list==null||data==null){
				return;
			}
			for(int i=0; i < data.getAdMaterials().size(); i++) {
				AdMaterial adData = data.getAdMaterials().get(i);
				RecommendItem item = new RecommendItem();
				item.setAdId(adData.getAdId());
				item.setTitle(adData.getText());
				item.setThumbnail(adData.getImageURL());
				item.setDocumentId(adData.getAdAction().getType() + "://" + adData.getAdAction().getUrl());
				item.setType("ad");
				item.setPvurls(adData.getAdAction().getPvurl());
				// The ad goes at location when the list has more than location items, otherwise at
				// the end. With location 3, a list of 5 gets it at index 3 and a list of 3 gets it
				// appended.
				if(list.size() >= location + 1) {
					// Duplicate detection relies on RecommendItem's equals.
					if (!list.contains(item)) {
						list.add(location, item);
						return;
					} else {
						continue;
					}
				} else {
					if (!list.contains(item)) {
						list.add(list.size(), item);
						return;
					} else {
						continue;
					}
				}
			}
		}
	@Override
	public void onError(Constants.ERROR error) {
		Log.w("Sdebug", "HeadChannel.plutusAndroidListener onPostFailed: " + error.toString());
		
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object adData) {
		// The result is cast to a list of beans; a null or empty list is ignored.
		ArrayList<PlutusBean> ads = (ArrayList<PlutusBean>)adData;
		if(ads==null||ads.isEmpty()){
			return;}
		for(PlutusBean bean : ads) {
			ArrayList<AdMaterial> materials = bean.getAdMaterials();
			if(bean.getAdMaterials() == null||materials.isEmpty()) continue;
			// The two position IDs map to indexes 3 and 4; other positions are skipped.
			if("10000128".equals(bean.getAdPositionId())) {
				PlutusAdHandler.addAdsToList(SlideActivity.getRecommendList(activity), bean, 3);
			}else if("10000129".equals(bean.getAdPositionId())) {
				 PlutusAdHandler.addAdsToList( SlideActivity.getRecommendList(activity), bean, 4);
			 }
		}
	}

}
