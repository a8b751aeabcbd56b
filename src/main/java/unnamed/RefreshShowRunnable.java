/*
 * Flags the fragment as needing a refresh, resets its list, and starts an online load with true,
 * whereas the click paths pass false.
 */
package unnamed;

import com.tortemex.news2.fragment.RecommendChannelFragment;

public final class RefreshShowRunnable implements Runnable {
    final RecommendChannelFragment fragment;

    public RefreshShowRunnable(final RecommendChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RecommendChannelFragment.markNeedRefresh(fragment);
        RecommendChannelFragment.getChannelList(fragment).refresh();
        fragment.loadOnline(true);
    }
}
