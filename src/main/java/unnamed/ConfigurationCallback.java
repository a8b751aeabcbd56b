/*
 * Decides from a configuration response whether the channel list must be fetched again. When
 * getActivityForAd returns non-null, getActivityForLogin is not finishing, and the response's
 * profile version is above the channel manager's stored server version, it asks the activity to
 * request online channels. Failure and completion do nothing.
 */
package unnamed;

import com.tortemex.news2.bean.ConfigurationInfo;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

public final class ConfigurationCallback implements PageListener2<ConfigurationInfo> {

   final NewsMasterFragmentActivity activity;

   public ConfigurationCallback(NewsMasterFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSuccess(DataRequest<?, ?, ConfigurationInfo> dataRequest) {
      if (null != NewsMasterFragmentActivity.getActivityForAd(this.activity) && !NewsMasterFragmentActivity.getActivityForLogin(this.activity)
            .isFinishing()) {
         ConfigurationInfo configurationInfo = (ConfigurationInfo) dataRequest.getResult();
         // Example: stored version 3 and profile version 4 triggers a request; 4 and 4 does not.
         if (ApiUrls.channelManager.getServerVersion() < configurationInfo.getProfileVersion()) {
            NewsMasterFragmentActivity.requestOnlineChannels(this.activity);
         }
      }
   }

   @Override
   public final void onFailure(DataRequest<?, ?, ConfigurationInfo> datarequest) {
   }

   @Override
   public final void onComplete(DataRequest<?, ?, ConfigurationInfo> datarequest) {
   }
}
