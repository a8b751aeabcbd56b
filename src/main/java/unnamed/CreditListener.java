package unnamed;

import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

/**
 * The main screen's daily log-in credit: an update marks the credit as added, and success stores
 * when it was added.
 */
public final class CreditListener implements UpdateCallback {

   final NewsMasterFragmentActivity activity;

   public CreditListener(NewsMasterFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onUpdate(Object obj) {
      // The flag is set only on update.
      PreferenceUtil.saveValue(NewsMasterFragmentActivity.getActivityForUpdate(this.activity), "loginScroeAddedKey", Boolean.valueOf(true));
   }

   @Override
   public final void onFailure(Object obj) {
   }

   @Override
   public final void onSuccess(Object obj) {
      // The time is stored on success, separately from the flag set in onUpdate.
      PreferenceUtil.saveLong(NewsMasterFragmentActivity.getActivityForRestart(this.activity), "loginScroeTimeKey", System.currentTimeMillis());
   }
}
