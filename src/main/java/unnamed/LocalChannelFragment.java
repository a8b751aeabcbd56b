package unnamed;

/**
 * The page of the local channel (the channel flagged "local"). It is a channel list whose address
 * is the local channel's; the main screen and the channel pager check for a city change and swap
 * the channel's city when this page comes into view.
 */
public class LocalChannelFragment extends ChannelFragment {
}
