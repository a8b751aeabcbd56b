/*
 * Builds a fresh BinaryProtocol over new input and output transports for each caller.
 */
package unnamed;

/**
 * 协议工厂类
 */
public final class ProtocolFactory {

	/**
	 * 构建一个新实例
	 * 
	 * @return Protocol
	 */
	public static Protocol createProtocol() {
		Transport inputTransport = new InputTransport();
		Transport outputTransport = new OutputTransport();
		return new BinaryProtocol(inputTransport, outputTransport, (byte) 0);
	}
}
