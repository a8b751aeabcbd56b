/*
 * Delivers a finished request to the recommend fragment. onComplete always runs first, then
 * onFailure if the fragment judges the data empty. Otherwise it calls onSuccess and posts message
 * 500 one second later, which RecommendHandler turns into pullDownRefresh(false).
 */
package unnamed;

import com.tortemex.news2.fragment.RecommendChannelFragment;

public final class ChannelLoadRunnable implements Runnable {
    final RecommendChannelFragment fragment;
    final DataRequest request;

    public ChannelLoadRunnable(final RecommendChannelFragment fragment, final DataRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void run() {
        fragment.onComplete(request);
        if (RecommendChannelFragment.isEmpty(request.getData())) {
            fragment.onFailure(request);
        } else {
            fragment.onSuccess(request);
            RecommendChannelFragment.getHandler(fragment).sendEmptyMessageDelayed(500, 1000);
        }
    }
}
