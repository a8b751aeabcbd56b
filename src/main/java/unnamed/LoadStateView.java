package unnamed;

/**
 * The state view of a loadable screen as its fragment hands it out: the retry view shows that
 * the load failed.
 */
public interface LoadStateView {

    void showRetryView();
}
