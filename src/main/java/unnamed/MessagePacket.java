package unnamed;

/**
 * A notify packet from the server: message id, notify type, title, and the message JSON as
 * content. appId is not carried on the wire.
 */
public final class MessagePacket extends Message2 {

    public long msgId;
    public byte type;
    public String title;
    public String appId;
}
