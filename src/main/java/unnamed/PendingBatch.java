package unnamed;

import android.graphics.drawable.BitmapDrawable;

import com.jaltavia.loader.Request;

import java.util.LinkedList;

/**
 * Groups all containers waiting on one request, so a single result reaches each of them.
 */
final class PendingBatch {

    /** The request being tracked */
    private final Request<?> request;

    /** The result of the request being tracked by this item */
    BitmapDrawable drawable;

    /** List of all of the containers tracking this request */
    final LinkedList<ImageContainer> containers;

    /**
     * Indicates if the request has failed.
     */
    boolean failed;

    final ImageLoader2 imageLoader;

    /**
     * The first container is added here, so containers is never empty after construction.
     */
    public PendingBatch(ImageLoader2 imageLoader, Request request, ImageContainer container) {
        this.imageLoader = imageLoader;
        containers = new LinkedList<ImageContainer>();
        failed = false;
        this.request = request;
        containers.add(container);
    }

    /**
     * Adds a container to the list of containers.
     */
    public final void addContainer(ImageContainer container) {
        containers.add(container);
    }
}
