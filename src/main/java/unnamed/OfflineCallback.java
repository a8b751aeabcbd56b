package unnamed;

/**
 * An action run halfway through a flip animation of a side-menu row (offline start or stop, night
 * mode).
 */
public interface OfflineCallback {

    void a();
}
