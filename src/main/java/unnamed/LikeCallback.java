package unnamed;

/**
 * Told by FunctionActivity.likeImage that the picture at a URL was saved.
 */
public interface LikeCallback {

    void onLiked(String url);
}
