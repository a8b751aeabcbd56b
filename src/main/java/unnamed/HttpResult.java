package unnamed;

/**
 * The outcome of one report post: whether the server took it, and its answer or the error.
 */
public final class HttpResult {

    public boolean success;

    public String message;
}
