/*
 * Receives avatar background bitmaps posted by MainFragment.onBitmapReady and sets each non-null
 * one on the fragment's avatarImage, on the thread whose looper this handler is bound to.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class AvatarHandler extends Handler {
	final MainFragment fragment;

	AvatarHandler(MainFragment f) {
		super();
		this.fragment = f;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.obj != null) {
			this.fragment.avatarImage
					.setImageBitmap((Bitmap) message.obj);
		}
	}
}
