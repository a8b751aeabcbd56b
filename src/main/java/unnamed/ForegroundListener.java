package unnamed;

/**
 * Pull-to-refresh listener of the channel lists: called when the user pulls the list down to
 * reload it.
 */
public interface ForegroundListener {

    void onRefresh();
}
