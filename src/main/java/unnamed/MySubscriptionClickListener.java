/*
 * Click handler for item 0 of the fragment's channel header. It records the msub statistics
 * action, then opens the my-subscriptions screen, passing the channel's statistic tag as the
 * referring page, or the zmt page type when no channel is set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.activity.MySubscriptionNewActivity;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;

final class MySubscriptionClickListener implements View.OnClickListener {

    final WeMediaChannelFragment owner;

    MySubscriptionClickListener(WeMediaChannelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    	new ActionStatistic.Builder()
		.addType(StatisticRecordAction.msub)
		.builder().runStatistics();
        Intent intent = new Intent(owner.d(), MySubscriptionNewActivity.class);
        if (owner.channel != null) {
			intent.putExtra("ifeng.page.attribute.ref", owner.channel.getStatistic());
		} else {
			intent.putExtra("ifeng.page.attribute.ref", StatisticPageType.zmt.toString());
		}
        owner.a(intent);
        // overridePendingTransition takes enter and exit animation resource ids;
        // SubscriptionsClickListener passes the same pair.
        owner.d().overridePendingTransition(2130968584, 2130968587);
    }
}
