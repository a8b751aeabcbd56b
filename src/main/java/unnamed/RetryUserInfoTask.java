/*
 * Timer task that queues a user-info request for the owner's sid and video rid. The reply is
 * parsed as a ReplayBean and handled by a ReplayUploadCallback on the same owner.
 */
package unnamed;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.photo_text_live.entity.ReplayBean;

import java.util.TimerTask;

final class RetryUserInfoTask extends TimerTask {

    final UploadRetryCallback owner;

    RetryUserInfoTask(UploadRetryCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        UploadRetryCallback owner = this.owner;
        String url = "https://ugc.news.example/user/info?sid=" + owner.sid + "&rtype=0&rid=" + owner.videoRid;
        IfengNewsApp.getRequestQueue().addRequest(new DataRequest(url, new ReplayUploadCallback(owner),
                ReplayBean.class, new ReplayParser((byte) 0), 257, false));
    }
}
