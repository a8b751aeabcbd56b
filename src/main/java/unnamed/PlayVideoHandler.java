/*
 * Handler that plays any String carried in a message's obj as a URL. It ignores the what code, and
 * messages without a String are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tortemex.news2.activity.PlayVideoActivity;

public final class PlayVideoHandler extends Handler {

    final PlayVideoActivity activity;

    public PlayVideoHandler(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // A null or non-String obj falls through without any effect.
        if (message.obj != null && message.obj instanceof String) {
            String url = (String)message.obj;
            activity.playUrl(url);
        }
    }
}
