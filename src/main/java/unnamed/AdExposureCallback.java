/*
 * Receives the result of an ad request and queues one exposure task with PreCatchManager2 for each
 * returned ad whose conditions match the index given at construction. Each task carries the ad id
 * and the ad's page-view URLs. MasterHandler creates this callback when a channel page is
 * recorded, passing the channel's configured ad index. Errors are ignored.
 */
package unnamed;

import android.util.Log;

import com.tortemex.news2.plutus.core.Constants;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.util.ArrayList;
import java.util.List;

final class AdExposureCallback implements AdCallback {
    /**
     * The index ads are matched against. A value of -1 matches only ads whose own condition index
     * is absent or -1.
     */
    private final int expectedIndex;
    final int index;
    final MasterHandler handler;

    AdExposureCallback(MasterHandler handler, int index) {
        this.handler = handler;
		this.index = index;
        this.expectedIndex = index;
    }

    @Override
    public void onSuccess(Object object) {

        final PlutusBean plutusBean = (PlutusBean) object;
        if (null == plutusBean) {
            return;
        }

        // One try block covers the whole loop, so an exception from any ad is logged and skips
        // every ad after it.
        try {
            // Only the filtered list's size gates the loop; the loop itself walks
            // getAdMaterials().
            if (plutusBean.getFilteredAdMaterial().size() > 0) {
                List<AdMaterial> arrDatas = plutusBean.getAdMaterials();
                for (AdMaterial ad : arrDatas) {
                    // An ad with no conditions, or with condition index -1, matches any callback;
                    // otherwise its index must equal expectedIndex. For example, expected 2
                    // accepts index 2 but not 3.
                    if (null == ad.getAdConditions() || ad.getAdConditions().getIndex() == -1
                            || expectedIndex == ad.getAdConditions().getIndex()) {
                        ArrayList<String> pvurls = ad.getAdAction().getPvurl();
                        ShareParams son = new ShareParams();
                        son.setContent(ad.getAdId());

                        if (null != pvurls && !pvurls.isEmpty()) {
                            son.setImageUrls(pvurls);
                        } else {
                            son.setImageUrls((ArrayList) null);
                        }

                        PreCatchManager2.getInstance().addTask(son);
                    }
                }
            }

        } catch (Exception e) {
            Log.w("ifeng", "exception occurs while sending adv exposure data", e);
        }
    }

    @Override
    public void onError(Constants.ERROR error) {

    }
}
