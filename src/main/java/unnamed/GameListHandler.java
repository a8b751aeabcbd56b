/*
 * Main-thread handler that drives a GameListFragment's network work, with a Bundle in each
 * message's obj. It starts requests for 120 (a page), 127 (gifts) and 140 (an icon file), showing
 * a progress dialog for the first two, and hands the work to background tasks. It processes
 * results under 123 (page JSON), 129 (gift JSON) and 141 (a downloaded icon file), routing them to
 * the fragment's parsers or icon views.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.tortemex.android.games.bean.GameDetail;

import org.json.JSONObject;

final class GameListHandler extends Handler {

	final GameListFragment fragment;

	GameListHandler(GameListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = (Bundle) msg.obj;
		if (data != null) {
			String jsonStr = null;
			switch (msg.what) {
			case 127:
				// The loading flag blocks a gift claim while another request is pending.
				if (!fragment.loading) {
					fragment.loading = true;
					fragment.progressDialog = ProgressDialog.show(fragment.context, "", "正在领取中...");
					// setWhat(129) tags this task's result so it is handled by the gift branch
					// rather than the page branch.
					TaskLauncher.startJsonTask(this, data).setWhat(129);
				}
				break;
			case 120:
				fragment.progressDialog = ProgressDialog.show(fragment.context, "", "加载中...");
				TaskLauncher.startJsonTask(this, data);
				break;
			case 123:
				if (fragment.progressDialog != null) {
					try {
						// Dismiss failures are swallowed, so a dialog whose window is gone cannot
						// stop the response from being parsed.
						fragment.progressDialog.dismiss();
					} catch (Exception ex) {
					}
				}
				jsonStr = data.getString("JSON");
				if (!TextUtils.isEmpty(jsonStr)) {
					try {
						fragment.handleResponse(new JSONObject(jsonStr));
					} catch (Exception ex) {
						Toast.makeText(fragment.context, "数据加载失败", Toast.LENGTH_SHORT).show();
						ex.printStackTrace();
					}
				} else {
					Toast.makeText(fragment.context, "数据加载失败", Toast.LENGTH_SHORT).show();
				}
				// loading is cleared after both success and failure, so loadNextPage can send the
				// next request.
				fragment.loading = false;
				break;
			case 129:
				if (fragment.progressDialog != null) {
					try {
						fragment.progressDialog.dismiss();
					} catch (Exception ex) {
					}
				}
				jsonStr = data.getString("JSON");
				if (!TextUtils.isEmpty(jsonStr)) {
					try {
						fragment.handleGiftResponse(new JSONObject(jsonStr));
					} catch (Exception ex) {
						Toast.makeText(fragment.context, "礼包数据加载失败！", Toast.LENGTH_SHORT).show();
						ex.printStackTrace();
					}
				} else {
					Toast.makeText(fragment.context, "礼包数据加载失败", Toast.LENGTH_SHORT).show();
				}
				fragment.loading = false;
				break;
			case 140:
				if (data.containsKey("http_request_url")) {
					TaskLauncher.startFileTask(fragment.context, this, data);
				}
				break;
			case 141:
				GameDetail df = (GameDetail) data.getParcelable("tag_id");
				// Icon views are found by the game's tag plus "ico"; when no view holds that tag,
				// the result is null and the image is skipped.
				ImageView icon = (ImageView) fragment.listView.findViewWithTag(df.tag + "ico");
				if (icon != null) {
					String path = data.getString("data_cache_path");
					try {
						Bitmap bmp = fragment.getImageCache().loadBitmap(path, path);
						if (bmp != null) {
							df.iconPath = path;
							icon.setImageBitmap(bmp);
						} else {
							// A file that does not decode to a bitmap is deleted.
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
