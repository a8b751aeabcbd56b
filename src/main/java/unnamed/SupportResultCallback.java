/*
 * Takes the result of a support request. On failure it shows a message. On success it raises the
 * bean's support count, marks the bean supported and refreshes the list. It then shows a short
 * popup at the support icon, which closes when its animation ends.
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

final class SupportResultCallback implements Callback {
    final PhotoTextListFragment fragment;

    final PhotoTextNewBean bean;

    final View view;

    SupportResultCallback(PhotoTextListFragment fragment, PhotoTextNewBean bean, View view) {
        this.fragment = fragment;
        this.bean = bean;
        this.view = view;
    }

    @Override
    public final void onError() {
        PhotoTextNewActivity activity = (PhotoTextNewActivity) fragment.d();
        activity.showMessage("操作失败");
    }

    @Override
    public final void onSuccess(Object out) {
        TreadSupportResult result = (TreadSupportResult) out;
        // Keeps the larger of the server count and the local count plus one. E.g. server 5 with
        // local 7 gives 8, and server 12 with local 7 gives 12, so the shown count always grows.
        int supportCount = result.getBody().getSupport_n() > (bean.getSupport_n() + 1) ? result.getBody().getSupport_n() : (bean.getSupport_n() + 1);
        bean.setSupport_n(supportCount);
        // Once set, later support or tread taps on this bean are refused by the fragment.
        bean.setSupported(true);
        fragment.listAdapter.notifyDataSetChanged();

        View upperView = LayoutInflater.from(fragment.t).inflate(R.layout.photo_text_message, null);

        final PopupWindow popup = new PopupWindow(upperView);
        ImageView arrowImage = (ImageView) upperView.findViewById(R.id.audio_bg);
        View theView = view.findViewById(R.id.photo_text_image_support);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(100);
        // Window position of the row, used for the vertical placement.
        int[] upperPos = new int[2];//x0,y0
        view.getLocationInWindow(upperPos);
        int[] bothPos = new int[2];
        theView.getLocationInWindow(bothPos);
        // x is the icon's centre: icon left plus half its width, e.g. 300 + 40/2 = 320.
        int xOffset = bothPos[0] + theView.getWidth() / 2;
        // y makes the 100-pixel-high popup end at the row's bottom: row top minus 100 plus row
        // height, e.g. 500 - 100 + 120 = 520.
        int yOffset = upperPos[1] - 100 + view.getHeight();
        popup.showAtLocation(view, Gravity.TOP | Gravity.LEFT, xOffset, yOffset);
        Animation popupAnimation = AnimationUtils.loadAnimation(fragment.t, R.anim.photo_text_popup);
        arrowImage.startAnimation(popupAnimation);
        // The listener dismisses the popup through a posted task once the animation ends.
        popupAnimation.setAnimationListener(new PopupAnimationListener2(fragment, popup, arrowImage));
    }

}
