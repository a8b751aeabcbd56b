/*
 * Submits the survey when tapped. Offline, it shows a network error toast. Online, with a non-null
 * survey URL, it records a statistics event and submits a request whose reply is parsed into
 * SurveyHttpResult and handled by SubmitCallback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.SurveyHttpResult;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;

final class SubmitClickListener implements View.OnClickListener {
	
	private ToastHelper hintToast;
	final SurveyAdapter adapter;

	SubmitClickListener(SurveyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {

		if (NetworkState.isConnected() == false) {
			// The toast helper is fetched once, on the first offline tap, and kept for later taps.
			if (hintToast == null) {
				Context context = adapter.context;
				hintToast = ToastHelper.getInstance();
			}
			hintToast.showIconWithTitleAndSubtitleRes(R.drawable.ic_toast_alert,
					R.string.network_not_connected, R.string.network_not_connected_2);
		} else {
			String surveyUrl = adapter.getSurveyUrl();
			// A null survey URL makes the tap do nothing.
			if (surveyUrl != null) {
				Context context = adapter.context;
				// 调统计（用户提交投票）
				StatisticUtil.b(StatisticUtil.StatisticRecordAction.action,
						"$type=" + StatisticPageType.survey);
				// The survey URL goes through UrlBuilder with the adapter's context before the
				// request is built and queued on the app instance.
				IfengNewsApp.getInstance().submitRequest(new DataRequest(UrlBuilder.build(adapter.context, surveyUrl), new SubmitCallback(this), String.class, new BeanParser(SurveyHttpResult.class),
						257).toTask());
			}
		}
	}
	
}
