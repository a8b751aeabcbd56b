/*
 * Clears the fragment's must-load-online flag, then starts a network load for that fragment.
 */
package unnamed;

import com.tortemex.news2.fragment.RecommendChannelFragment;

public final class LoadingClearRunnable implements Runnable {
    final RecommendChannelFragment fragment;

    public LoadingClearRunnable(final RecommendChannelFragment mFragment) {
        fragment = mFragment;
    }

    @Override
    public void run() {
        RecommendChannelFragment.setMustLoadOnline(fragment, false);
        RecommendChannelFragment.loadFromNetwork(fragment);
    }
}
