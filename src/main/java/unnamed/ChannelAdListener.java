/*
 * Receives the result of a channel ad request for its fragment. A failure only sets the fragment's
 * adFailed flag. A non-empty result list is wrapped in a ChannelPositionAds helper, which is
 * registered with the fragment as listener, and is then mapped onto and inserted into the
 * fragment's itemBeans.
 */
package unnamed;

import com.tortemex.news2.plutus.core.Constants;
import com.tortemex.news2.util.ChannelPositionAds;

import java.util.List;

final class ChannelAdListener implements AdCallback {
    final ChannelFragment owner;

    ChannelAdListener(ChannelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Constants.ERROR error) {
        owner.adFailed = true;
    }

    @Override
    public void onSuccess(Object object) {
        List result = (List) object;

        // A null or empty list leaves the items untouched, and success never resets adFailed.
        if (result != null && !result.isEmpty()) {
            // Built once from the first non-empty result; later results are not passed in, only
            // adaptAdsToChannelItems and insertAds run again.
            if (owner.channelPositionAds == null) {
                String channelName = (owner.channel != null ? owner.channel.getChannelName() : null);
                owner.channelPositionAds = new ChannelPositionAds(result, channelName);
                owner.channelPositionAds.setListener(owner);
            }
            owner.channelPositionAds.adaptAdsToChannelItems();
            owner.channelPositionAds.insertAds(owner.itemBeans);
        }
    }
}
