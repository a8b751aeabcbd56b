/*
 * Receives the subchannel data request for the subscription detail screen. Success stores the
 * result on the activity and builds the channel list from it. Failure shows the retry view.
 */
package unnamed;

import com.tortemex.news2.activity.SubscriptionDetailActivity;
import com.tortemex.news2.bean.SubchannelInfo;

public final class SubscriptionLoadCallback implements LoadListener<SubchannelInfo> {

	final SubscriptionDetailActivity activity;

	public SubscriptionLoadCallback(SubscriptionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(DataRequest<?, ?, SubchannelInfo> request) {
		SubscriptionDetailActivity.setSubchannelInfo(activity, request.getResult());
		if (AppLogger.devMode) {
			AppLogger.logDebug(this, "initData#loadComplete:"
					+ SubscriptionDetailActivity.getSubchannelInfo(activity));
		}
		SubscriptionDetailActivity.setupChannelList(activity);
	}

	@Override
	public final void onFailure(DataRequest<?, ?, SubchannelInfo> request) {
		SubscriptionDetailActivity.getLoadableWrapper(activity).showRetryView();
	}

	@Override
	public final void onComplete(DataRequest<?, ?, SubchannelInfo> request) {
		// A missing result, or one whose status is not "1", is cleared to null here, marking the
		// response as unusable.
		if (request.getResult() == null || !"1".equals(request.getResult().getStatus())) {
			request.setResult(null);
		}
	}
}
