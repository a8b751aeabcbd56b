/*
 * Handles taps on the recommend list's inline header when the device is online and nothing is
 * already loading. It sets the loading flag and schedules message 400 a second later to clear it.
 * It then resets the list and refresh flag, forces an online load, and records a statistic. It
 * acts on the adapter's fragment rather than its own fragment field.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.fragment.RecommendChannelFragment;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;

final class HeaderClickListener implements View.OnClickListener {
    final RecommendChannelAdapter adapter;
    final RecommendChannelFragment fragment;

    HeaderClickListener(final RecommendChannelAdapter adapter, final RecommendChannelFragment mFragment) {
        this.adapter = adapter;
        fragment = mFragment;
    }

    @Override
    public void onClick(final View view) {
        if (NetworkState.isConnected() && !RecommendChannelFragment.isLoading(adapter.fragment)) {
            RecommendChannelFragment.setLoading(adapter.fragment, true);
            RecommendChannelFragment.getHandler(adapter.fragment).sendEmptyMessageDelayed(400, 1000);
            adapter.fragment.clearRefreshFlag();
            RecommendChannelFragment.getChannelList(adapter.fragment).refresh();
            RecommendChannelFragment.setMustLoadOnline(adapter.fragment, true);
            adapter.fragment.loadOnline(false);
            new ActionStatistic.Builder().addType(StatisticRecordAction.chmark).builder().runStatistics();

        }
    }
}
