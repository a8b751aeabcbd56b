package unnamed;

/**
 * Something that delivers results to the callbacks subscribed to it.
 */
public interface CallbackSource<T> {

    void subscribe(Callback<T> callback);
}
