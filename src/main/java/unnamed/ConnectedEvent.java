/*
 * Event raised after a DataClient connects; its type code 1 triggers the initial device report.
 */
package unnamed;

/**
 * 连接成功事件
 * 
 */
public final class ConnectedEvent implements IEvent {

	private DataClient client;

	public ConnectedEvent(DataClient client) {
		this.client = client;
	}

	@Override
	public final int getType() {
		return 1;
	}
}
