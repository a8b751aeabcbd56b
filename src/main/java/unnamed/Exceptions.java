/*
 * Builds but does not throw RuntimeExceptions: a fixed not-implemented one, or one whose message
 * is formatted with String.format.
 */
package unnamed;

public final class Exceptions {

    public static RuntimeException notImplemented() {
        return new RuntimeException("Not implement yet!");
    }

    public static RuntimeException newException(String fmt, Object... params) {
        String excp = String.format(fmt, params);
        return new RuntimeException(excp);
    }
}
