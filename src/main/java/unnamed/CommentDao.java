/*
 * Stores and reads local comments in the COMMENT_ITEM table through a single, lazily created
 * instance bound to the application context. Comments are written one at a time with optional
 * user-centre fields, or in a batch without them. They are read back either for one document or as
 * reply records. Each method opens its own database, wraps its work in a transaction, logs any
 * exception and closes the database, so failures never reach the caller. Old rows are removed by
 * age or by comment id.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.Comment;

import java.util.ArrayList;

public class CommentDao {

	private SQLiteOpenHelper dbHelper;
	private static CommentDao instance = null;

	private CommentDao(Context ctx) {
		this.dbHelper = new CommentDbHelper(ctx);
	}

	/**
	 * Double-checked locking creates the instance once, using the application object as its
	 * context, so callers need no Context.
	 */
	public static CommentDao getInstance() {
		if (instance == null) {
			synchronized (CommentDao.class) {
				if (instance == null) {
					instance = new CommentDao(IfengNewsApp.getInstance());
				}
			}
		}
		return instance;
	}

	/**
	 * 读取存在本地数据库的回复提交本地的回复列表，也就是返回用户的回复列表
	 */
	public synchronized ArrayList<Comment> getCommentsByDocId(String docId) {
		// Reads every comment stored for docId, newest first, and marks each one as a sent
		// comment. On failure the list holds whatever rows were read before it.
		SQLiteDatabase db = null;
		Comment comment = null;
		Cursor cursor = null;
		ArrayList<Comment> list = new ArrayList<Comment>();

		try {
			db = this.dbHelper.getReadableDatabase();
			db.beginTransaction();
			// A null column list returns all columns, so each field is looked up by name with
			// getColumnIndex rather than by position.
			cursor = db.query("COMMENT_ITEM", null, "doc_id =? ", new String[] { docId }, null, null, "_id DESC");
			db.setTransactionSuccessful();

			while (cursor.moveToNext()) {
				comment = new Comment();
				comment.setSendComment(true);
				comment.setComment_contents(cursor.getString(cursor.getColumnIndex("content")));
				comment.setIp_from(cursor.getString(cursor.getColumnIndex("ip_from")));
				comment.setUserFace(cursor.getString(cursor.getColumnIndex("thumbnail")));
				comment.setCurrentTime(cursor.getLong(cursor.getColumnIndex("current_time")));
				comment.setDocId(cursor.getString(cursor.getColumnIndex("doc_id")));
				comment.setParent(BlobCodec.toParent(cursor.getBlob(cursor.getColumnIndex("parent"))));
				list.add(comment);
			}
		}
		catch (Exception e) {
			AppLogger.logError("tag", "getCommentListData exception");
			e.printStackTrace();
		}
		finally {
			// endTransaction runs before the cursor and the database are closed. The transaction
			// was already marked successful right after the query.
			if (db != null) {
				db.endTransaction();
			}
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}

	/**
	 * Inserts one comment. If anything throws before setTransactionSuccessful, endTransaction
	 * rolls the insert back.
	 */
	public void insertComment(Comment comment) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			ContentValues values = new ContentValues();
			values.put("doc_id", comment.getDocId());
			values.put("content", comment.getComment_contents());
			values.put("ip_from", comment.getIp_from());
			values.put("parent", BlobCodec.toBytes(comment.getParent()));
			values.put("thumbnail", comment.getUserFace());
			values.put("current_time", comment.getCurrentTime());
			// The three user-centre columns are set only when present. Otherwise they keep their
			// NULL default from the table definition.
			if (comment.getComment_id() != null) {
				values.put("user_center_comment_id", comment.getComment_id());
			}
			if (comment.getReplyNickName() != null) {
				values.put("user_center_reply_nickname", comment.getReplyNickName());
			}
			if (comment.getGuid() != null) {
				values.put("user_center_guid", comment.getGuid());
			}
			db.insert("COMMENT_ITEM", null, values);
			db.setTransactionSuccessful();
		}
		catch (Exception e) {
			AppLogger.logError("tag", "insertCommentItem exception");
			e.printStackTrace();
		}
		finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Inserts all comments in one transaction, so a failure on any row discards the whole batch.
	 * Only the basic columns are written, which leaves the user-centre ones NULL.
	 */
	public synchronized void insertComments(ArrayList<Comment> comments) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			for (Comment comment : comments) {
				ContentValues values = new ContentValues();
				values.put("doc_id", comment.getDocId());
				values.put("content", comment.getComment_contents());
				values.put("ip_from", comment.getIp_from());
				values.put("parent", BlobCodec.toBytes(comment.getParent()));
				values.put("thumbnail", comment.getUserFace());
				values.put("current_time", comment.getCurrentTime());
				db.insert("COMMENT_ITEM", null, values);
			}
			db.setTransactionSuccessful();
		}
		catch (Exception e) {
			AppLogger.logError("tag", "insertCommentItem exception");
			e.printStackTrace();
		}
		finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Returns stored reply records in insertion order, including the user-centre id, guid and
	 * reply nickname.
	 */
	public ArrayList<Comment> getReplyComments() {
		SQLiteDatabase db = null;
		Comment comment = null;
		Cursor cursor = null;
		ArrayList<Comment> list = new ArrayList<Comment>();

		try {
			db = this.dbHelper.getReadableDatabase();
			db.beginTransaction();
			// The argument is the text 'NULL', not SQL NULL. For a row whose id is SQL NULL the
			// comparison yields NULL and the row is left out, so only rows that have a user-centre
			// comment id come back.
			cursor = db.query("COMMENT_ITEM", null, "user_center_comment_id<>?  ", new String[] { "NULL" }, null, null,
					"_id ASC");
			db.setTransactionSuccessful();

			while (cursor.moveToNext()) {
				comment = new Comment();
				comment.setSendComment(true);
				comment.setComment_contents(cursor.getString(cursor.getColumnIndex("content")));
				comment.setComment_id(cursor.getString(cursor.getColumnIndex("user_center_comment_id")));
				comment.setIp_from(cursor.getString(cursor.getColumnIndex("ip_from")));
				comment.setUserFace(cursor.getString(cursor.getColumnIndex("thumbnail")));
				comment.setCurrentTime(cursor.getLong(cursor.getColumnIndex("current_time")));
				comment.setDocId(cursor.getString(cursor.getColumnIndex("doc_id")));
				comment.setGuid(cursor.getString(cursor.getColumnIndex("user_center_guid")));
				comment.setReplyNickName(cursor.getString(cursor.getColumnIndex("user_center_reply_nickname")));
				comment.setParent(BlobCodec.toParent(cursor.getBlob(cursor.getColumnIndex("parent"))));
				list.add(comment);
			}
		}
		catch (Exception e) {
			AppLogger.logError("tag", "getCommentListData exception");
			e.printStackTrace();
		}
		finally {
			if (db != null) {
				db.endTransaction();
			}
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}

	/**
	 * 删除本地评论列表的评论
	 */
	public void deleteComment(String commentId) {
		// Deletes every stored row whose user-centre comment id equals commentId, and commits only
		// if the statement succeeds.
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();

			db.beginTransaction();
			db.execSQL("delete from COMMENT_ITEM where user_center_comment_id = ?", new Object[] { commentId });
			db.setTransactionSuccessful();
		}
		catch (Exception e) {
			AppLogger.logError("tag", "deteleCollection is error");
			e.printStackTrace();
		}
		finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * 删除1天前的评论
	 */
	public void deleteExpiredComments() {
		SQLiteDatabase db = null;
		// The cutoff is now minus 86,400,000 ms, which is one day. The trailing long literal makes
		// the product a long.
		long time = System.currentTimeMillis() - 1 * 24 * 3600 * 1000l;
		try {
			db = this.dbHelper.getWritableDatabase();

			db.beginTransaction();
			// The double quotes make current_time name the column instead of SQLite's CURRENT_TIME
			// keyword.
			db.execSQL("delete from COMMENT_ITEM where \"current_time\" < " + time);
			db.setTransactionSuccessful();
		}
		catch (Exception e) {
			AppLogger.logError("tag", "deteleCollection is error");
			e.printStackTrace();
		}
		finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

}
