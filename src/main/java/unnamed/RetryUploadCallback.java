/*
 * Upload listener that resends the saved parameters after failures and, once a file URL comes
 * back, sends the reply with it as the only uploaded entry. An onFailure call and a success
 * carrying an error or no URL both go through scheduleRetry, which waits 2 seconds on the shared
 * timer.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.bean.UploadMessage;
import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;

import java.util.Map;

final class RetryUploadCallback implements UploadListener {
	int retryCount;
	final UploadRetryCallback context;
	final Map params;

	RetryUploadCallback(UploadRetryCallback upload, Map params) {
		this.context = upload;
		this.params = params;
		this.retryCount = 0;
	}

	private void scheduleRetry() {
		// Five automatic retries are allowed; the sixth failure resets the count and, if the
		// activity is open, asks the user instead.
		if (this.retryCount == 5) {
			this.retryCount = 0;
			if (!context.activity.isFinishing()) {
				DialogUtils.createDialog(context.activity,
						"评论发送失败,是否重新发送?", "", "重试", "取消", new RetryClickListener2(this), new CancelClickListener2(this));
			}
			return;
		}
		++this.retryCount;
		RetryTimerTask retryTask = new RetryTimerTask(this);
		context.retryTimer.schedule(retryTask, 2000);
	}

	@Override
	public final void onFailure() {
		this.scheduleRetry();
	}

	@Override
	public final void onSuccess(Object progress, Map params) {
	}

	@Override
	public final void onFinished(Map params) {
	}

	@Override
	public final void onSuccess(Object result) {
		UploadMessage message = (UploadMessage) result;
		String url = message.getFileUrl();
		if (!TextUtils.isEmpty(message.getErr()) || TextUtils.isEmpty(url)) {
			this.scheduleRetry();
		} else {
			context.uploadedMap.clear();
			context.uploadedMap.put("img[0][o_src]", url);
			PhotoTextNewActivity.sendReplyWithParams(context.activity, context.uploadedMap, context.bean,
					context.extraParams, context.extra, context.taskQueue);
		}
	}

	public final void resend() {
		// Each resend builds a new UploadTask over the same params that reports back to this
		// callback.
		UploadTask<UploadMessage> task = new UploadTask<UploadMessage>(
				this.params, null, ResponseParsers.uploadMessageParser(), this);
		task.execute(new String[0]);
	}
}
