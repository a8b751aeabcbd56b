/*
 * Resets the recommend list, marks that the next load must come from online, and starts an online
 * load with false, the same argument the click listeners pass.
 */
package unnamed;

import com.tortemex.news2.fragment.RecommendChannelFragment;

public final class RefreshResetRunnable implements Runnable {
    final RecommendChannelFragment fragment;

    public RefreshResetRunnable(final RecommendChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RecommendChannelFragment.getChannelList(fragment).refresh();
        RecommendChannelFragment.setMustLoadOnline(fragment, true);
        fragment.loadOnline(false);
    }
}
