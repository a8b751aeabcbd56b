/*
 * Handles a tap on a refresh prompt: it drops pending handler messages, switches to click refresh
 * mode, resets the list and loads online. It then posts message 100 after 100 ms so
 * RecommendHandler hides the tip.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.fragment.RecommendChannelFragment;

public final class ManualRefreshListener implements View.OnClickListener {
    final RecommendChannelFragment fragment;

    public ManualRefreshListener(final RecommendChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        RecommendChannelFragment.clearHandlerMessages(fragment);
        fragment.setRefreshMode(RecommendChannelFragment.RefreshMode.CLICK);
        fragment.clearRefreshFlag();
        // Detaches itself from the tapped view, so further taps on it do nothing.
        v.setOnClickListener(null);
        RecommendChannelFragment.getChannelList(fragment).refresh();
        fragment.loadOnline(false);
        RecommendChannelFragment.getHandler(fragment).sendEmptyMessageDelayed(100, 100);
    }
}
