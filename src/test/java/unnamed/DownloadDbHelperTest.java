package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadDbHelperTest {

    @Test
    public void downloadTableKeepsRowsWithItsDefaults() {
        SQLiteDatabase db = DownloadDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DownloadDbHelper.COLUMN_GAME_ID, "g1");
        values.put(DownloadDbHelper.COLUMN_TOTAL_BYTES, 2048L);
        db.insert(DownloadDbHelper.TABLE_DOWNLOAD, null, values);
        Cursor c = db.query(DownloadDbHelper.TABLE_DOWNLOAD, null, DownloadDbHelper.COLUMN_GAME_ID + "=?",
                new String[] {"g1"}, null, null, null);
        try {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(2048L, c.getLong(c.getColumnIndex(DownloadDbHelper.COLUMN_TOTAL_BYTES)));
            assertEquals(0, c.getInt(c.getColumnIndex(DownloadDbHelper.COLUMN_STATUS)));
            assertEquals("", c.getString(c.getColumnIndex(DownloadDbHelper.COLUMN_PACKAGE_NAME)));
        } finally {
            c.close();
        }
    }
}
