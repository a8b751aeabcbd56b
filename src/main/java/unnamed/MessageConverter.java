package unnamed;

import com.tortemex.ipush.protocol.exception.ProtocolException;

/**
 * 通讯消息转换类，用于将内部的通讯数据格式，和Server端的通讯二进制流进行转换
 */
public abstract class MessageConverter {
	/**
	 * 实际通讯方式
	 */
	protected Protocol protocol;

	/**
	 * Subclasses share this protocol. encode writes into its output transport, and decode resets
	 * its input transport to the given data.
	 */
	protected MessageConverter(Protocol protocol) {
		this.protocol = protocol;
	}

	/**
	 * 将内部通讯对象编码为Server所需的通讯二进制流
	 * 
	 * @param message
	 * @return bin data for server
	 * @throws ProtocolException
	 */
	public abstract byte[] encode(Message2 message) throws ProtocolException;

	/**
	 * 对Server端的二进制包进行解码，解码后转换为内部的Message对象以供内部逻辑使用。
	 * 
	 * @param data
	 *            接受到的网络数据
	 * @return Message or any other subclass of it.
	 * @throws ProtocolException
	 */
	public abstract Message2 decode(byte[] data) throws ProtocolException;
}
