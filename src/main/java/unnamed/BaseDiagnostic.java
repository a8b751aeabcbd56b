/*
 * Holds an error code that diagnostic subclasses set; zero means none recorded.
 */
package unnamed;

public abstract class BaseDiagnostic {
    protected int errorCode = 0;

    public final int getErrorCode() {
        return errorCode;
    }
}
