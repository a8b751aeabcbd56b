/*
 * Calls the activity's shareArticle with the stored description, url, title, image url and extra.
 * The constructor sets only the description, url and image url, so title and extra stay null
 * unless those fields are assigned before the task runs.
 */
package unnamed;

import com.tortemex.news2.advertise.BaseWebActivity;

public final class BaseWebShareTask implements Runnable {
    final BaseWebActivity activity;
    String desc;
    String url;
    String imageUrl;
    String title;
    String extra;

    public BaseWebShareTask(BaseWebActivity activity, String desc, String url, String imageUrl) {
        this.activity = activity;
        this.desc = desc;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        activity.shareArticle(desc, url, title, imageUrl, extra);
    }
}
