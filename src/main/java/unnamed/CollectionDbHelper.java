package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local collection: one LIST_ITEM row per collected item, with the columns CollectionDao
 * reads (links is a blob of the item's links; STATUS is the text "true" while collected).
 */
final class CollectionDbHelper extends SQLiteOpenHelper {

    private static final String CREATE = "CREATE TABLE IF NOT EXISTS LIST_ITEM (_id INTEGER PRIMARY KEY, "
            + "doc_id TEXT, item_id TEXT, STATUS TEXT, has_video TEXT, title TEXT, thumbnail TEXT, links BLOB, "
            + "type TEXT, introduction TEXT, position TEXT, type_icon TEXT, syn_status TEXT, owner TEXT, "
            + "token TEXT, ctime INTEGER, server_id TEXT );";

    CollectionDbHelper(Context context) {
        super(context, "COLLECTION_DB.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS LIST_ITEM");
        db.execSQL(CREATE);
    }
}
