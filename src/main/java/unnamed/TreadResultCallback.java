/*
 * Takes the result of a tread request, the counterpart of SupportResultCallback. On failure it
 * shows a message. On success it raises the bean's tread count, marks the bean treaded and
 * refreshes the list. It then shows the same popup, positioned at the tread icon, which closes
 * when its animation ends.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tortemex.news2.R;
import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewBean;
import com.tortemex.news2.photo_text_live.entity.TreadSupportResult;

final class TreadResultCallback implements Callback {
    final PhotoTextListFragment fragment;

    final PhotoTextNewBean bean;

    final View view;

    TreadResultCallback(PhotoTextListFragment fragment, PhotoTextNewBean bean, View view) {
        this.fragment = fragment;
        this.bean = bean;
        this.view = view;
    }

    @Override
    public final void onError() {
        PhotoTextNewActivity currentAcitvity = (PhotoTextNewActivity) fragment.d();
        currentAcitvity.showMessage("操作失败");
    }

    @Override
    public final void onSuccess(Object out) {
        TreadSupportResult result = (TreadSupportResult) out;
        // Keeps the larger of the server count and the local count plus one. E.g. server 10 with
        // local 3 gives 10, and server 2 with local 3 gives 4.
        int treadCount = result.getBody().getTread_n() > (bean.getTread_n() + 1) ? result.getBody().getTread_n() : (bean.getTread_n() + 1);
        bean.setTread_n(treadCount);
        // Once set, later tread or support taps on this bean are refused by the fragment.
        bean.setTreaded(true);
        fragment.listAdapter.notifyDataSetChanged();
        View upperView = LayoutInflater.from(fragment.t).inflate(R.layout.photo_text_message, null);

        final PopupWindow popup = new PopupWindow(upperView);
        ImageView arrowImage = (ImageView) upperView.findViewById(R.id.audio_bg);
        // Horizontal placement follows the tread icon, while vertical placement follows the whole
        // row.
        View theView = view.findViewById(R.id.photo_text_image_tread);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(100);
        int[] upperPos = new int[2];//x0,y0
        view.getLocationInWindow(upperPos);
        int[] bothPos = new int[2];
        theView.getLocationInWindow(bothPos);
        // Icon centre, e.g. left 200 and width 40 give 220.
        int xOffset = bothPos[0] + theView.getWidth() / 2;
        // Row top 500 and height 120 put the 100-pixel popup at y 520, its bottom on the row's
        // bottom.
        int yOffset = upperPos[1] - 100 + view.getHeight();
        popup.showAtLocation(view, Gravity.TOP | Gravity.LEFT, xOffset, yOffset);
        // 动画结束时关闭popup
        Animation popupAnimation = AnimationUtils.loadAnimation(fragment.t, R.anim.photo_text_popup);
        arrowImage.startAnimation(popupAnimation);
        // The popup stays up until this listener posts its dismissal.
        popupAnimation.setAnimationListener(new PopupAnimationListener2(fragment, popup, arrowImage));

    }

}
