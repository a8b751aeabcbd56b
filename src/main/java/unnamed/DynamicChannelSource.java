/*
 * Supplies the local channel that ChannelLocationCallback registers. It builds a DynamicChannel
 * from the first returned unit and the callback's location, and reports whether the channel is
 * active. Name and statistic id come from the unit, the URL from the location, and position and
 * URL format from ApiUrls.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.DynamicChannel;
import com.tortemex.news2.channel.entity.ChannelListUnits;

import java.net.URLEncoder;

final class DynamicChannelSource implements LocalChannelSource {
    final ChannelLocationCallback callback;
    final ChannelListUnits units;

    DynamicChannelSource(final ChannelLocationCallback callback, final ChannelListUnits units) {
        super();

        this.callback = callback;
        this.units = units;
    }

    @Override
    public final DynamicChannel getDynamicChannel() {
        final String channelName = this.units.get(0).getChannelName();
        final DynamicChannel dynamicChannel = new DynamicChannel();
        final Channel channel = new Channel();
        channel.setChannelName(channelName);
        // Province, city and district are URL-encoded with the platform default charset and filled
        // into the three slots of ApiUrls.cityUrlFormat in that order.
        channel.setChannelUrl(String.format(ApiUrls.cityUrlFormat, URLEncoder.encode(this.callback.location.getProvince()), URLEncoder.encode(this.callback.location.getCity()), URLEncoder.encode(this.callback.location.getDistrict())));
        channel.setStatistic(this.units.get(0).getStaticId());
        channel.setAdSite("");
        dynamicChannel.setChannel(channel);
        dynamicChannel.setPosition(ApiUrls.channelPosition);
        return dynamicChannel;
    }

    @Override
    public final boolean isActivated() {
        // With a receiver present, it is registered for the channel UI update action, that action
        // is broadcast at once, and the app is marked restarting. The result always comes from the
        // restarting flag, so without a receiver it reports whatever the flag already held.
        if (IfengNewsApp.getBroadcastReceiver(this.callback.app) != null) {
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action.com.ifeng.news.updatechannelui");
            this.callback.app.getApplicationContext().registerReceiver(IfengNewsApp.getBroadcastReceiver(this.callback.app), intentFilter);
            final Intent intent = new Intent();
            intent.setAction("action.com.ifeng.news.updatechannelui");
            this.callback.app.sendBroadcast(intent);
            IfengNewsApp.markRestarting(this.callback.app);
        }
        boolean mapCityName = IfengNewsApp.isRestarting(this.callback.app);

        return mapCityName;
    }
}
