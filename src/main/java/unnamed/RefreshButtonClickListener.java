/*
 * Handles the refresh button when the device is online and nothing is already loading. It sets the
 * loading flag and schedules message 400 to clear it after a second. It then switches to button
 * refresh mode, resets the list, forces an online load, and sets the top bar alpha to 255.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.fragment.RecommendChannelFragment;

public final class RefreshButtonClickListener implements View.OnClickListener {
    final RecommendChannelFragment fragment;

    public RefreshButtonClickListener(final RecommendChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // The loading flag blocks repeated taps until message 400 clears it about one second
        // later.
        if (NetworkState.isConnected() && !RecommendChannelFragment.isLoading(fragment)) {
            RecommendChannelFragment.setLoading(fragment, true);
            RecommendChannelFragment.getHandler(fragment).sendEmptyMessageDelayed(400, 1000);
            fragment.setRefreshMode(RecommendChannelFragment.RefreshMode.CLICK_BUTTON);
            fragment.clearRefreshFlag();
            RecommendChannelFragment.getChannelList(fragment).refresh();
            RecommendChannelFragment.setMustLoadOnline(fragment, true);
            fragment.loadOnline(false);
            fragment.updateTopAlpha(255);
        }
    }
}
