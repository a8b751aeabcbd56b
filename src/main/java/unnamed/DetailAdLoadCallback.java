/*
 * Puts the first ad material of a loaded ad bean into the detail screen's ad view, stopping
 * silently on a null bean, a finishing activity, a missing ad view or ad container, a null or
 * empty material list, or a null first entry. Errors are ignored.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.plutus.core.Constants.ERROR;
import com.tortemex.news2.plutus.core.Constants;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.util.ArrayList;

public final class DetailAdLoadCallback implements AdCallback {
    public final void onSuccess(Object object) {
        PlutusBean bean;
        ArrayList<AdMaterial> localArrayList;
        AdMaterial localAdMaterial;
        // The result arrives as Object and is cast to PlutusBean; any other type would throw
        // ClassCastException.
        if (null == (bean = (PlutusBean) object))
            return;
        if (this.activity.isFinishing())
            return;
        if (null == DetailActivity.getAdView(this.activity))
            return;
        if (null == DetailActivity.getAdContainer(this.activity))
            return;
        localArrayList = bean.getAdMaterials();
        if ((null == localArrayList) || (true == localArrayList.isEmpty()))
            return;
        if (null == (localAdMaterial = localArrayList.get(0)))
            return;
        DetailActivity.getAdView(this.activity).setAdMaterial(localAdMaterial);
    }

    public final void onError(Constants.ERROR paramERROR) {
    }

    public DetailAdLoadCallback(DetailActivity activity) {
        this.activity = activity;
    }

    final DetailActivity activity;
}
