package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.BeautyItemBean;
import com.tortemex.news2.share.BaseShareUtil.ArticleType;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;

import java.util.ArrayList;

final class ShareClickListener2 implements View.OnClickListener {
    final Context context;
    final BeautyItemBean item;

    ShareClickListener2(Context context, BeautyItemBean item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> bottomMenuIdList = new ArrayList<>();
        // The thumbnail URL is the only image passed to the share dialog.
        bottomMenuIdList.add(this.item.getThumbnailUrl());
        Context context = this.context;
        Context context2 = this.context;
        ShareMessageHandler handler = new ShareMessageHandler(context2);
        String shareUrl = this.item.getShareUrl();
        String title = this.item.getShareTitle();
        String content = this.item.getContent();
        // Content longer than 20 characters is cut to 20 plus "...", so a 25-character text
        // becomes 23 characters. Empty content falls back to the beauty_share_content string.
        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 20) {
                content = content.substring(0, 20) + "...";
            }
        } else {
            content = this.context.getString(R.string.beauty_share_content);
        }
        String id = this.item.getBeautyItemId();
        StatisticPageType statisticPageType = StatisticPageType.article;
        ArticleType articleType = ArticleType.other;
        new ExtendedShareHelper(context, handler, shareUrl, title, content, bottomMenuIdList, id, statisticPageType, articleType).showShareDialog(this.context);
    }
}
