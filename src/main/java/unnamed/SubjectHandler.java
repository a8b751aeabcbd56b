/*
 * Carries out UI changes on the subject activity for the message codes sent by its web view
 * client, the photo collecting thread and other helpers.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tortemex.news2.activity.SubjectActivity;

public final class SubjectHandler extends Handler {

	final SubjectActivity activity;

	public SubjectHandler(SubjectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			SubjectActivity.getBodyView(activity).setVisibility(View.GONE);
			break;
		case 1:
			SubjectActivity.getRefreshView(activity).setVisibility(View.VISIBLE);
			break;
		case 2:
			// The retry reloads the current web view only while NetworkUtil reports a connection;
			// otherwise the refresh view stays up.
			if (NetworkUtil.isConnected()) {
				SubjectActivity.getBodyView(activity).setVisibility(View.VISIBLE);
				SubjectActivity.getRefreshView(activity).setVisibility(View.GONE);
				activity.setLoading(false);
				activity.mWebViewList.get(activity.getCurrentIndex()).reload();
			}
			break;
		case 3:
			// Code 3 carries the bundle built by ImageCollectThread. Codes 4 and 5 both clear
			// photos, and 4 also shows the failed-send feedback.
			activity.sendComment(msg.getData());
			break;
		case 4:
			SubjectActivity.clearPhotos(activity);
			SubjectActivity.showSendFailed(activity);
			break;
		case 5:
			SubjectActivity.clearPhotos(activity);
			break;
		}
	}
}
