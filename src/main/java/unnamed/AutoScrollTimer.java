/*
 * Background thread that counts the host's autoScrollDelay down by 500 ms per tick and, while it
 * is negative, posts message 144 to the host handler on each tick until stopped or interrupted.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

public final class AutoScrollTimer extends Thread {
	final PopularizeFragment host;
	protected int interval = 3000;
	private volatile boolean stopped = false;

	public AutoScrollTimer(PopularizeFragment host) {
		this.host = host;
		host.autoScrollDelay = interval;
	}

	public final boolean isStopped() {
		return this.stopped;
	}

	@Override
	public final void run() {
		while (!this.stopped) {
			if (this.host.autoScrollDelay < 0) {
				Message.obtain(this.host.handler, 144, new Bundle()).sendToTarget();
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				this.stopped = true;
				return;
			}
			// The decrement comes after the sleep, so with the 3000 default the first post comes
			// after seven sleeps, about 3.5 s.
			this.host.autoScrollDelay -= 500;
		}
	}
}
