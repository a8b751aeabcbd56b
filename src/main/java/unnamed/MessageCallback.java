/*
 * Receives data, text or errors to display, as objects or strings.
 */
package unnamed;

public interface MessageCallback {
	void displayData(Object paramObject);

	void displayText(String paramString);

	void displayError(Object paramObject);

	void displayErrorText(String paramString);
}
