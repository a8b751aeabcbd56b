/*
 * Stores login credentials returned for the master activity. When getActivityForShare returns
 * non-null, getActivityForCredit is not finishing and a request is present, it saves the
 * UserLoginBean with the application context through AccountLoginActivity.saveUserCredit. It then
 * calls CollectionManager.syncIfNeeded. Failure and completion do nothing.
 */
package unnamed;

import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.bean.UserLoginBean;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

public final class LoginCallback implements PageListener2<UserLoginBean> {

   final NewsMasterFragmentActivity activity;

   public LoginCallback(NewsMasterFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSuccess(DataRequest<?, ?, UserLoginBean> dataRequest) {
      if (null != NewsMasterFragmentActivity.getActivityForShare(this.activity)
            && !NewsMasterFragmentActivity.getActivityForCredit(this.activity).isFinishing() && null
            != dataRequest) {
         UserLoginBean userLoginBean = (UserLoginBean) dataRequest.getResult();
         AccountLoginActivity.saveUserCredit(this.activity.getApplicationContext(), userLoginBean);
         CollectionManager.syncIfNeeded();
      }
   }

   @Override
   public final void onFailure(DataRequest<?, ?, UserLoginBean> datarequest) {
   }

   @Override
   public final void onComplete(DataRequest<?, ?, UserLoginBean> datarequest) {
   }
}
