/*
 * Keeps the fragment and its host activity's PackageManager. The activity must be available when
 * the object is constructed.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.tortemex.news2.sport_live_new.ReportDetailFragment;

public final class PackageHelper {
	final ReportDetailFragment fragment;
	PackageManager packageManager;

	public PackageHelper(ReportDetailFragment innerClass) {
		fragment = innerClass;
		packageManager = fragment.getHostActivity().getPackageManager();
	}
}
