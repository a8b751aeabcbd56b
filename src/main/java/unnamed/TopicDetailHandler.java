/*
 * Drives the refresh header of the topic detail channel list through the activity's handler:
 * message 1 ends a refresh and schedules message 2, which hides the header.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tortemex.news2.activity.TopicDetailModuleActivity;

public final class TopicDetailHandler implements Handler.Callback {
    final TopicDetailModuleActivity activity;

    public TopicDetailHandler(TopicDetailModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // 1: refresh finished, hide the refresh header two seconds later (2)
        if (message.what == 1) {
            // Any other queued message 1 is dropped, so a single end of refresh is handled only
            // once.
            this.activity.handler.removeMessages(1);
            TopicDetailModuleActivity.channelListOf(this.activity).setRefreshTime(ApiUrls.getRefreshTimeText());
            TopicDetailModuleActivity.channelListOf(this.activity).finishRefresh();
            this.activity.handler.sendEmptyMessageDelayed(2, 2000);
        } else if (message.what == 2) {
            TopicDetailModuleActivity.channelListOf(this.activity).hideRefreshHeader();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
