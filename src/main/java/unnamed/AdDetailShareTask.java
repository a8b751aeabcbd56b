/*
 * Stores share data from the page on the activity and shows its mask view, but only when title,
 * description and link are all non-empty. Otherwise nothing changes and any earlier shareBean
 * stays in place. The image url and extra may be empty. ShareBean takes its arguments in the order
 * title, desc, imageUrl, extra, link.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.advertise.AdDetailActivity.JsInterface;
import com.tortemex.news2.bean.ShareBean;

public final class AdDetailShareTask implements Runnable {
    final JsInterface owner;
    final String title;
    final String desc;
    final String link;
    final String imageUrl;
    final String extra;

    public AdDetailShareTask(JsInterface owner, String title, String desc, String link, String imageUrl, String extra) {
        this.owner = owner;
        this.title = title;
        this.desc = desc;
        this.link = link;
        this.imageUrl = imageUrl;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(link)) {
            owner.activity.shareBean = new ShareBean(title, desc, imageUrl, extra, link);
            AdDetailActivity.getMaskView(owner.activity).setVisibility(View.VISIBLE);
        }
    }
}
