package unnamed;

import android.support.v4.app.Fragment;

public class BaseFragment2 extends Fragment {

	/**
	 * Subclasses act only while both flags are true. See GameListFragment.restoreDownloads.
	 */
	protected boolean userVisible = false;
	protected boolean resumed = false;

	public void setUserVisible(boolean userVisible) {
		this.userVisible = userVisible;
	}

	public void onDataChanged() {
	}
}
