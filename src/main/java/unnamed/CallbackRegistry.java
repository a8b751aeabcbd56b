/*
 * Singleton holder whose static register method subscribes the given callback to the given source,
 * so calling it needs no instance.
 */
package unnamed;

public final class CallbackRegistry {
    private final static CallbackRegistry INSTANCE;

    static {
        INSTANCE = new CallbackRegistry();
    }

    public static CallbackRegistry getInstance() {
        return CallbackRegistry.INSTANCE;
    }

    private CallbackRegistry() {
    }

    public static <T> void register(final CallbackSource<T> source, final Callback<T> callback) {
        source.subscribe(callback);
    }
}
