package unnamed;

/**
 * A list picture's tag: the address it shows and the size it was laid out at, so that a late
 * download can tell whether the view still wants it.
 */
final class ImageTag {
    final String url;
    final int width;
    final int height;

    ImageTag(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
