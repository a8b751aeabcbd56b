/*
 * Adds an intermediate update notification to the success and failure callbacks.
 */
package unnamed;

public abstract interface UpdateCallback<T> extends LoadCallback2<T> {
	public abstract void onUpdate(T paramT);
}
