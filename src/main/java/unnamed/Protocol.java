/*
 * Declares the primitive reads and writes that message converters use to build and parse packets,
 * over separate input and output transports held here for subclasses. BinaryProtocol, built by
 * ProtocolFactory, implements them in big-endian order.
 */
package unnamed;

import com.tortemex.ipush.protocol.exception.ProtocolException;

/**
 * 协议的E-R Schema
 * 
 */
public abstract class Protocol {
	/**
	 * Transport for input
	 */
	protected Transport inputTransport;

	/**
	 * Transport for output
	 */
	protected Transport outputTransport;

	protected Protocol(Transport inputTransport, Transport outputTransport) {
		this.inputTransport = inputTransport;
		this.outputTransport = outputTransport;
	}

	/**
	 * Converters cast this to InputTransport and reset it with each received packet before
	 * decoding.
	 */
	public final Transport getInputTransport() {
		return inputTransport;
	}

	public final Transport getOutputTransport() {
		return outputTransport;
	}

	/**
	 * 从输入流中读取指定长度的字节流，并返回一个字符串
	 * 
	 * @param len
	 *            字符串的byte数
	 * @return 读出的字符串
	 * @throws ProtocolException
	 *             读取失败时抛出
	 */
	public abstract String readString(int len) throws ProtocolException;

	/**
	 * 从输入流中读取一个字节
	 */
	public abstract byte readByte() throws ProtocolException;

	/**
	 * 从输入流中读取一个二进制表示的int值
	 */
	public abstract int readInt() throws ProtocolException;

	/**
	 * 从输入流中读取一个二进制表示的long值
	 */
	public abstract long readLong() throws ProtocolException;

	/**
	 * 写一个String的byte到输出流中
	 */
	public abstract void writeString(String str) throws ProtocolException;

	/**
	 * 写一个byte到输出流中
	 */
	public abstract void writeByte(byte r) throws ProtocolException;

	/**
	 * 写一个int到输出流中
	 */
	public abstract void writeInt(int i) throws ProtocolException;

	/**
	 * 写一个long到输出流中
	 */
	public abstract void writeLong(long l) throws ProtocolException;
}
