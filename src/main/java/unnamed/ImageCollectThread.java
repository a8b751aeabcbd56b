/*
 * Runs off the main thread to collect the activity's uploaded photo ids into the comment bundle
 * and report back through the activity's handler. It begins only after mSendCount reaches zero.
 * Type 1 with no photos and an empty "content" string sends message 4. Every other case sends 5,
 * then sends 3 carrying the bundle with an "images" array.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.tortemex.news2.activity.SubjectActivity;

public final class ImageCollectThread extends Thread {

	final SubjectActivity activity;
	final int type;
	final Bundle extras;

	public ImageCollectThread(SubjectActivity activity, int type, Bundle extras) {
		super();
		this.activity = activity;
		this.type = type;
		this.extras = extras;
	}

	@Override
	public final void run() {
		// ImageUploadCallback decrements mSendCount on both success and failure, so this ends once
		// every upload has reported.
		while (activity.mSendCount > 0) {
			// waits until every pending upload has finished
		}
		if (activity.mPhotoIdList != null) {
			Message message = Message.obtain();
			int imageCount = activity.mPhotoIdList.size();
			// Message 5 goes out before message 3, so the handler clears photo state before
			// sendComment receives the bundle.
			if (type == 1 && imageCount <= 0
					&& extras.getString("content").length() <= 0) {
				SubjectActivity.getHandler(activity).sendEmptyMessage(4);
			} else {
				SubjectActivity.getHandler(activity).sendEmptyMessage(5);
				String[] photos = new String[imageCount];
				for (int i = 0; i < imageCount; i++) {
					photos[i] = activity.mPhotoIdList.get(i);
				}
				extras.putStringArray("images", photos);
				message.what = 3;
				message.setData(extras);
				SubjectActivity.getHandler(activity).sendMessage(message);
			}
		}
	}
}
