package unnamed;

/**
 * The outcome of a collection request sent through CollectionManager.
 */
public interface CollectionListener {

    void onSuccess();

    void onFailure();
}
