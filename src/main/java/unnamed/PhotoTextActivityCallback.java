/*
 * Action callback bound to one PhotoTextNewActivity; each action calls the static showHeader
 * helper on that activity.
 */
package unnamed;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;

public final class PhotoTextActivityCallback implements ActionCallback {
	final PhotoTextNewActivity activity;

	public PhotoTextActivityCallback(PhotoTextNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		PhotoTextNewActivity.showHeader(this.activity);
	}
}
