/*
 * Offers a resend dialog for failed files unless the activity is finishing, wiring retry and
 * cancel listeners that share this handler's key iterator, pending map and upload context.
 */
package unnamed;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;

import java.util.Iterator;
import java.util.Map;

final class FileRetryFailureHandler extends Comment2 {
	final Iterator keys;
	final Map pending;
	final UploadRetryCallback context;

	FileRetryFailureHandler(UploadRetryCallback context, Iterator keys, Map map) {
		this.context = context;
		this.keys = keys;
		this.pending = map;
	}

	@Override
	public final void run() {
		// Showing a dialog on an activity that is finishing can fail, so that case is skipped.
		if (!this.context.activity.isFinishing()) {
			DialogUtils.createDialog(this.context.activity, "文件发送失败,是否重新发送?", "",
					"重试", "取消", new FileRetryClickListener(this), new FileCancelClickListener(this));
		}
	}
}
