/*
 * Runnable that sends one heartbeat message, type 3 with content "0", through the given client;
 * PushClientThread starts it on a new thread.
 */
package unnamed;

/**
 * 心跳消息发送者
 * 
 */
public final class HeartbeatSender implements Runnable {

	final DataClient client;

	private HeartbeatSender(DataClient client) {
		this.client = client;
	}

	/**
	 * The byte argument is ignored and only selects this public constructor.
	 */
	public HeartbeatSender(DataClient client, byte unused) {
		this(client);
	}

	@Override
	public final void run() {
		Message2 beat = new Message2();
		beat.setType((byte) 3);
		beat.setContent("0");
		this.client.send(beat);
	}
}
