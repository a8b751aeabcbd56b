/*
 * Handles the download button on the game detail screen. If the shown game already has a download
 * record, that record is resent to the activity's handler as message 105. Otherwise two usage
 * events are reported, a database row for the game is found or created, and it is handed to the
 * handler as message 105 for an existing row or 100 for a new one.
 */
package unnamed;

import android.database.Cursor;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tortemex.android.games.activity.GameDetailActivity;
import com.tortemex.android.games.bean.DownloadRecord;

/** 游戏详情页面中的下载按钮的监听器 */
public final class DownloadClickListener3 implements View.OnClickListener {

	final GameDetailActivity activity;

	public DownloadClickListener3(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DownloadRecord record = GameDetailActivity.getGameDetail(activity).downloadRecord;
		if (record != null) {
			Message.obtain(activity.handler, 105, record).sendToTarget();
		} else {
			UmsAgent.reportActivity(activity, "所有游戏<点击下载>");
			UmsAgent.reportActivity(activity.getApplicationContext(), GameDetailActivity.getGameDetail(activity).name + "<详情页下载>");
			// The game id and the download URL must both be non-empty; otherwise the download is
			// cancelled with a long toast.
			if (!TextUtils.isEmpty(GameDetailActivity.getGameDetail(activity).id) && !TextUtils.isEmpty(GameDetailActivity.getGameDetail(activity).downloadUrl)) {
				DownloadRecordDao dao = new DownloadRecordDao(activity);
				DownloadRecord r = new DownloadRecord();
				// The fixed recommendation id "0" is part of the lookup key below, so a second
				// click for the same game reuses the stored row instead of inserting another.
				r.recomId = "0";
				r.gameId = GameDetailActivity.getGameDetail(activity).id;// 游戏ID
				r.iconUrl = GameDetailActivity.getGameDetail(activity).iconUrl;// 游戏ico
				r.name = GameDetailActivity.getGameDetail(activity).name;// 游戏名称
				r.downloadUrl = GameDetailActivity.getGameDetail(activity).downloadUrl;// 下载URL
				r.createTime = System.currentTimeMillis();// 点击下载时的时间
				r.status = 100;
				try {
					Cursor cursor = dao.query2("game_id=? AND recom_id=?",
							new String[] { r.gameId, r.recomId }, null);
					if (cursor.getCount() > 0) {
						// The stored row is read back and used in place of the freshly built
						// record.
						r = DownloadRecordMapper.fromCursor(cursor);
						GameDetailActivity.getGameDetail(activity).downloadRecord = r;
						Toast.makeText(activity, r.name + " 已存在下载任务", Toast.LENGTH_SHORT).show();
						Message.obtain(activity.handler, 105, r).sendToTarget();
					} else {
						long rowId = dao.insert(r);
						// A row id of -1 is treated as a failed insert, and the game is left
						// without a record.
						if (rowId != -1) {
							GameDetailActivity.getGameDetail(activity).downloadRecord = r;
							Message.obtain(activity.handler, 100, r).sendToTarget();
						} else {
							Toast.makeText(activity, r.name + " 添加下载失败", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					Toast.makeText(activity, "增加下载时出现问题，请重试", Toast.LENGTH_SHORT).show();
				}
			} else { // 执行下载参数不全的情况
				Toast.makeText(activity, GameDetailActivity.getGameDetail(activity).name + " 下载取消； 原因：信息不全", Toast.LENGTH_LONG).show();
			}
		}
	}
}
