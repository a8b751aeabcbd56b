/*
 * Supplies a local channel candidate and whether it is already activated.
 */
package unnamed;

import com.tortemex.news2.bean.DynamicChannel;

public abstract interface LocalChannelSource {
	public abstract DynamicChannel getDynamicChannel();

	public abstract boolean isActivated();
}
