package unnamed;

/**
 * Told when the picture at an index is tapped to be taken out of a post.
 */
public interface ImageRemoveListener {

    void remove(int index);
}
