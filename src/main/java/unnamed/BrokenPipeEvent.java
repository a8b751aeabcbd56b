/*
 * Event reporting that a DataClient's connection broke; its type code 2 makes PushClientThread
 * reset the client.
 */
package unnamed;

/**
 * 消息管道断开事件
 * 
 */
public final class BrokenPipeEvent implements IEvent {

	private DataClient client;

	public BrokenPipeEvent(DataClient client) {
		this.client = client;
	}

	@Override
	public final int getType() {
		return 2;
	}
}
