/*
 * Creates and versions the comments database that holds the COMMENT_ITEM table, with one row per
 * stored comment and an auto-assigned _id.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CommentDbHelper extends SQLiteOpenHelper {

	CommentDbHelper(Context context) {
		// This is version 3. Raising the number triggers onUpgrade on existing databases.
		super(context, "COMMENTS_DB.db", null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS COMMENT_ITEM (_id INTEGER PRIMARY KEY, "
				+ "doc_id TEXT, ip_from TEXT, current_time INTEGER, parent BLOB, content TEXT, "
				+ "user_center_comment_id TEXT default(NULL), user_center_reply_nickname TEXT default(NULL), "
				+ "user_center_guid TEXT default(NULL), thumbnail TEXT );");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops the table, so every stored comment is lost. It then recreates the table
		// with the same statement as onCreate, and the two statements must be kept identical.
		db.execSQL("DROP TABLE IF EXISTS COMMENT_ITEM");
		db.execSQL("CREATE TABLE IF NOT EXISTS COMMENT_ITEM (_id INTEGER PRIMARY KEY, "
				+ "doc_id TEXT, ip_from TEXT, current_time INTEGER, parent BLOB, content TEXT, "
				+ "user_center_comment_id TEXT default(NULL), user_center_reply_nickname TEXT default(NULL), "
				+ "user_center_guid TEXT default(NULL), thumbnail TEXT );");
	}
}
