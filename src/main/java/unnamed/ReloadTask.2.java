package unnamed;

import com.tortemex.news2.sport_live_new.ReportDetailFragment;
import com.tortemex.news2.sport_live_new.ReportDetailFragment$JsInterface;

public final class ReloadTask implements Runnable {
	final ReportDetailFragment$JsInterface jsInterface;

	public ReloadTask(ReportDetailFragment$JsInterface innerClass) {
		jsInterface = innerClass;
	}

	@Override
	public final void run() {
		ReportDetailFragment.hideHeader(jsInterface.fragment);
	}
}
