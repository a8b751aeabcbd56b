/*
 * Puts the first ad material of a loaded ad bean into the comments screen's ad view. Each guard
 * returns silently: a null bean, a finishing activity, a missing ad view or list view, a null or
 * empty material list, or a null first entry leaves the ad view unchanged. Errors are ignored.
 */
package unnamed;

import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.plutus.core.Constants.ERROR;
import com.tortemex.news2.plutus.core.Constants;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.util.ArrayList;

public final class CommentsAdLoadCallback implements AdCallback {
    public CommentsAdLoadCallback(CommentsActivity paramCommentsActivity) {
        this.activity = paramCommentsActivity;
    }

    public final void onError(Constants.ERROR paramERROR) {
    }

    public final void onSuccess(Object object) {
        PlutusBean parambean = (PlutusBean) object;
        ArrayList localArrayList;
        if (null == parambean)
            return;
        // Skipping a finishing activity avoids touching the views of a screen that is closing.
        if (this.activity.isFinishing())
            return;
        if (null == CommentsActivity.getAdView(this.activity))
            return;
        if (null == CommentsActivity.getListView(this.activity))
            return;
        localArrayList = parambean.getAdMaterials();
        if ((null == localArrayList) || (true == localArrayList.isEmpty()))
            return;
        // Only index 0 is used; any further materials are ignored.
        AdMaterial localAdMaterial = (AdMaterial) localArrayList.get(0);
        if (null == localAdMaterial)
            return;
        CommentsActivity.getAdView(this.activity).setAdMaterial(localAdMaterial);
    }

    final CommentsActivity activity;
}
