/*
 * On click, opens the beauty item popup through ExtensionIntentLauncher with the current item and
 * its id, or an empty id when no item has loaded yet.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.BeautyDetailAcitivty;

public final class BeautyShareClickListener implements View.OnClickListener {

    final BeautyDetailAcitivty activity;

    public BeautyShareClickListener(BeautyDetailAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ExtensionIntentLauncher.openBeautyPopup(activity,
                BeautyDetailAcitivty.getBeautyItem(activity),BeautyDetailAcitivty.getBeautyItem(activity)!=null?BeautyDetailAcitivty.getBeautyItem(activity).getBeautyItemId():"");
    }

}
