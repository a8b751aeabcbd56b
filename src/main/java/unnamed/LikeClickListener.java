/*
 * Handles the like button on a beauty item, and only acts when the network is connected and an
 * item is loaded. If the item id is already in ReadRecordStore, a toast is all that happens.
 * Otherwise the button gets its pressed image and is disabled. The like count rises by one on the
 * item and on screen, the id is recorded, and a support request is queued on the app's request
 * queue.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.activity.BeautyDetailAcitivty;
import com.tortemex.news2.bean.SupportBean;

public final class LikeClickListener implements View.OnClickListener {

    final BeautyDetailAcitivty activity;

    public LikeClickListener(BeautyDetailAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (NetworkState.isConnected() && BeautyDetailAcitivty.getBeautyItem(activity) != null) {
            if (ReadRecordStore.contains(BeautyDetailAcitivty.getBeautyItem(activity).getBeautyItemId())) {
                Toast.makeText(activity, 2131165602, Toast.LENGTH_SHORT).show();
            } else {
                BeautyDetailAcitivty.getFavoriteButton(activity).setImageResource(2130838416);
                BeautyDetailAcitivty.getFavoriteButton(activity).setClickable(false);
                // A missing or unparsable count is treated as 0, so the first like shows 1.
                int likesInt = 0;
                try {
                    likesInt = Integer.parseInt(BeautyDetailAcitivty.getBeautyItem(activity).getLikes());
                } catch (Exception e) {
                }
                likesInt++;
                BeautyDetailAcitivty.getBeautyItem(activity).setLikes(likesInt);
                BeautyDetailAcitivty.getLikesView(activity).setText(String.valueOf(likesInt));
                // The id is recorded before the request is queued, so a second tap hits the toast
                // branch whatever the request's outcome.
                ReadRecordStore.add(BeautyDetailAcitivty.getBeautyItem(activity).getBeautyItemId());
                String uid = UserAccountPrefs.getInstance().getString("uid");
                // The URL is ApiUrls.supportUrlFormat filled with the item id and passed through
                // UrlBuilder.buildUrl; a non-empty uid is then appended after an ampersand.
                StringBuilder builder = new StringBuilder(UrlBuilder.buildUrl(String
                        .format(ApiUrls.supportUrlFormat, BeautyDetailAcitivty.getBeautyItem(activity).getBeautyItemId())));
                if (!TextUtils.isEmpty(uid)) {
                    builder.append("&" + uid);
                }
                DataRequest request = new DataRequest(builder.toString(),
                        null, SupportBean.class, ResponseParsers.supportParser(), false,
                        257,
                        false);
                IfengNewsApp.getRequestQueue().add(request);
            }
        }
    }

}
