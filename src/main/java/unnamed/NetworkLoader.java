package unnamed;

/**
 * Something that fetches one result from the server and hands it to the callback.
 */
public interface NetworkLoader<T> {

    void load(Callback<T> callback);
}
