package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tortemex.news2.activity.BeautyDetailAcitivty;
import com.tortemex.news2.channel.entity.BeautyItemBean;

/**
 * Opens the content image of a beauty detail full-screen, in the detail lightbox.
 */
public final class ContentImageClickListener implements View.OnClickListener {

    final BeautyDetailAcitivty activity;

    public ContentImageClickListener(BeautyDetailAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BeautyItemBean item = BeautyDetailAcitivty.getBeautyItem(activity);
        if (item != null && !TextUtils.isEmpty(item.getContentImageUrl())) {
            ExtensionIntentLauncher.openBeautyPopup(activity, item,
                    activity.getIntent().getStringExtra("ifeng.page.attribute.ref"));
        }
    }
}
