package unnamed;

/**
 * A feedback packet: a long id, a string id, a state byte and a JSON content.
 */
public final class FeedbackPacket extends Message2 {

    public long deviceToken;
    public String msgId;
    public byte state;
}
