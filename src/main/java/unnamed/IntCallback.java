/*
 * Receives a single int result through onResult.
 */
package unnamed;

public interface IntCallback {
	public void onResult(int result);
}
