/*
 * Handles a request returning a ReplayBean. On success it replaces the uploaded-file entry with
 * the returned mp4 and vpic values and sends the reply; on failure it retries after 5 seconds
 * through the shared timer, then falls back to a resend dialog.
 */
package unnamed;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;
import com.tortemex.news2.photo_text_live.entity.ReplayBean;

import java.util.Iterator;

final class ReplayUploadCallback implements PageListener2<ReplayBean> {
	final UploadRetryCallback context;
	int retryCount;

	ReplayUploadCallback(UploadRetryCallback context) {
		this.context = context;
		this.retryCount = 0;
	}

	@Override
	public final void onSuccess(DataRequest<?, ?, ReplayBean> request) {
		ReplayBean result = request.getData();
		Iterator keys = context.uploadedMap.keySet().iterator();
		// Only the first key survives: the map is cleared, that key gets the mp4 value and
		// video[0][img] the vpic; an empty map is sent as is.
		if (keys.hasNext()) {
			String key = (String) keys.next();
			context.uploadedMap.clear();
			context.uploadedMap.put(key, result.getMp4());
			context.uploadedMap.put("video[0][img]", result.getVpic());
		}
		PhotoTextNewActivity.sendReplyWithParams(context.activity, context.uploadedMap, context.bean, context.extraParams, context.extra,
				context.taskQueue);
	}

	@Override
	public final void onFailure(DataRequest<?, ?, ReplayBean> request) {
		// retryCount rises only when a scheduled retry runs, so the dialog appears on the eleventh
		// failure, after ten automatic retries.
		if (retryCount == 10) {
			retryCount = 0;
			if (!context.activity.isFinishing()) {
				DialogUtils.createDialog(context.activity, "评论发送失败,是否重新发送?", "", "重试", "取消",
						new ReplayRetryClickListener(this, request), new ReplayCancelClickListener(this));
			}
		} else {
			ReplayRetryTask retryTask = new ReplayRetryTask(this, request);
			context.retryTimer.schedule(retryTask, 5000);
		}
	}

	@Override
	public final void onComplete(DataRequest<?, ?, ReplayBean> request) {
	}
}
