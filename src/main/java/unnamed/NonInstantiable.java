/*
 * AppCallback with no behavior; its public constructor ignores the byte and delegates to the
 * private one.
 */
package unnamed;

public final class NonInstantiable implements AppCallback {
    private NonInstantiable(){};

    public NonInstantiable(byte ignored) {
        this();
    }
}
