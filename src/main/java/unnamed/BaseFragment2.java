/*
 * Base fragment that keeps its host activity and two flags, user-visible and resumed, which
 * subclasses check before refreshing. onDataChanged is an empty hook for subclasses to override.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment2 extends Fragment {

	protected boolean userVisible = false;
	protected boolean resumed = false;
	protected FragmentActivity activity;

	public void setUserVisible(boolean userVisible) {
		this.userVisible = userVisible;
	}

	public void onDataChanged() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a FragmentActivity; any other host makes this cast throw
		// ClassCastException.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Drops the saved state and delegates to the two-argument hook, which gives no view unless
		// a subclass overrides it.
		return onCreateView(inflater, container);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}
}
