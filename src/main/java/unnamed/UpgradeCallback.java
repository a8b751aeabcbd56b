/*
 * Callback that reports whether an upgrade check says to upgrade now, together with a Context.
 */
package unnamed;

import android.content.Context;

public interface UpgradeCallback {
	public void onUpgradeChecked(final boolean upgradeNow, final Context ctx);
}
