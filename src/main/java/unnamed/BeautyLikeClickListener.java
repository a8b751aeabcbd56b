/*
 * Handles a like tap on a beauty item. When the device is online and the item is not yet recorded
 * as liked, it plays a popup animation above the anchor and raises and shows the like count. It
 * then records the like in ReadRecordStore and queues a like request. LikeAnimationListener and
 * PopupDismissTask close the popup when the animation ends. Offline taps do nothing, and repeat
 * taps only show a toast.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.SupportBean;
import com.tortemex.news2.channel.entity.BeautyItemBean;

final class BeautyLikeClickListener implements View.OnClickListener {
    final BeautyItemBean item;
    final Context context;
    final View anchorView;
    final TextView likeCountText;
    final ImageView likeIcon;

    BeautyLikeClickListener(BeautyItemBean item, Context context, View anchorView, TextView likeCountText, ImageView likeIcon) {
        this.item = item;
        this.context = context;
        this.anchorView = anchorView;
        this.likeCountText = likeCountText;
        this.likeIcon = likeIcon;
    }

    @Override
    public final void onClick(View v) {
        if (NetworkState.isConnected()) {
            // Checking ReadRecordStore first keeps the same item id from being counted twice.
            if (ReadRecordStore.isLiked(item.getBeautyItemId())) {
                Toast.makeText(this.context, R.string.str_already_likes, Toast.LENGTH_SHORT).show();
            } else {
                // Without an anchor or context the popup is skipped, but the like is still
                // counted, recorded and sent.
                if (this.anchorView != null && this.context != null) {
                    final PopupWindow popup = new PopupWindow(LayoutInflater.from(context).inflate(R.layout.beauty_like_popup, null));
                    final ImageView popupIcon = (ImageView) popup.getContentView().findViewById(R.id.likePopup);
                    popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The same 100 px is subtracted from the anchor's y below, so the popup's top
                    // sits 100 px above the anchor's bottom edge, starting at its horizontal
                    // center. For example, an anchor at (40, 500) sized 80x60 places the popup at
                    // (80, 460).
                    popup.setHeight(100);
                    int[] location = new int[2];
                    this.anchorView.getLocationInWindow(location);
                    popup.showAtLocation(this.anchorView, Gravity.TOP | Gravity.LEFT,
                            location[0] + anchorView.getWidth() / 2,
                            (location[1] - 100) + anchorView.getHeight());

                    final Animation showAction = AnimationUtils.loadAnimation(context, R.anim.beauty_like_anim);
                    // The listener dismisses the popup and clears the icon's animation when the
                    // animation ends.
                    showAction.setAnimationListener(new LikeAnimationListener(this, popup, popupIcon));

                    popupIcon.startAnimation(showAction);
                }
                // A missing or non-numeric like count is treated as 0, so that item then shows 1.
                int likes = 0;
                try {
                    likes = Integer.parseInt(this.item.getLikes());
                } catch (Exception e) {
                }
                likes++;
                this.item.setLikes(likes);
                this.likeCountText.setText(String.valueOf(likes));
                ReadRecordStore.markLiked(this.item.getBeautyItemId());
                this.likeIcon.setBackgroundResource(R.drawable.like_icon_orange_bg);
                this.likeCountText.setTextColor(Color.RED);
                UserAccountPrefs.getInstance();
                String uid = UserAccountPrefs.getString("uid");
                // The request URL is LIKE_URL_FORMAT filled with the item id and passed through
                // UrlBuilder.build. A non-empty uid is appended after an ampersand.
                StringBuilder stringBuilder = new StringBuilder(UrlBuilder.build(String.format(ApiUrls.LIKE_URL_FORMAT, this.item.getBeautyItemId())));
                if (!TextUtils.isEmpty(uid)) {
                    stringBuilder.append("&" + uid);
                }
                // The response is parsed into a SupportBean, and the request goes on the shared
                // app request queue.
                DataRequest dataRequest = new DataRequest(stringBuilder.toString(), null, SupportBean.class, ResponseParsers.supportParser(), false, 257, false);
                IfengNewsApp.getRequestQueue().add(dataRequest);
            }
        }
    }
}
