/*
 * Reads and writes the downloads table for DownloadRecord objects through the shared
 * DownloadDbHelper. Every write maps a record to all nineteen non-id columns through
 * toContentValues; insert adds a row, update2 overwrites the row that matches the record's id, and
 * queryAll returns every kept row, most recently updated first. queryAll also has side effects: it
 * adjusts statuses against installed packages and deletes rows in statuses 107 and 108 as it
 * reads.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tortemex.android.games.bean.DownloadRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载信息表操作类
 */
public final class DownloadRecordDao {
    /**
     * Needed for the installed-package lookup in queryAll.
     */
    private Context context;
    private DownloadDbHelper helper;

    public DownloadRecordDao(Context context) {
        this.context = context;
        helper = DownloadDbHelper.getInstance(context);
    }

    /**
     * 以ContentValues形式返回实体对象内容
     */
    private static ContentValues toContentValues(DownloadRecord record) {
        ContentValues values = new ContentValues();
        values.put(DownloadDbHelper.COLUMN_TASK_TYPE, record.taskType);
        values.put(DownloadDbHelper.COLUMN_TASK_PRIVORITY, record.taskPriority);
        values.put(DownloadDbHelper.COLUMN_MIME_TYPE, record.mimeType);
        values.put(DownloadDbHelper.COLUMN_ETAG, record.etag);
        values.put(DownloadDbHelper.COLUMN_RETRY_COUNT, record.retryCount);
        values.put(DownloadDbHelper.COLUMN_LAST_MODIFICATION, record.lastModified);
        values.put(DownloadDbHelper.COLUMN_RECOM_ID, record.recomId);
        values.put(DownloadDbHelper.COLUMN_GAME_ID, record.gameId);
        values.put(DownloadDbHelper.COLUMN_GAME_ICO, record.iconUrl);
        values.put(DownloadDbHelper.COLUMN_GAME_NAME, record.name);
        values.put(DownloadDbHelper.COLUMN_GAME_DOWNLOAD_URL, record.downloadUrl);
        values.put(DownloadDbHelper.COLUMN_GAME_INSTALL_PATH, record.filePath);
        values.put(DownloadDbHelper.COLUMN_PACKAGE_VERSION, record.versionName);
        values.put(DownloadDbHelper.COLUMN_PACKAGE_NAME, record.packageName);
        values.put(DownloadDbHelper.COLUMN_TOTAL_BYTES, record.totalBytes);
        values.put(DownloadDbHelper.COLUMN_CURRENT_BYTES, record.downloadedSize);
        values.put(DownloadDbHelper.COLUMN_STATUS, record.status);
        values.put(DownloadDbHelper.COLUMN_UPDATED_TIME, record.updatedTime);
        values.put(DownloadDbHelper.COLUMN_CREATED_TIME, record.createTime);
        return values;
    }

    /*
     * Download insert
     * 插入记录，成功时把新ID写回记录，失败返回-1
     */
    public final long insert(DownloadRecord task) {
        // The value of -1 tells the caller that the insert failed.
        long taskId = -1;

        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = toContentValues(task);
        
        try {
            // insertOrThrow raises on SQL or constraint errors, and the catch turns that into -1;
            // on success the autoincrement row id is copied into task.id after narrowing to int.
            taskId = db.insertOrThrow(DownloadDbHelper.TABLE_DOWNLOAD, null, values);
            if (taskId != -1) {
                task.id = (int) taskId;
            }
        } catch (Exception e) {
            taskId = -1;
        }

        return taskId;
    }

    /*
     * Download query
     */
    public final Cursor query2(String selection,
                                     String[] selectionArgs,
                                     String sortOrder) {
        // Passing null for the columns selects all of them; the caller owns the returned cursor
        // and must close it.
        return helper.getWritableDatabase()
                .query(DownloadDbHelper.TABLE_DOWNLOAD, null, selection, selectionArgs, null, null, sortOrder);
    }

    public final List<DownloadRecord> queryAll() {
        List<DownloadRecord> tasks = new ArrayList<DownloadRecord>();

        Cursor cu = null;
        try {
            // The most recently updated records come first, and ties fall back to the newest
            // creation time.
            cu = query2(null, null, DownloadDbHelper.COLUMN_UPDATED_TIME + " DESC, " + DownloadDbHelper.COLUMN_CREATED_TIME + " DESC");
            // An empty result skips the do-while, which would otherwise read a row that does not
            // exist.
            if (cu.getCount() > 0) {
                cu.moveToFirst();
                do {
                    DownloadRecord item = DownloadRecordMapper.fromCursor(cu);
                    // 检查安装应用是否存在
                    PackageManager packageManager = context.getPackageManager();
                    // Records at 103 or 107 whose package name matches an installed package,
                    // ignoring case, become 104 in memory only. A 107 record whose app is
                    // installed is therefore kept rather than deleted.
                    List<PackageInfo> info = packageManager.getInstalledPackages(0);
                    for (PackageInfo pak : info) {
                        if ((103 == item.status || 107 == item.status) && pak.packageName.equalsIgnoreCase(item.packageName)) {
                            item.status = 104;
                            break;
                        }
                    }

                    // Checked after the package step, so only rows still at 107, or at 108, are
                    // deleted from the table and left out of the list.
                    if (item.status == 107 || item.status == 108) {
                        // 删除状态为107/108的记录
                        long taskId = item.id;
                        helper.getWritableDatabase().delete(DownloadDbHelper.TABLE_DOWNLOAD, "_id=?", new String[]{String.valueOf(taskId)});
                    }
                    else {
                        tasks.add(item);
                    }
                } while (cu.moveToNext());
            }
        } finally {
            // The cursor is closed even when mapping or deleting throws.
            if (cu != null) {
                cu.close();
            }
        }

        return tasks;
    }

    /*
     * Download update
     */
    public final int update2(DownloadRecord task) {
        ContentValues values = toContentValues(task);
        // Matches on _id only; a record whose id matches no row leaves the table unchanged, and 0
        // is returned.
        int rows = helper.getWritableDatabase().update(DownloadDbHelper.TABLE_DOWNLOAD, values, "_id=?", new String[]{String.valueOf(task.id)});
        return rows;
    }
}
