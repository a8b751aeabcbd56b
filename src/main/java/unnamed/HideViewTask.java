/*
 * Runnable that sets the given container to GONE when run, so the container is hidden and takes no
 * layout space.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

final class HideViewTask implements Runnable {
    final ChannelFragment owner;
    final ViewGroup container;

    HideViewTask(ChannelFragment owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public final void run() {
        container.setVisibility(View.GONE);
    }
}
