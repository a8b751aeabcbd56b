/*
 * Handles a tap on a game's download button. It either hands the existing download record to the
 * adapter's handler, or creates, stores and announces a new one. Every failure path shows a toast.
 */
package unnamed;

import android.database.Cursor;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tortemex.android.games.bean.DownloadRecord;
import com.tortemex.android.games.bean.GameDetail;

final class GameDownloadClickListener implements View.OnClickListener {
    private final GameDetail detail;
    final GamePopularizeAdapter adapter;

    GameDownloadClickListener(GamePopularizeAdapter adapter, GameDetail gameDetail) {
        this.adapter = adapter;
        this.detail = gameDetail;
    }

    @Override
    public void onClick(View v) {
        DownloadRecord downloadRecord = detail.downloadRecord;
        // A record already attached to the detail skips all database work and is sent again with
        // message code 105.
        if (downloadRecord != null) {
            Message.obtain(adapter.handler, 105, downloadRecord).sendToTarget();
        } else {
            UmsAgent.reportActivity(adapter.activity, "所有游戏<点击下载>");
            UmsAgent.reportActivity(adapter.activity, detail.name + "<首页下载>");
            DownloadRecordDao dao = new DownloadRecordDao(adapter.activity);
            DownloadRecord record = new DownloadRecord();
            record.recomId = "0";
            record.gameId = detail.id;
            record.iconUrl = detail.iconUrl;
            record.name = detail.name;
            record.downloadUrl = detail.downloadUrl;
            record.createTime = System.currentTimeMillis();
            record.status = 100;
            // Without a game id or download URL nothing is stored, and a long toast reports the
            // cancellation.
            if (!TextUtils.isEmpty(record.gameId) && !TextUtils.isEmpty(record.downloadUrl)) {
                try {
                    // An existing row with the same game id and recomId wins over inserting a new
                    // one. It is mapped back and attached to the detail, so later taps take the
                    // first branch, and it is sent with code 105.
                    Cursor cursor = dao.query2("game_id=? AND recom_id=?", new String[]{record.gameId, record.recomId}, null);
                    if (cursor.getCount() > 0) {
                        DownloadRecord dr = DownloadRecordMapper.fromCursor(cursor);
                        detail.downloadRecord = dr;
                        Toast.makeText(adapter.activity, dr.name + " 已存在下载任务", Toast.LENGTH_SHORT).show();
                        Message.obtain(adapter.handler, 105, dr).sendToTarget();
                    } else {
                        // An insert result of -1 is treated as failure. Any other id attaches the
                        // new record and sends it with code 100.
                        long id = dao.insert(record);
                        if (id != -1) {
                            detail.downloadRecord = record;
                            Message.obtain(adapter.handler, 100, record).sendToTarget();
                        } else {
                            Toast.makeText(adapter.activity, record.name + " 添加下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the query, mapping or insert ends here with a retry
                    // toast, and the detail gets no record.
                    Toast.makeText(adapter.activity, "增加下载时出现问题，请重试", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(adapter.activity, record.name + "，下载取消； 原因：信息不全", Toast.LENGTH_LONG).show();
            }
        }
    }
}
