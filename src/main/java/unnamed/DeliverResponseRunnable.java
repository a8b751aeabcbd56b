/*
 * Delivers every batched image result held by an ImageLoader2 to the listeners of that batch's
 * containers, either as a failure or with the batch's drawable. It then empties batchedResponses
 * and sets the loader's runnable field back to null.
 */
package unnamed;

final class DeliverResponseRunnable implements Runnable {

    final ImageLoader2 imageLoader;

    DeliverResponseRunnable(ImageLoader2 imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public final void run() {
        final ImageLoader2 imageLoader = this.imageLoader;
        for (final PendingBatch batch : imageLoader.batchedResponses.values()) {
            for (final ImageContainer container : batch.containers) {
                // Skip containers without a listener.
                if (container.listener == null)
                    continue;

                if (batch.failed) {
                    container.listener.onFailure();
                } else {
                    // The container receives the batch's shared drawable before its listener is
                    // called.
                    container.drawable = batch.drawable;
                    container.listener.onResponse(container);
                }
            }
        }
        imageLoader.batchedResponses.clear();
        imageLoader.runnable = null;
    }
}
