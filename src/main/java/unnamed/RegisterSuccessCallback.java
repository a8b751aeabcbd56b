/*
 * Message callback for the registration request. A text result closes the host activity and then
 * shows a success toast. An error-text result refreshes the captcha first and then shows the
 * returned message.
 */
package unnamed;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.UserAccountManagerAcivity;
import com.tortemex.news2.widget.IfengUserAccountLayout;

/**
 * When registration succeeds, close the activity
 *
 */
public final class RegisterSuccessCallback implements MessageCallback {
    final IfengUserAccountLayout layout;

    public RegisterSuccessCallback(IfengUserAccountLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void displayData(Object data) {
        /* Do nothing */
    }

    /** Register success */
    @Override
    public final void displayText(String text) {
        // The layout's host context must be a UserAccountManagerAcivity, otherwise this cast
        // throws ClassCastException.
        final UserAccountManagerAcivity host = (UserAccountManagerAcivity) IfengUserAccountLayout.getHostContext(layout);
            IfengUserAccountLayout.getAccountInfo(layout).getAccount();
            host.closeActivity();
            IfengUserAccountLayout.getToastManager(layout).showIconWithText(R.drawable.toast_success, "注册成功!");
        }

    @Override
    public final void displayError(Object data) {
        /* Do nothing */
    }

    @Override
    public final void displayErrorText(String text) {
        IfengUserAccountLayout.refreshCaptcha(layout, IfengUserAccountLayout.getCaptchaImage(layout));
        IfengUserAccountLayout.getToastManager(layout).showIconWithText(R.drawable.toast_fail, text);
    }
}
