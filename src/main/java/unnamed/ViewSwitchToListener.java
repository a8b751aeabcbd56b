package unnamed;

/**
 * Told the position a ViewFlow is switching to, before its view is shown.
 */
public interface ViewSwitchToListener {

    void onSwitchTo(int position);
}
