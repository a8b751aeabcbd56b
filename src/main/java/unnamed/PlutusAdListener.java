/*
 * Receives ad results from the Plutus SDK and stores the first material of each known ad position
 * in static fields of ApiUrls. Nine position ids each keep an ad id plus a Gson JSON copy of the
 * material. Four fill categoryAds under short keys, and one keeps the whole material list for feed
 * ads. Errors are only logged.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.plutus.core.Constants.ERROR;
import com.tortemex.news2.plutus.core.Constants;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.util.ArrayList;
import java.util.Iterator;

public final class PlutusAdListener implements AdCallback {
    final IfengNewsApp app;

    public PlutusAdListener(final IfengNewsApp app) {
        super();
        this.app = app;
    }

    @Override
    public final void onError(final Constants.ERROR error) {
        // Nothing is stored on error, so values from an earlier successful load stay in ApiUrls.
        Log.w("Sdebug", "IfengNewsApp.plutusAndroidListener onPostFailed: " + error.toString());
    }

    @Override
    public final void onSuccess(final Object o) {
        final ArrayList<PlutusBean> list;
        // The SDK result must be an ArrayList of PlutusBean; the cast is unchecked.
        list = (ArrayList<PlutusBean>) o;
        if (list == null || list.isEmpty()) {
            return;
        }
        final Iterator<PlutusBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            final PlutusBean bean = iterator.next();
            // A bean counts only if its filtered materials are non-empty. The material used is
            // then element 0 of getAdMaterials, not of the filtered list.
            if (bean != null && bean.getFilteredAdMaterial().size() > 0) {
                final AdMaterial material = bean.getAdMaterials().get(0);
                // Positions match by exact string id and unknown ids are skipped. If one id
                // appears twice in the list, the later bean overwrites the earlier.
                if ("10000001".equals(bean.getAdPositionId())) {
                    ApiUrls.mainAdId = material.getAdId();
                    // Each JSON is a fresh Gson serialisation of the same AdMaterial whose id is
                    // stored beside it, so the pair always describes one material.
                    final Gson mapper = new Gson();
                    ApiUrls.mainAdJson = mapper.toJson(material);
                }
                else if ("10000026".equals(bean.getAdPositionId())) {
                    ApiUrls.secondAdId = material.getAdId();
                    final Gson mapper2 = new Gson();
                    ApiUrls.secondAdJson = mapper2.toJson(material);
                }
                else if ("10000021".equals(bean.getAdPositionId())) {
                    ApiUrls.thirdAdId = material.getAdId();
                    final Gson mapper3 = new Gson();
                    ApiUrls.thirdAdJson = mapper3.toJson(material);
                }
                else if ("10000083".equals(bean.getAdPositionId())) {
                    ApiUrls.fourthAdId = material.getAdId();
                    final Gson mapper4 = new Gson();
                    ApiUrls.fourthAdJson = mapper4.toJson(material);
                }
                else if ("10000067".equals(bean.getAdPositionId())) {
                    ApiUrls.fifthAdId = material.getAdId();
                    final Gson mapper5 = new Gson();
                    ApiUrls.fifthAdJson = mapper5.toJson(material);
                }
                else if ("10000046".equals(bean.getAdPositionId())) {
                    ApiUrls.sixthAdId = material.getAdId();
                    final Gson mapper6 = new Gson();
                    ApiUrls.sixthAdJson = mapper6.toJson(material);
                }
                else if ("10000075".equals(bean.getAdPositionId())) {
                    ApiUrls.seventhAdId = material.getAdId();
                    final Gson mapper7 = new Gson();
                    ApiUrls.seventhAdJson = mapper7.toJson(material);
                }
                else if ("10000224".equals(bean.getAdPositionId())) {
                    ApiUrls.eighthAdId = material.getAdId();
                    final Gson mapper8 = new Gson();
                    ApiUrls.eighthAdJson = mapper8.toJson(material);
                }
                else if ("10000223".equals(bean.getAdPositionId())) {
                    ApiUrls.ninthAdId = material.getAdId();
                    final Gson mapper9 = new Gson();
                    ApiUrls.ninthAdJson = mapper9.toJson(material);
                }
                else if ("10000122".equals(bean.getAdPositionId())) {
                    // Category slots key the material by a short channel code, and a repeat put
                    // replaces the previous entry.
                    ApiUrls.categoryAds.put("sy", material);
                }
                else if ("10000123".equals(bean.getAdPositionId())) {
                    ApiUrls.categoryAds.put("ent", material);
                }
                else if ("10000124".equals(bean.getAdPositionId())) {
                    ApiUrls.categoryAds.put("finance", material);
                }
                else if ("10000125".equals(bean.getAdPositionId())) {
                    ApiUrls.categoryAds.put("mil", material);
                }
                else if ("10000213".equals(bean.getAdPositionId())) {
                    // The feed position keeps the bean's whole material list rather than one
                    // element.
                    ApiUrls.feedAdMaterials = bean.getAdMaterials();
                }
            }
        }
    }
}
