/*
 * Reads the saved collection items for one user from the LIST_ITEM table and turns each row into a
 * ListItem. The query, the column array and the cursor indices must stay in step, and each call
 * opens and closes its own database.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.tortemex.news2.bean.ListItem;

import java.util.ArrayList;

public final class CollectionDao {
	private Context context;
	private SQLiteOpenHelper dbHelper;

	/**
	 * The order of this array fixes the cursor indices read in getCollectionList, so index 6 is
	 * links and 14 is ctime. Adding or moving a column means renumbering those reads.
	 */
	private static final String[] columns = { "doc_id", "item_id", "STATUS", "has_video", "title", "thumbnail", "links",
			"type", "introduction", "position", "type_icon", "syn_status", "owner", "token", "ctime", "server_id" };

	public CollectionDao(Context context) {
		this.context = context;
		this.dbHelper = new CollectionDbHelper(context);
	}

	public SQLiteOpenHelper getDbHelper() {
		return dbHelper;
	}

	public ArrayList<ListItem> getCollectionList(String userId) {

		SQLiteDatabase db = null;
		ListItem item = null;
		Cursor cursor = null;
		ArrayList<ListItem> list = new ArrayList<ListItem>();
		try {
			db = this.dbHelper.getReadableDatabase();
			// An empty or null user id selects rows with no owner, and any other id selects only
			// that owner's rows. Both queries keep only rows with STATUS 'true' and list the
			// newest _id first.
			if (TextUtils.isEmpty(userId)) {
				cursor = db.query("LIST_ITEM", columns, "STATUS =? and owner IS NULL ", new String[] { "true" }, null,
						null, "_id DESC");
			}
			else {
				cursor = db.query("LIST_ITEM", columns, "STATUS =? and owner =? ", new String[] { "true", userId },
						null, null, "_id DESC");
			}
			while (cursor.moveToNext()) {
				item = new ListItem();
				item.setDocumentId(cursor.getString(0));
				item.setId(cursor.getString(1));
				// Status is set to true without reading column 2, because the query only returns
				// rows whose STATUS is 'true'.
				item.setStatus(true);
				item.setHasVideo(cursor.getString(3));
				item.setTitle(cursor.getString(4));
				item.setThumbnail(cursor.getString(5));
				// Links are stored as a blob and rebuilt by BlobCodec.
				item.setLinks(BlobCodec.toLinks(cursor.getBlob(6)));
				item.setType(cursor.getString(7));
				item.setIntroduction(cursor.getString(8));
				item.setPosition(cursor.getString(9));
				item.setTypeIcon(cursor.getString(10));
				item.setSyn_status(cursor.getString(11));
				item.setOwner(cursor.getString(12));
				item.setToken(cursor.getString(13));
				item.setCtime(cursor.getLong(14));
				item.setIdInServer(cursor.getString(15));
				list.add(item);
			}
		}
		catch (Exception e) {
			// Any failure is logged and the rows read so far are returned, so callers get a
			// possibly partial list instead of an exception.
			AppLogger.logError("tag", "getCollectionListData exception");
			e.printStackTrace();
		}
		finally {
			// The cursor is closed before the database it came from.
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}

}
