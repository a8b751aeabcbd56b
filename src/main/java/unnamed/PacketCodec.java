package unnamed;

import com.tortemex.ipush.protocol.exception.ProtocolException;

/**
 * Picks the converter by the packet's type byte. Each call gets a fresh protocol, since a
 * converter's transports keep what they last read or wrote.
 */
public final class PacketCodec {

    private static final PacketCodec instance = new PacketCodec();

    private PacketCodec() {
    }

    public static PacketCodec getInstance() {
        return instance;
    }

    private static MessageConverter converter(byte type) throws ProtocolException {
        Protocol protocol = ProtocolFactory.createProtocol();
        switch (type) {
            case 0:
                return new NotifyMsgConverter(protocol);
            case 1:
                return new ReportMsgConverter(protocol);
            case 2:
                return new FeedbackMsgConverter(protocol);
            case 3:
                return new HeartbeatMsgConverter(protocol);
            default:
                throw new ProtocolException("Unknown packet type: " + type);
        }
    }

    public final byte[] encode(Message2 message) throws ProtocolException {
        return converter(message.getType()).encode(message);
    }

    public final Message2 decode(byte[] data) throws ProtocolException {
        if (data == null || data.length == 0) {
            throw new ProtocolException("Empty packet");
        }
        return converter(data[0]).decode(data);
    }
}
