/*
 * Shares the current beauty item to one of three targets chosen by the id of the clicked view. The
 * share helper is built from the item's share URL, share title, shortened content, content image
 * and id. Two of the button ids call shareWithParams, one with true and one with false, and the
 * third calls share; each passes the t13 tag. Any other id builds the helper and does nothing.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.BeautyDetailAcitivty;
import com.tortemex.news2.share.BaseShareUtil.ArticleType;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.TagId;

import java.util.ArrayList;

public final class ShareTagClickListener implements View.OnClickListener {

    final BeautyDetailAcitivty activity;

    public ShareTagClickListener(BeautyDetailAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Without a loaded item there is nothing to share, so the click is ignored.
        if (BeautyDetailAcitivty.getBeautyItem(activity) == null) {
            return;
        }
        ArrayList<String> images = new ArrayList<String>();
        // The list always holds exactly one entry, the content image URL, even when that URL is
        // null or empty.
        images.add(BeautyDetailAcitivty.getBeautyItem(activity).getContentImageUrl());
        ExtendedShareHelper shareHelper = new ExtendedShareHelper(this.activity,
                new ShareMessageHandler(this.activity),
                BeautyDetailAcitivty.getBeautyItem(activity).getShareUrl(),
                BeautyDetailAcitivty.getBeautyItem(activity).getShareTitle(),
                BeautyDetailAcitivty.shortenTitle(activity,BeautyDetailAcitivty.getBeautyItem(activity).getContent()), images,
                BeautyDetailAcitivty.getBeautyItem(activity).getBeautyItemId(),
                StatisticPageType.article, ArticleType.other);
        switch (v.getId()) {
        case R.id.share_btn_wchat_img_content:
            shareHelper.shareWithParams(true, new String[] { TagId.t13.toString() });
            break;
        case R.id.share_btn_wchat_friend_img_content:
            shareHelper.shareWithParams(false, new String[] { TagId.t13.toString() });
            break;
        case R.id.share_btn_weibo_img_content:
            shareHelper.share(new String[] { TagId.t13.toString() });
            break;
        default:
            break;
        }
    }

}
