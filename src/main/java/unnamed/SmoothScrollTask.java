/*
 * Scrolls the fragment's channel list smoothly over 300 ms by a bounded amount.
 */
package unnamed;

final class SmoothScrollTask implements Runnable {
    final ChannelFragment owner;
    final int distance;
    final int limit;

    SmoothScrollTask(ChannelFragment owner, int distance, int limit) {
        this.owner = owner;
        this.distance = distance;
        this.limit = limit;
    }

    @Override
    public final void run() {
        // If -distance is below limit, distance is used; otherwise limit is used. With limit 100,
        // a distance of -50 scrolls -50, and a distance of -150 scrolls 100.
        int scrollDistance = (-distance < limit) ? distance : limit;
        owner.channelList.smoothScrollBy(scrollDistance, 300);
    }
}
