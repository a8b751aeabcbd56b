/*
 * Event of type 0 that carries one decoded message and the DataClient it arrived on; listeners
 * read message directly.
 */
package unnamed;

/**
 * 数据通信事件
 * 
 */
public final class DataEvent implements IEvent {
	public Message2 message;
	private DataClient dataClient;

	public DataEvent(Message2 result, DataClient dataClient) {
		this.message = result;
		this.dataClient = dataClient;
	}

	@Override
	public final int getType() {
		return 0;
	}
}
