/*
 * Converts a notification message between a MessagePacket and a binary frame, reading and writing
 * through the Protocol given to the constructor. Decoding reads fields in a fixed order: a marker
 * byte, a total length, the 8-byte id, the type byte, then title and content, each preceded by its
 * byte count. Encoding writes the same order, starting with marker 0, and returns the output
 * transport's buffer.
 */
package unnamed;

import android.util.Log;

import com.tortemex.ipush.protocol.exception.ProtocolException;

import java.io.UnsupportedEncodingException;

public final class NotifyMsgConverter extends MessageConverter {

	public NotifyMsgConverter(Protocol protocol) {
		super(protocol);
	}

	@Override
	public final Message2 decode(byte[] data) throws ProtocolException {
		InputTransport in = (InputTransport) this.protocol.getInputTransport();
		// The reset must come before the reads so that they consume this array from its start.
		in.reset(data, data.length);

		MessagePacket msg = new MessagePacket();

		byte version = protocol.readByte();
		msg.setType(version);

		int len = this.protocol.readInt();

		long id = this.protocol.readLong();
		msg.msgId = id;

		byte type = this.protocol.readByte();
		msg.type = type;

		// Each string count is checked against the whole frame size before reading, so a corrupt
		// count raises ProtocolException instead of reading beyond the data.
		int tiLen = readLength(data.length);
		String title = this.protocol.readString(tiLen);
		msg.title = title;

		int conLen = readLength(data.length);
		String content = this.protocol.readString(conLen);
		msg.setContent(content);

		return msg;
	}

	/**
	 * Rejects negative counts and counts above limit; a count equal to limit is accepted.
	 */
	private int readLength(int limit) throws ProtocolException {
		int n = this.protocol.readInt();
		if (n < 0 || n > limit) {
			throw new ProtocolException("Invalid string length: " + n);
		}
		return n;
	}

	@Override
	public final byte[] encode(Message2 m) throws ProtocolException {
		MessagePacket msg = (MessagePacket) m;

		try {
			this.protocol.writeByte((byte) 0);


			String title = msg.title == null ? "" : msg.title;
			// The prefix holds the UTF-8 byte count, not the char count, so that it matches what
			// writeString emits.
			int tilen = title.getBytes("UTF-8").length;

			String content = msg.getContent() == null ? "" : msg.getContent();
			int conlen = content.getBytes("UTF-8").length;

			// id (8) + type (1) + title length (4) + title + content length (4) + content
			int len = tilen + 13 + 4 + conlen;

			// Example: title "Hi" and content "abc" give 2 + 13 + 4 + 3 = 22.
			this.protocol.writeInt(len);
			this.protocol.writeLong(msg.msgId);
			this.protocol.writeByte(msg.type);
			this.protocol.writeInt(tilen);
			this.protocol.writeString(title);
			this.protocol.writeInt(conlen);
			this.protocol.writeString(content);
		} catch (UnsupportedEncodingException e) {
			Log.e("NotifyMsgConverter", e.getMessage());
			throw new ProtocolException("JVM does not support UTF-8. Seems like a joke.");
		}
		byte[] data = this.protocol.getOutputTransport().getBuffer();
		return data;
	}
}
