package unnamed;

// The Listener for the async fetch of the bitmap.
public interface ImageListener {
    /**
     * The container's drawable has already been set from its batch.
     */
    public void onResponse(final ImageContainer container);

    /**
     * Carries no data; the whole batch failed.
     */
    public void onFailure();
}
