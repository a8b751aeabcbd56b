package unnamed;

/**
 * Marks the app's callback objects; it declares no members.
 */
public interface AppCallback {
}
