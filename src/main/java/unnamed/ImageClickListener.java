/*
 * Opens a full-screen viewer for a live item's picture when its picture area is tapped. It picks a
 * GIF-capable viewer by file extension and passes the URL as the imgUrl extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.PopupLightbox;
import com.tortemex.news2.activity.PopupLightboxWithGif;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewForLiveItem;

final class ImageClickListener implements View.OnClickListener {
    final SportLiveAdapter adapter;
    final SportLiveNewForLiveItem item;

    ImageClickListener(SportLiveAdapter adapter2, SportLiveNewForLiveItem item) {
        adapter = adapter2;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(item.getPicurl())) {
            Intent intent;
            // The check is case-sensitive, so a URL ending in .GIF goes to the plain viewer.
            if (item.getPicurl().endsWith(".gif")) {
                intent = new Intent(adapter.context, PopupLightboxWithGif.class);
            } else {
                intent = new Intent(adapter.context, PopupLightbox.class);
            }
            intent.putExtra("imgUrl", item.getPicurl());
            // The context must be an Activity, since the transition call after the start casts it.
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).overridePendingTransition(R.anim.open_activity, R.anim.activity_nochange);                    
        }
    }
}
