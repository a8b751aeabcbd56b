/*
 * Dismisses the given popup when clicked. SportLiveChatFragment attaches it to the menu's empty
 * area, so tapping outside the buttons closes the menu.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissClickListener implements View.OnClickListener {
    final SportLiveChatFragment chatFragment;
    final PopupWindow popup;

    PopupDismissClickListener(SportLiveChatFragment fragment, PopupWindow popupWindow) {
        this.chatFragment = fragment;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        this.popup.dismiss();
    }
}
