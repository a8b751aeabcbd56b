package unnamed;

import android.view.ViewGroup;

/**
 * Wraps dismissPullMsgWindow(container) so it can run later on whatever executes this Runnable.
 */
final class AttachViewTask implements Runnable {
    final ChannelFragment owner;
    final ViewGroup container;

    AttachViewTask(ChannelFragment owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public final void run() {
        owner.dismissPullMsgWindow(container);
    }
}
