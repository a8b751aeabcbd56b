/*
 * Turns a FeedbackPacket into bytes and back. The layout is type byte 2, a total length, the
 * device token, a length-prefixed msgId, the state byte, then length-prefixed content. decode
 * resets the input transport with the received bytes and reads the same fields in the same order.
 */
package unnamed;

import android.util.Log;

import com.tortemex.ipush.protocol.exception.ProtocolException;

import java.io.UnsupportedEncodingException;

/**
 * Convert an FeedbackPacket to its binary format, or convert from the binary
 * format to a FeedbackPaket
 */
public final class FeedbackMsgConverter extends MessageConverter {

	public FeedbackMsgConverter(Protocol protocol) {
		super(protocol);
	}

	@Override
	public byte[] encode(Message2 message) throws ProtocolException {
		FeedbackPacket packet = (FeedbackPacket) message;
		protocol.writeByte((byte) 2);
		try {
			String msgId = packet.msgId == null ? "" : packet.msgId;
			byte[] buf = msgId.getBytes("UTF-8");
			int msgIdLen = buf.length;

			String text = packet.getContent() == null ? "" : packet.getContent();
			buf = text.getBytes("UTF-8");
			int contentLen = buf.length;
			// Counts the bytes after the length field: 8 for the token and 4 for the msgId length
			// make the 12, then 1 for state and 4 for the content length. For example, msgId "ab"
			// with content "hi" gives 2+12+1+4+2 = 21.
			int totalLen = msgIdLen + 12 + 1 + 4 + contentLen;
			// write packet length
			protocol.writeInt(totalLen);

			protocol.writeLong(packet.deviceToken);// write deviceToken

			protocol.writeInt(msgIdLen);
			protocol.writeString(msgId);// write msgId
			protocol.writeByte(packet.state);// write state
			protocol.writeInt(contentLen);
			protocol.writeString(text);

		} catch (UnsupportedEncodingException ex) {
			Log.e("FeedbackMsgConverter", ex.getMessage());
			throw new ProtocolException(
					"JVM does not support UTF-8.Seems like a joke");
		}
		return protocol.getOutputTransport().getBuffer();
	}

	@Override
	public Message2 decode(byte[] data) throws ProtocolException {
		((InputTransport) protocol.getInputTransport()).reset(data, data.length);
		FeedbackPacket msg = new FeedbackPacket();
		msg.setType(protocol.readByte());// read type
		// Read only to move past it; the field lengths drive decoding.
		protocol.readInt();// read packet length
		msg.deviceToken = protocol.readLong();// read deviceToken
		int msgIdLen = protocol.readInt();
		msg.msgId = protocol.readString(msgIdLen);

		msg.state = protocol.readByte();// read state
		int contentLen = protocol.readInt();
		msg.setContent(protocol.readString(contentLen));// read content
		return msg;
	}

}
