package unnamed;

/**
 * A module whose content the user can share (a vote's result, for one).
 */
public interface ShareListener {
    void onShare();
}
