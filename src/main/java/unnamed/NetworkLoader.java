package unnamed;

/**
 * Something that fetches one result from the server and hands it to the callback. Subscribing a
 * callback (CallbackRegistry.register) starts the load.
 */
public interface NetworkLoader<T> extends CallbackSource<T> {

    void load(Callback<T> callback);

    @Override
    default void subscribe(Callback<T> callback) {
        load(callback);
    }
}
