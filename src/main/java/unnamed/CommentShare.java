package unnamed;

import android.content.Context;

import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.util.StatisticUtil;

import java.util.ArrayList;

/**
 * Shares a comment or reply that was just sent to Sina Weibo and/or forwards it to WeChat friends,
 * as the switches on the comment panel chose.
 */
public final class CommentShare {

    public void shareToSinaOrForward(Context context, String content, boolean toSina, boolean toForward, String title,
            String url, ArrayList<String> images, String documentId, StatisticUtil.StatisticPageType pageType,
            BaseShareUtil.ArticleType articleType) {
        if (!toSina && !toForward) {
            return;
        }
        new MultiShareUtil2(context).shareToSinaOrForward(context, title, toSina, toForward, content, url, images, documentId);
    }
}
