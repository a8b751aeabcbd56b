package unnamed;

/**
 * Told when the user presses the home key.
 */
public interface HomePressListener {

    void onHomePressed();
}
