package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The tip under the detail page's subscribe button after a subscription: it tells the reader
 * where subscriptions are found, and goes away by itself after three seconds or on a touch.
 */
public class SubscribeTipPopup {

    private static final long SHOW_MILLIS = 3000L;

    private final View anchor;

    private final PopupWindow popup;

    public SubscribeTipPopup(Context context, View anchor) {
        this.anchor = anchor;
        TextView text = new TextView(context);
        text.setText("订阅成功，可在“我的订阅”中查看");
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0xCC000000);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
    }

    public void show() {
        // Nothing is shown for a view that is not in a window any more.
        if (anchor.getWindowToken() == null) {
            return;
        }
        popup.showAsDropDown(anchor);
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        }, SHOW_MILLIS);
    }
}
