/*
 * Handles the online channel response after a login. When the response carries a non-empty
 * profile, the shared channel manager's order list is updated with it. Otherwise the channel id
 * and name passed in are synced through ChannelUtil. Failure and completion do nothing.
 */
package unnamed;

import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.bean.ChannelOnlineEntity;

public final class ChannelOrderCallback implements PageListener2<ChannelOnlineEntity> {

    final AccountLoginActivity activity;
    final String channelId;
    final String channelName;

    public ChannelOrderCallback(AccountLoginActivity activity,String channelId, String channelName) {
        this.activity = activity;
        this.channelId = channelId;
        this.channelName = channelName;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, ChannelOnlineEntity> request) {
        ChannelOnlineEntity entity = request.getResult();
        // A null profile and an empty profile both fall through to the sync.
        if (entity.getProfile()!=null&&!entity.getProfile().isEmpty()) {
            ApiUrls.channelManager.updateOrderList(entity.getProfile());
        }else {
            ChannelUtil.syncChannelOrder(channelId, channelName);
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, ChannelOnlineEntity> request) {
    }

    @Override
    public final void onComplete(DataRequest<?, ?, ChannelOnlineEntity> request) {
    }

}
