/*
 * Runnable that calls loadData on the fragment only when the list's startRefresh returns true.
 */
package unnamed;

final class ReloadTask implements Runnable {
    final SpecialChannelFragment fragment;

    ReloadTask(SpecialChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.channelList.startRefresh()) {
            fragment.loadData();
        }
    }
}
