/*
 * Typed callback where onSuccess delivers a result and onError reports a failure with no details.
 */
package unnamed;

public interface Callback<T> {
    void onSuccess(T result);
    void onError();
}
