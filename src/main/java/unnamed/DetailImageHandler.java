/*
 * Main-thread handler for the detail screen's icon. Message 140 starts a file download with the
 * bundle, and message 141 decodes the downloaded file into the matching ImageView. Both carry a
 * Bundle in obj, and messages without one are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.tortemex.android.games.activity.GameDetailActivity;

/** 图片下载处理器 **/
public final class DetailImageHandler extends Handler {

	final GameDetailActivity activity;

	public DetailImageHandler(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = (Bundle) msg.obj;
		if (data != null) {
			switch (msg.what) {
			case 140:
				if (data.containsKey("http_request_url")) {
					TaskLauncher.startFileTask(activity, this, data);
				}
				break;
			case 141:
				int tagId = AppUtils.getOrAssignTagId(data);
				ImageView icon = (ImageView) GameDetailActivity.getContentView(activity).findViewWithTag(tagId);
				if (icon == null) {
					icon = (ImageView) activity.findViewById(ResourceIdUtils.getViewId(activity, "ico"));
					// The fallback "ico" view is used only when its tag equals the bundle's tag
					// id, so an image requested for another tag is not applied to it.
					if (tagId != (Integer) icon.getTag()) {
						icon = null;
					}
				}
				if (icon != null) {
					String path = data.getString("data_cache_path");
					try {
						Bitmap bmp = BitmapFactory.decodeFile(path);
						if (bmp != null) {
							icon.setImageBitmap(bmp);
						} else {
							// A file that does not decode to a bitmap is deleted from its cache
							// path.
							AppUtils.deletePath(path);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				break;
			}
		}
	}

}
