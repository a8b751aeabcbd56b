package unnamed;

/**
 * A scroll listener that a detail page installs on its comment list.
 */
public interface OnListScrollListener extends DetailScrollListener {
}
