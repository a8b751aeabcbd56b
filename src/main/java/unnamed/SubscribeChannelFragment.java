package unnamed;

/**
 * The page of the subscription channel: the we-media the user follows, listed as in the
 * we-media channel.
 */
public class SubscribeChannelFragment extends WeMediaChannelFragment {
}
