package unnamed;

/**
 * The listener a paging list with pull-to-refresh takes (setListViewListener): onRefresh runs once
 * when the user pulls the list past the threshold and lets go.
 */
public interface ListViewListener extends ForegroundListener {
}
