/*
 * Handles a click on a game's download button. A record already on the detail is sent to the
 * adapter's dataStore handler as message 105. Otherwise a new record is built from the detail,
 * checked against the database, and inserted, with message 100 posted on success. Problems are
 * shown to the user as toasts.
 */
package unnamed;

import android.database.Cursor;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tortemex.android.games.bean.DownloadRecord;
import com.tortemex.android.games.bean.GameDetail;

final class DownloadClickListener4 implements android.view.View.OnClickListener {
	final GameDetailAdapter adapter;
	private final GameDetail detail;

	DownloadClickListener4(GameDetailAdapter adapter, GameDetail detailVo) {
		this.adapter = adapter;
		this.detail = detailVo;
	}

	@Override
	public final void onClick(View v) {
		DownloadRecord dl = this.detail.downloadRecord;
		// A record already attached to the detail skips all database work.
		if (dl != null) {
			Message msg = Message.obtain(this.adapter.dataStore, 105, dl);
			msg.sendToTarget();
		} else {
			UmsAgent.reportActivity(this.adapter.context, "所有游戏<点击下载>");
			UmsAgent.reportActivity(this.adapter.context, this.detail.name + "<首页下载>");

			DownloadRecordDao dao = new DownloadRecordDao(this.adapter.context);
			dl = new DownloadRecord();
			dl.recomId = "0";
			dl.gameId = this.detail.id;
			dl.iconUrl = this.detail.iconUrl;
			dl.name = this.detail.name;
			dl.downloadUrl = this.detail.downloadUrl;
			dl.createTime = System.currentTimeMillis();
			dl.status = 100;
			// Both game id and download URL are required; without either, nothing is queried or
			// inserted.
			if (!TextUtils.isEmpty(dl.gameId) && !TextUtils.isEmpty(dl.downloadUrl)) {
				try {
					String[] params = { dl.gameId, dl.recomId };
					Cursor c = dao.query2("game_id=? AND recom_id=?", params, null);
					int count = c.getCount();
					// A row that already matches this game and recom id "0" is attached to the
					// detail and re-sent as 105, so no duplicate row is inserted.
					if (count > 0) {
						DownloadRecord item = DownloadRecordMapper.fromCursor(c);
						this.detail.downloadRecord = item;
						Toast.makeText(this.adapter.context, item.name + " 已存在下载任务", 0).show();
						Message.obtain(this.adapter.dataStore, 105, item).sendToTarget();
					} else {
						long id = dao.insert(dl);
						// An id of -1 counts as failure: the detail keeps no record and only a
						// toast is shown.
						if (id != -1) {
							this.detail.downloadRecord = dl;
							Message.obtain(this.adapter.dataStore, 100, dl).sendToTarget();
						} else {
							Toast.makeText(this.adapter.context, dl.name + "，添加下载失败", 0).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this.adapter.context, "增加下载时出现问题，请重试", 0).show();
				}

			} else {
				Toast.makeText(this.adapter.context, dl.name + "，下载取消； 原因：信息不全", 1).show();
			}
		}
	}
}
