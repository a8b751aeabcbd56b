package unnamed;

/**
 * Posted by onForeground when the cached data has not expired.
 */
final class SpecialListRefreshTask implements Runnable {
    final SpecialChannelFragment fragment;

    SpecialListRefreshTask(SpecialChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.channelList.stopRefresh();
        fragment.adapter.notifyDataSetChanged();
    }
}
