/*
 * Runnable that pullDownRefresh posts to reload a channel's first page. It runs only with a
 * channel and either a connection or forceRefresh set, and then only if force is true or the cache
 * reports needsRefresh. Online it calls requestData and starts the spinner when useCache is false;
 * offline it calls loadPage(1, 258).
 */
package unnamed;

import com.tortemex.news2.IfengNewsApp;

//延迟刷新类
final class DelayedRefresh implements Runnable {
    final BeautyListFragment fragment;
    final boolean force;

    DelayedRefresh(BeautyListFragment beautyListFragment, boolean force) {
        this.fragment = beautyListFragment;
        this.force = force;
    }

    @Override
    public final void run() {
        if ((NetworkState.isConnected() || fragment.forceRefresh)
                && fragment.channel != null) {
            String localChannelUrl = BeautyListFragment.firstPageUrl(fragment);
            if (force || IfengNewsApp.getInstance().getHttpManager().getCacheManager().needsRefresh(localChannelUrl)) {
                if (NetworkState.isConnected()) {
                    fragment.requestData();
                    if (!fragment.useCache)
                        fragment.channelList.startRefresh();
                } else
                    fragment.loadPage(1, 258);
            }
        }
    }
}
