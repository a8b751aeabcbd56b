package unnamed;

import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

public final class UpgradeCheckCallback implements UpdateCallback {

   final NewsMasterFragmentActivity activity;

   public UpgradeCheckCallback(NewsMasterFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onUpdate(Object obj) {
      // The upgrade check is marked done only when onUpdate arrives. Errors and finish leave it
      // unset.
      PreferenceUtil.saveValue(NewsMasterFragmentActivity.getActivityForDialog(this.activity), "upgradeCheckedKey", Boolean.valueOf(true));
   }

   @Override
   public final void onError(Object obj) {
   }

   @Override
   public final void onFinish(Object obj) {
   }
}
