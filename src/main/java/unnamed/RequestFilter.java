package unnamed;

/**
 * Rewrites a request just before it goes to the network.
 */
public interface RequestFilter {

    void apply(DataRequest<String, ?, ?> request);
}
