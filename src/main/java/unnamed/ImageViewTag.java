package unnamed;

/**
 * An image view's tag while it waits for an image: the address it wants now and what shows the
 * image once it arrives.
 */
public final class ImageViewTag {
    public String url;
    public ImageDisplayer displayer;

    public ImageViewTag(String url, ImageDisplayer displayer) {
        this.url = url;
        this.displayer = displayer;
    }
}
