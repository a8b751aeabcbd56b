package unnamed;

import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

public final class LoginScoreCallback implements UpdateCallback {

   final NewsMasterFragmentActivity activity;

   public LoginScoreCallback(NewsMasterFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onUpdate(Object obj) {
      // The flag is set only on update.
      PreferenceUtil.saveValue(NewsMasterFragmentActivity.getActivityForUpdate(this.activity), "loginScroeAddedKey", Boolean.valueOf(true));
   }

   @Override
   public final void onError(Object obj) {
   }

   @Override
   public final void onFinish(Object obj) {
      // The time is stored on finish, separately from the flag set in onUpdate.
      PreferenceUtil.saveLong(NewsMasterFragmentActivity.getActivityForRestart(this.activity), "loginScroeTimeKey", System.currentTimeMillis());
   }
}
