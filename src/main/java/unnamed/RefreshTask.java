/*
 * When run, calls the fragment's handleBack through the script bridge and does nothing else.
 */
package unnamed;

import com.tortemex.news2.sport_live_new.ReportDetailFragment.JsInterface;
import com.tortemex.news2.sport_live_new.ReportDetailFragment;

public final class RefreshTask implements Runnable {
	final ReportDetailFragment.JsInterface jsInterface;

	public RefreshTask(ReportDetailFragment.JsInterface innerClass) {
		jsInterface = innerClass;
	}

	@Override
	public final void run() {
		jsInterface.fragment.handleBack();
	}
}
