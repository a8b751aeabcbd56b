package unnamed;

/**
 * A channel-menu listener that handles a tapped item as a click on that channel.
 */
public interface ChannelSelectListener extends OnChannelItemSelectedListener {

    void onChannelItemClicked(int position);

    @Override
    default void onChannelItemSelected(int position) {
        onChannelItemClicked(position);
    }
}
