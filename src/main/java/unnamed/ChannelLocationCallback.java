/*
 * Receives the result of a channel request made for a Baidu location. When the result's first unit
 * reports success, it registers a local channel built from that result and location through
 * DynamicChannelSource. Failure and completion are ignored.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.channel.entity.ChannelListUnits;

public final class ChannelLocationCallback implements PageListener2<ChannelListUnits> {
    final IfengNewsApp app;
    final BDLocation location;

    public ChannelLocationCallback(final IfengNewsApp app, final BDLocation bdLocation) {
        super();
        this.app = app;
        this.location = bdLocation;
    }

    @Override
    public final void onSuccess(final DataRequest<?, ?, ChannelListUnits> request) {
        if (request != null) {
            final ChannelListUnits channelListUnits = request.getResult();
            // Only the first unit's success flag decides, and a null request, null result or empty
            // list adds nothing.
            if (channelListUnits != null && channelListUnits.size() > 0) {
                if (channelListUnits.get(0).isSuccess()) {
                    LocalChannelManager.addLocalChannel(this.app.getApplicationContext(), new DynamicChannelSource(this, channelListUnits));
                }
            }
        }
    }

    @Override
    public final void onFailure(final DataRequest<?, ?, ChannelListUnits> request) {
    }

    @Override
    public final void onComplete(final DataRequest<?, ?, ChannelListUnits> request) {
    }
}
