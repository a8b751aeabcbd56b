/*
 * Handles a click on a channel ad. When the ad has a link with a non-empty url, it opens that link
 * through ExtensionIntentLauncher, passing the channel's statistic as the page reference, and then
 * records an ad action statistic. Clicks on ads without a usable link do nothing and send no
 * statistic.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.bean.ConfigurationInfo.ChannelAdInfo;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.util.StatisticUtil;

import java.util.HashMap;
import java.util.Map;

final class AdClickAction implements AdsCloseCallback {
    final ChannelFragment owner;
    final ChannelAdInfo info;

    AdClickAction(ChannelFragment owner, ChannelAdInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onAdClick() {
        if (info.getLink() != null && !TextUtils.isEmpty(info.getLink().getUrl())) {
            Map<String, Object> param = new HashMap<>();
            param.put("extra.com.ifeng.news2.page.ref", owner.channel.getStatistic());
            ExtensionIntentLauncher.launchExtensionWithParams(
                    owner.getActivity(), info.getLink(), 9, owner.channel, param);
            new ActionStatistic.Builder().
                    addType(StatisticUtil.StatisticRecordAction.ad).builder().runStatistics();
        }
    }
}
