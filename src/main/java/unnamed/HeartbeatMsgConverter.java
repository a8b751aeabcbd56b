package unnamed;

import android.util.Log;

import com.tortemex.ipush.protocol.exception.ProtocolException;

import java.io.UnsupportedEncodingException;

/**
 * Convert an Message to its binary format, or convert from the binary format to
 * a Paket
 */
public final class HeartbeatMsgConverter extends MessageConverter {

	public HeartbeatMsgConverter(Protocol protocol) {
		super(protocol);
	}

	@Override
	public byte[] encode(Message2 message) throws ProtocolException {
		// Type byte 3, then the length, which is the content bytes plus 4 for the content-length
		// field. E.g. empty content gives length 4 and content length 0.
		protocol.writeByte((byte) 3);
		try {
			String text = message.getContent() == null ? "" : message.getContent();
			byte[] buf = text.getBytes("UTF-8");
			int contentLen = buf.length;
			// write paket length
			protocol.writeInt(contentLen + 4);
			// write content length
			protocol.writeInt(contentLen);
			// write content
			protocol.writeString(text);
		} catch (UnsupportedEncodingException ex) {
			Log.e("HeartbeatMsgConverter", ex.getMessage());
			throw new ProtocolException(
					"JVM does not support UTF-8.Seems like a joke");
		}
		return protocol.getOutputTransport().getBuffer();
	}

	@Override
	public Message2 decode(byte[] data) throws ProtocolException {
		((InputTransport) protocol.getInputTransport()).reset(data, data.length);
		Message2 msg = new Message2();
		msg.setType(protocol.readByte());// read type
		protocol.readInt();// read packet length
		int contentLen = protocol.readInt();// read content length
		// A zero content length decodes to null rather than "".
		msg.setContent(protocol.readString(contentLen));// read content
		return msg;
	}

}
