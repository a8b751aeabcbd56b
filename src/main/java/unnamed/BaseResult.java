/*
 * Result base type; isOk decides whether RequestCallbackAdapter reports success or error.
 */
package unnamed;

public abstract class BaseResult {
    public abstract boolean isOk();
}
