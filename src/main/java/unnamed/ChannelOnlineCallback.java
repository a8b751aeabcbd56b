/*
 * Handles the answer to an online channel-list request for the master activity. onComplete clears
 * the result when it is null, empty, or its version is not above the channel manager's stored
 * server version. onSuccess merges the returned channels into the manager's full and ordered
 * lists, stores the new version and refreshes the channel pages.
 */
package unnamed;

import com.tortemex.news2.bean.ChannelOnlineEntity;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

import java.util.ArrayList;

public final class ChannelOnlineCallback implements PageListener2<ChannelOnlineEntity> {

   final NewsMasterFragmentActivity activity;

   public ChannelOnlineCallback(NewsMasterFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSuccess(DataRequest<?, ?, ChannelOnlineEntity> dataRequest) {
      // Works only when getActivityForSearch returns non-null and getActivityForSplash is not
      // finishing; otherwise the response is dropped.
      if (null != NewsMasterFragmentActivity.getActivityForSearch(this.activity)
            && !NewsMasterFragmentActivity.getActivityForSplash(this.activity)
                                     .isFinishing()) {
         ChannelOnlineEntity channelOnlineEntity = (ChannelOnlineEntity) dataRequest.getResult();
         ArrayList<String> arrayList = ApiUrls.channelManager.getVersionAllChannels();
         // The default channels are appended to the entity's more list, so the full-list
         // comparison below sees both sets; this changes the returned entity itself.
         channelOnlineEntity.getMore()
                            .addAll(channelOnlineEntity.getDefaultChannel());
         ArrayList<String> arrayList1 = ApiUrls.channelManager.compareWithList(arrayList, channelOnlineEntity.getMore());
         ApiUrls.channelManager.setVersionALLChannels(arrayList1);
         ArrayList<String> arrayList2 = ApiUrls.channelManager.getVersionOrderChannels();
         // The ordered list is compared only against the default channels, not the merged more
         // list.
         ArrayList<String> arrayList3 = ApiUrls.channelManager.compareWithOrder(arrayList2, channelOnlineEntity.getDefaultChannel());
         ApiUrls.channelManager.setVersionOrderChannels(arrayList3);
         // The version is stored after both lists, so onComplete rejects later responses at or
         // below it. Example: stored 5 and response 5 clears the result.
         ApiUrls.channelManager.setServerVersion(channelOnlineEntity.getVersion());
         NewsMasterFragmentActivity.refreshChannelPagesFor(this.activity);
         // The tip is shown only when newChannels still holds entries after the refresh.
         if (!ApiUrls.newChannels.isEmpty()) {
            NewsMasterFragmentActivity.showDropdownTip(this.activity);
         }
      }
   }

   @Override
   public final void onFailure(DataRequest<?, ?, ChannelOnlineEntity> datarequest) {
   }

   @Override
   public final void onComplete(DataRequest<?, ?, ChannelOnlineEntity> datarequest) {
      ChannelOnlineEntity obj = (ChannelOnlineEntity) datarequest.getResult();
      if (null == obj || obj.isEmpty() || ApiUrls.channelManager.getServerVersion() >= obj.getVersion()) {
         datarequest.setResult(null);
      }
   }
}
