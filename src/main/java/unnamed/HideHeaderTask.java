package unnamed;

import com.tortemex.news2.sport_live_new.ReportDetailFragment;

public final class HideHeaderTask implements Runnable {
	final ReportDetailFragment.JsInterface jsInterface;

	public HideHeaderTask(ReportDetailFragment.JsInterface innerClass) {
		jsInterface = innerClass;
	}

	@Override
	public final void run() {
		ReportDetailFragment.hideHeader(jsInterface.fragment);
	}
}
