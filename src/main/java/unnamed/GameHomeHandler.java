/*
 * Main-thread handler that drives the popularize fragment's loading by message code. Code 120
 * shows a loading dialog and starts a JSON task. Code 123 dismisses the dialog, parses and shows
 * the games, and then finishes loading. Codes 140 and 142 start file tasks for images, and 142
 * sets its task's result code to 143. Codes 141 and 143 put a downloaded file into a list icon or
 * a banner view. Code 144 advances the banner, and 145 applies further JSON.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.tortemex.android.games.bean.GamePopularize;

import org.json.JSONArray;

final class GameHomeHandler extends Handler {
	final PopularizeFragment host;

	GameHomeHandler(PopularizeFragment host) {
		this.host = host;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		Bundle data = (Bundle) msg.obj;
		// Every code needs a Bundle in obj, which is why AutoScrollTimer sends an empty one with
		// 144.
		if (data == null)
			return;
		switch (msg.what) {
		case 120: {
			this.host.loadingDialog = ProgressDialog.show(this.host.activity, "", "加载中...");
			TaskLauncher.startJsonTask(GameHomeHandler.this, data);
		}
			break;
		case 123: {
			if (this.host.loadingDialog != null) {
				try {
					this.host.loadingDialog.dismiss();
				} catch (Exception e) {
				}
			}
			String json = data.getString("JSON");
			if (!TextUtils.isEmpty(json)) {
				try {
					PopularizeFragment.showGames(this.host, PopularizeFragment.parseGames(this.host, new JSONArray(json)));
				} catch (Exception e) {
					Toast.makeText(this.host.activity, "数据加载失败", 0).show();
				}
			} else {
				Toast.makeText(this.host.activity, "数据加载失败", 0).show();
			}
			// finishLoading runs whether the JSON parsed or not.
			PopularizeFragment.finishLoading(this.host);
		}
			break;
		case 140: {
			// 异步加载图片
			if (data.containsKey("http_request_url")) {
				TaskLauncher.startFileTask(this.host.activity, GameHomeHandler.this, data);
			}
		}
			break;
		case 141: {
			do {
				GamePopularize game = data.getParcelable("tag_id");
				if (game == null)
					break;
				// The icon is found by the tag game.id + "ico"; if no such view is currently in
				// the list, the file is left unused.
				ImageView imageView = (ImageView) this.host.listView.findViewWithTag(game.id + "ico");
				if (imageView != null) {
					String cache_path = data.getString("data_cache_path");
					try {
						Bitmap target = this.host.pendingKeys.loadBitmap(cache_path, cache_path);
						if (target != null) {
							imageView.setImageBitmap(target);
							// 放入缓存
							game.detail.iconPath = cache_path;
						} else {
							// A file that cannot be decoded is deleted.
							AppUtils.deletePath(cache_path);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} while (false);
		}
			break;

		case 142: {
			// 异步加载图片
			if (data.containsKey("http_request_url")) {
				TaskLauncher.startFileTask(this.host.activity, GameHomeHandler.this, data).setWhat(143);
			}
		}
			break;
		case 143: {
			do {
				GamePopularize game = data.getParcelable("tag_id");
				if (game == null)
					break;
				// Every banner view whose Integer tag matches the game id gets the decoded file; a
				// null or undecodable path leads to deletion.
				for (View view : this.host.bannerViews) {
					Integer tagId = (Integer) view.getTag();
					if (game.id == tagId) {
						ImageView imageView = (ImageView) view;
						String cache_path = data.getString("data_cache_path");
						try {
							Bitmap target = null;
							if (!TextUtils.isEmpty(cache_path)) {
								target = BitmapFactory.decodeFile(cache_path);
							}
							if (target != null) {
								imageView.setImageBitmap(target);
							} else {
								AppUtils.deletePath(cache_path);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} while (false);
		}
			break;

		case 144: {
			// Each 144, sent by AutoScrollTimer, moves the banner forward one page.
			int cc = this.host.bannerPager.getCurrentItem();
			++cc;
			this.host.bannerPager.setCurrentItem(cc);
		}
			break;
		case 145: {
			String json = data.getString("JSON");
			if (!TextUtils.isEmpty(json)) {
				try {
					// Unlike code 123, a parse failure here is ignored with no toast.
					PopularizeFragment.applyJsonData(this.host, new JSONArray(json));
				} catch (Exception e) {

				}
			}
		}
			break;
		default:

			break;
		}
	}
}
