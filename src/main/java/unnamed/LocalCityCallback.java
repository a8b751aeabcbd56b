/*
 * Handles a local-city channel lookup. On success it takes the first unit of the result. If that
 * unit reports success and its channel name differs from the dynamic channel's current name, it
 * asks the activity to show the local-city dialog with that name, the stored name and the unit's
 * static id.
 */
package unnamed;

import android.content.Context;

import com.tortemex.news2.channel.entity.ChannelListUnits;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

public final class LocalCityCallback implements PageListener2<ChannelListUnits> {

   final Context context;

   final String  name;

   public LocalCityCallback(Context context, String s) {
      this.context = context;
      this.name = s;
   }

   @Override
   public final void onSuccess(DataRequest<?, ?, ChannelListUnits> dataRequest) {
      if (null != dataRequest) {
         ChannelListUnits obj = (ChannelListUnits) dataRequest.getResult();
         if (null != obj) {
            int i = obj.size();
            // size is checked first so get(0) is never reached on an empty list. Equal names mean
            // no change, so no dialog is shown.
            if (0 < i && obj.get(0).isSuccess() && !ApiUrls.channelManager.getDynamicChannel().getChannel()
                  .getChannelName()
                  .equals(obj.get(0).getChannelName())) {
               NewsMasterFragmentActivity.showLocalCityDialog(this.context, obj.get(0).getChannelName(), this.name, obj.get(0).getStaticId());
            }
         }
      }
   }

   @Override
   public final void onFailure(DataRequest<?, ?, ChannelListUnits> datarequest) {
   }

   @Override
   public final void onComplete(DataRequest<?, ?, ChannelListUnits> datarequest) {
   }
}
