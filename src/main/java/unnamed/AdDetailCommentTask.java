/*
 * Opens the comments screen for an article when run. It passes id twice, along with the title,
 * url, type and extra, a fixed from-article action and the owning activity's article type, and it
 * is built ahead of time so the launch can run later.
 */
package unnamed;

import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.advertise.AdDetailActivity.JsInterface;

public final class AdDetailCommentTask implements Runnable {
    final JsInterface owner;
    final String title;
    final String id;
    final String url;
    final String type;
    final String extra;

    public AdDetailCommentTask(JsInterface owner, String id, String title, String url, String type, String extra) {
        this.owner = owner;
        this.id = id;
        this.title = title;
        this.url = url;
        this.type = type;
        this.extra = extra;
    }
    
    @Override
    public void run() {
        CommentsActivity.launch(owner.activity, id, title, id, url,
                false, false, type, extra, "action.com.ifeng.news2.from_artical", owner.activity.articleType);
    }
}
