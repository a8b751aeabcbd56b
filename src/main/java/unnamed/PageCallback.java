package unnamed;

/**
 * Hears a paged loader's page changes; the loader keeps one but calls it nowhere.
 */
public interface PageCallback {
}
