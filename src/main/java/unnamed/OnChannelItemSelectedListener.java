package unnamed;

/**
 * Told the position of the channel-menu item the user tapped.
 */
public interface OnChannelItemSelectedListener {

    void onChannelItemSelected(int position);
}
