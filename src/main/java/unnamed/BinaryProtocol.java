/*
 * Encodes and decodes bytes, ints, longs and strings in big-endian order (most significant byte
 * first), writing through the output transport and reading from the input transport. Each read
 * first checks how many bytes the transport has left and throws ProtocolException rather than
 * reading past the end. Strings carry no length of their own, so callers write and read a separate
 * length field, as the message converters do. The scratch arrays are reused on every call, so one
 * instance must not be used by several threads at once.
 */
package unnamed;

import android.util.Log;

import com.tortemex.ipush.protocol.exception.ProtocolException;

import java.io.UnsupportedEncodingException;

public final class BinaryProtocol extends Protocol {

	/**
	 * Buffers for writing a byte/2byte/4byte/8byte to a byte[] before transport.write()
	 */
	private byte writeBuf1[] = new byte[1];
	private byte writeBuf2[] = new byte[2];
	private byte writeBuf4[] = new byte[4];
	private byte writeBuf8[] = new byte[8];

	/**
	 * Buffers for reading a byte/2byte/4byte/8byte from the transport
	 */
	private byte readBuf1[] = new byte[1];
	private byte readBuf2[] = new byte[2];
	private byte readBuf4[] = new byte[4];
	private byte readBuf8[] = new byte[8];
	
	private BinaryProtocol(Transport inputTransport, Transport outputTransport) {
		super(inputTransport, outputTransport);
	}

	// Used by ProtocolFactory; the byte argument is unused
	BinaryProtocol(Transport inputTransport, Transport outputTransport, byte unused) {
		this(inputTransport, outputTransport);
	}

	@Override
	public String readString(int len) throws ProtocolException {
		String ret = null;
		// A zero length yields null, not an empty string, so an empty field decodes as null.
		if (len == 0) {
			ret = null;
		} else if (len > 0) {
			if (inputTransport.getBytesRemainingInBuffer() < len) {
				Log.e("BinaryProtocol", "Not enough byte to read.readString().len="
						+ len);
				throw new ProtocolException("Not enough bytes to read");
			}
			try {
				// Decodes straight from the transport's backing array at its current position,
				// then advances past the len bytes with consumeBuffer.
				ret = new String(inputTransport.getBuffer(), inputTransport.getBufferPosition(), len, "UTF-8");
				inputTransport.consumeBuffer(len);
			} catch (UnsupportedEncodingException e) {
				Log.e("BinaryProtocol", e.getMessage());
				throw new ProtocolException("JVM does not support UTF-8. Seems like a joke");
			}
		} else {
			throw new ProtocolException("Packaet corrupted! readString length is negative");
		}
		return ret;
	}

	@Override
	public byte readByte() throws ProtocolException {
		if (inputTransport.getBytesRemainingInBuffer() <= 0) {
			Log.e("BinaryProtocol", "Not enough byte to read.readByte()");
			throw new ProtocolException("Not enough bytes to read");
		}
		inputTransport.read(readBuf1, 1);
		return readBuf1[0];
	}

	@Override
	public int readInt() throws ProtocolException {
		if (inputTransport.getBytesRemainingInBuffer() < 4) {
			Log.e("BinaryProtocol", "Not enough byte to read.readInt()");
			throw new ProtocolException("Not enough bytes to read");
		}
		inputTransport.read(readBuf4, 4);
		// Masking each byte with 0xff stops sign extension. For example, bytes 00 00 01 02 give
		// 258, and a byte 0xFF adds 255 rather than -1.
		return ((readBuf4[0] & 0xff) << 24) | ((readBuf4[1] & 0xff) << 16) | ((readBuf4[2] & 0xff) << 8)
				| ((readBuf4[3] & 0xff));
	}

	@Override
	public long readLong() throws ProtocolException {
		if (inputTransport.getBytesRemainingInBuffer() < 8) {
			Log.e("BinaryProtocol", "Not enough byte to read.readLong()");
			throw new ProtocolException("Not enough bytes to read");
		}
		inputTransport.read(readBuf8, 8);
		// Same assembly over eight bytes. Each byte is widened to long before shifting, because an
		// int shift by 32 or more would wrap its distance.
		return (((long) (readBuf8[0] & 0xff)) << 56) | (((long) (readBuf8[1] & 0xff)) << 48)
				| (((long) (readBuf8[2] & 0xff)) << 40) | (((long) (readBuf8[3] & 0xff)) << 32)
				| (((long) (readBuf8[4] & 0xff)) << 24) | (((long) (readBuf8[5] & 0xff)) << 16)
				| (((long) (readBuf8[6] & 0xff)) << 8) | (((long) (readBuf8[7] & 0xff)));
	}

	@Override
	public void writeString(String str) throws ProtocolException {
		// Writes the raw bytes only, with no length prefix; callers write the length first.
		byte[] bytes = str.getBytes();
		outputTransport.write(bytes, bytes.length);
	}

	@Override
	public void writeByte(byte b) throws ProtocolException {
		writeBuf1[0] = b;
		outputTransport.write(writeBuf1, 1);
	}

	@Override
	public void writeInt(int i) throws ProtocolException {
		// Most significant byte first, so 258 becomes 00 00 01 02, the inverse of readInt.
		writeBuf4[0] = (byte) ((i >> 24) & 0xff);
		writeBuf4[1] = (byte) ((i >> 16) & 0xff);
		writeBuf4[2] = (byte) ((i >> 8) & 0xff);
		writeBuf4[3] = (byte) ((i) & 0xff);
		outputTransport.write(writeBuf4, 4);
	}

	@Override
	public void writeLong(long i) throws ProtocolException {
		// Same order over eight bytes, matching readLong.
		writeBuf8[0] = (byte) ((i >> 56) & 0xff);
		writeBuf8[1] = (byte) ((i >> 48) & 0xff);
		writeBuf8[2] = (byte) ((i >> 40) & 0xff);
		writeBuf8[3] = (byte) ((i >> 32) & 0xff);
		writeBuf8[4] = (byte) ((i >> 24) & 0xff);
		writeBuf8[5] = (byte) ((i >> 16) & 0xff);
		writeBuf8[6] = (byte) ((i >> 8) & 0xff);
		writeBuf8[7] = (byte) ((i) & 0xff);
		outputTransport.write(writeBuf8, 8);
	}
}
