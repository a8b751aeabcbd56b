/*
 * Receives the result of a background load, either as success or failure.
 */
package unnamed;

public abstract interface LoadCallback2<T> {
	void onSuccess(T result);

	void onFailure(T result);
}
