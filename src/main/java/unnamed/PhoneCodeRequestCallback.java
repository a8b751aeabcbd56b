/*
 * Message callback for a phone sign-up step, holding the layout and the phone number. A text
 * result shows a failure toast saying the number is already registered and resets the captcha. An
 * error-text result instead sends a verify request with the phone and the typed captcha, whose
 * outcome PhoneCodeVerifyCallback handles.
 */
package unnamed;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.UserAccountCallbackUnit;
import com.tortemex.news2.widget.IfengUserAccountLayout;

/** Listen to send code callback */
public final class PhoneCodeRequestCallback implements MessageCallback {
    final IfengUserAccountLayout layout;
    /**
     * Phone number put into the verify URL and later read by PhoneCodeVerifyCallback.
     */
    final String phone;

    public PhoneCodeRequestCallback(IfengUserAccountLayout layout, String phone) {
        this.layout = layout;
        this.phone = phone;
    }

    @Override
    public final void displayData(Object data) {
        /* Do nothing */
    }

    @Override
    public final void displayText(String text) {
        IfengUserAccountLayout.getToastManager(layout).showIconWithText(R.drawable.toast_fail, "手机号已注册");
            // A new captcha image is loaded and the input cleared, so the user must type a fresh
            // code.
            IfengUserAccountLayout.refreshCaptcha(layout, IfengUserAccountLayout.getCaptchaImage(layout));
            IfengUserAccountLayout.getCaptchaEdit(layout).setText("");
        }

    @Override
    public final void displayError(Object data) {
        /* Do nothing */
    }

    @Override
    public final void displayErrorText(String text) {
        /* Verify the phone number and send the code */
        SidCookieClient.getInstance(
                IfengUserAccountLayout.getHostContext(layout).getApplicationContext()).requestWithCallbackOptions(
                1,
                String.format(ApiUrls.PHONE_VERIFY_URL, phone, IfengUserAccountLayout.getCaptchaEdit(layout).getText().toString()),
                new PhoneCodeVerifyCallback(this),
                UserAccountCallbackUnit.class,
                true);
    }
}
