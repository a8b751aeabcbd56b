/*
 * Owns the SQLite file that stores download records and hands out one shared helper through
 * getInstance, together with the table and column names that DownloadRecordDao uses to insert,
 * update, read and delete rows. onCreate builds the single downloads table with an autoincrement
 * _id and defaults for most columns. recom_id, game_id, game_ico, game_name and game_download_url
 * have no default and may hold NULL. The schema version passed to SQLiteOpenHelper is 1.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载任务数据库帮助类
 */
public final class DownloadDbHelper extends SQLiteOpenHelper {
    // Database name
    private static final String DATABASE_NAME = "example_downloader.db";

    // Download table
    public static final String TABLE_DOWNLOAD = "downloads";
    // Download field
    public static final String COLUMN_ID = "_id";
    /**
     * 任务类型
     */
    public static final String COLUMN_TASK_TYPE = "task_type";
    /**
     * 任务权重 任务顺序
     */
    public static final String COLUMN_TASK_PRIVORITY = "task_privority";
    /**
     * 请求内容类型
     */
    public static final String COLUMN_MIME_TYPE = "mime_type";
    /**
     * ETag 标记
     */
    public static final String COLUMN_ETAG = "etag";
    /**
     * 重试次数
     */
    public static final String COLUMN_RETRY_COUNT = "retry_count";
    /**
     * 最后修改时间标记
     */
    public static final String COLUMN_LAST_MODIFICATION = "last_modification";
    // 推荐游戏惟一ID
    public static final String COLUMN_RECOM_ID = "recom_id";
    // 游戏惟一ID
    public static final String COLUMN_GAME_ID = "game_id";
    // 游戏图标地址
    public static final String COLUMN_GAME_ICO = "game_ico";
    // 游戏名称
    public static final String COLUMN_GAME_NAME = "game_name";
    // 游戏下载地址
    public static final String COLUMN_GAME_DOWNLOAD_URL = "game_download_url";
    // 游戏安装包路径
    public static final String COLUMN_GAME_INSTALL_PATH = "game_install_path";

    // 包版本
    public static final String COLUMN_PACKAGE_VERSION = "package_version";
    // 包名
    public static final String COLUMN_PACKAGE_NAME = "package_name";
    /**
     * Full package size in bytes; the handler divides current_bytes by it for the percentage, and
     * a value of 0 makes the progress show 0.
     */
    public static final String COLUMN_TOTAL_BYTES = "total_bytes";
    public static final String COLUMN_CURRENT_BYTES = "current_bytes";
    /**
     * Numeric download state compared against codes such as 102 (finished), 103 (installing), 104
     * (installed) and 105 (paused); queryAll deletes rows whose state is 107 or 108.
     */
    public static final String COLUMN_STATUS = "status";
    /**
     * updated_time and then created_time, both descending, set the order of the list returned by
     * DownloadRecordDao.queryAll.
     */
    public static final String COLUMN_UPDATED_TIME = "updated_time";
    public static final String COLUMN_CREATED_TIME = "created_time";

    /**
     * Filled on the first getInstance call and returned unchanged by every later call.
     */
    private static DownloadDbHelper instance;
    // Singleton mode
    private DownloadDbHelper(Context context) {
        this(context, DATABASE_NAME);
    }

    private DownloadDbHelper(Context context, String name) {
        // No cursor factory and schema version 1; SQLiteOpenHelper compares this number with the
        // version stored in the file to decide whether onCreate or onUpgrade runs.
        super(context, name, null, 1);
    }

    /**
     * The Context from the first call is the one the helper keeps; later calls get the existing
     * instance whatever context they pass.
     */
    public static DownloadDbHelper getInstance(Context context) {
        DownloadDbHelper helper;

        if (instance != null) {
            helper = instance;
        } else {
            helper = new DownloadDbHelper(context);
            instance = helper;
        }

        return helper;
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Called when the database has no schema yet; IF NOT EXISTS keeps the statement harmless if
     * the table is already there.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // 创建下载表
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DOWNLOAD + " (" +
                        COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        COLUMN_TASK_TYPE + " TEXT DEFAULT '', " +
                        COLUMN_TASK_PRIVORITY + " INTEGER DEFAULT 0, " +
                        COLUMN_MIME_TYPE + " TEXT DEFAULT '', " +
                        COLUMN_ETAG + " TEXT DEFAULT '', " +
                        COLUMN_RETRY_COUNT + " INTEGER DEFAULT 0, " +
                        COLUMN_LAST_MODIFICATION + " TEXT DEFAULT '', " +
                        COLUMN_RECOM_ID + " TEXT, " +
                        COLUMN_GAME_ID + " TEXT, " +
                        COLUMN_GAME_ICO + " TEXT, " +
                        COLUMN_GAME_NAME + " TEXT, " +
                        COLUMN_GAME_DOWNLOAD_URL + " TEXT, " +
                        COLUMN_GAME_INSTALL_PATH + " TEXT DEFAULT '', " +
                        COLUMN_PACKAGE_VERSION + " TEXT DEFAULT '', " +
                        COLUMN_PACKAGE_NAME + " TEXT DEFAULT '', " +
                        COLUMN_TOTAL_BYTES + " BIGINT DEFAULT 0, " +
                        COLUMN_CURRENT_BYTES + " BIGINT DEFAULT 0, " +
                        COLUMN_STATUS + " INTEGER DEFAULT 0, " +
                        COLUMN_UPDATED_TIME + " BIGINT DEFAULT 0, " +
                        COLUMN_CREATED_TIME + " BIGINT DEFAULT 0" +
                ");"
        );
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
