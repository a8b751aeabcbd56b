/*
 * Decides whether and how its fragment reloads page 1. It stops when offline unless forceRefresh
 * is set, or when no channel is set. Otherwise it loads only when forced or when the cache manager
 * says that page's url needs refreshing. Any exception is swallowed.
 */
package unnamed;

import com.tortemex.news2.IfengNewsApp;

final class CheckAndLoadTask implements Runnable {
    final ChannelFragment owner;
    final boolean force;

    CheckAndLoadTask(ChannelFragment owner, boolean force) {
        this.owner = owner;
        this.force = force;
    }

    @Override
    public void run() {
        // Reloads the channel when forced or when its request url is already cached.
        try {
            if (!NetworkState.isConnected()
                    && !owner.forceRefresh) {
                return;
            }
            if (owner.channel == null) {
                return;
            }
            String url = owner.getPageUrl(1);
            if (force || IfengNewsApp.getInstance()
                    .getHttpManager().getCacheManager().needsRefresh(url)) {
                // Connectivity is checked again here. When online, the load goes either through
                // doLoading or through a visible pull refresh followed by loadOnline, depending on
                // useCache.
                if (NetworkState.isConnected()) {
                    if (owner.useCache) {
                        owner.doLoading(1, 259);
                    } else {
                        owner.channelList.startRefresh();
                        owner.loadOnline();
                    }
                } else {
                    // When offline, doLoading gets a different mode from the cached online path.
                    owner.doLoading(1, 258);
                }
            }
        } catch (Exception e) {
            // errors are ignored
        }
    }
}
