/*
 * Opens one recommended item from the last page of the slide gallery. Items typed "ad" open either
 * in an outside browser or in AdDetailActivity, depending on the scheme of their document id. All
 * other items open SlideActivity with the item's links and a recommend action. Both paths tag the
 * intent with a page-statistics reference and play the same enter and exit animation.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.activity.SlideActivity;
import com.tortemex.news2.bean.RecommendItem;
import com.tortemex.news2.util.StatisticUtil;

final class RecommendClickListener implements View.OnClickListener
{
    /**
     * 点击响应对应的item
     */
    final RecommendItem item;
    /**
     * 点击事件所处的Adapter
     */
    final SlidePhotoAdapter adapter;

    RecommendClickListener(SlidePhotoAdapter slidePhotoAdapter, RecommendItem item)
    {
        this.adapter = slidePhotoAdapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent();
        // 页面统计
        intent.putExtra("ifeng.page.attribute.ref", StatisticUtil.StatisticPageType.noid.toString());
        String type = item.getType();
        // 如果是广告类型的item
        if (!TextUtils.isEmpty(type) && "ad".equals(type.trim()))
        {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String adUrl = Uri.parse(item.getDocumentId()).getEncodedSchemeSpecificPart().substring(2);
            // The scheme decides the target: "browser" hands the URL to any app that can view it,
            // and any other scheme loads it inside AdDetailActivity.
            if("browser".equals(Uri.parse(item.getDocumentId()).getScheme()))
            {
                // 可以选择系统自带的浏览器
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(adUrl));
            }
            else
            {
                intent.setClass(adapter.context, AdDetailActivity.class);
                intent.putExtra("URL", adUrl);
                intent.putExtra("title", item.getTitle());
            }
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).overridePendingTransition(R.anim.join_in, R.anim.join_out);
        }
        else
        {
            // 跳转到SlideActivity
            intent.setClass(adapter.context, SlideActivity.class);
            intent.putExtra("extra.com.ifeng.news2.article_type", item.getType());
            intent.putExtra("extra.com.ifeng.news2.url", item.getLinks());
            // SlideActivity always starts at position 0 of the recommended gallery.
            intent.putExtra("extra.com.ifeng.news.position", 0);
            intent.setAction("action.com.ifeng.news2.from_slide_recommend");
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).overridePendingTransition(R.anim.join_in, R.anim.join_out);
        }
    }
}
