/*
 * Click listener that cancels a download by setting the cancelled flag on one thread from the list
 * captured at service connect. That thread sits at the activity's index, and the index is read at
 * click time.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.DownloadManageActivity;

import java.util.ArrayList;

final class DownloadClickListener implements View.OnClickListener {
    final DownloadServiceConnection connection;
    final ArrayList list;

    DownloadClickListener(DownloadServiceConnection connection, ArrayList list) {
        this.connection = connection;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        ((DownloadThread) this.list.get(DownloadManageActivity.getIndex(this.connection.activity))).cancelled = true;
    }
}
