/*
 * Copies one row of a download table cursor into a new DownloadRecord, reading every column by
 * name at the cursor's current position.
 */
package unnamed;

import android.database.Cursor;

import com.tortemex.android.games.bean.DownloadRecord;

public final class DownloadRecordMapper {
    /**
     * The caller must place the cursor on a row first. Some column names differ from the field
     * names: game_ico fills iconUrl, current_bytes fills downloadedSize, and task_privority fills
     * taskPriority. If any read throws, the partly filled record is replaced by a blank one, so a
     * failed row cannot be told apart from an empty record.
     */
    public static DownloadRecord fromCursor(Cursor cursor) {
        DownloadRecord record = new DownloadRecord();
        try {
            record.id = cursor.getInt(cursor.getColumnIndex("_id"));
            record.taskType = cursor.getString(cursor.getColumnIndex("task_type"));
            record.taskPriority = cursor.getInt(cursor.getColumnIndex("task_privority"));
            record.mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
            record.etag = cursor.getString(cursor.getColumnIndex("etag"));
            record.retryCount = cursor.getInt(cursor.getColumnIndex("retry_count"));
            record.lastModified = cursor.getString(cursor.getColumnIndex("last_modification"));
            record.recomId = cursor.getString(cursor.getColumnIndex("recom_id"));
            record.gameId = cursor.getString(cursor.getColumnIndex("game_id"));
            record.iconUrl = cursor.getString(cursor.getColumnIndex("game_ico"));
            record.name = cursor.getString(cursor.getColumnIndex("game_name"));
            record.downloadUrl = cursor.getString(cursor.getColumnIndex("game_download_url"));
            record.filePath = cursor.getString(cursor.getColumnIndex("game_install_path"));
            record.versionName = cursor.getString(cursor.getColumnIndex("package_version"));
            record.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
            record.totalBytes = cursor.getLong(cursor.getColumnIndex("total_bytes"));
            record.downloadedSize = cursor.getLong(cursor.getColumnIndex("current_bytes"));
            record.status = cursor.getInt(cursor.getColumnIndex("status"));
            record.updatedTime = cursor.getLong(cursor.getColumnIndex("updated_time"));
            record.createTime = cursor.getLong(cursor.getColumnIndex("created_time"));
        } catch (Exception e) {
            record = new DownloadRecord();
        }
        return record;
    }
}
