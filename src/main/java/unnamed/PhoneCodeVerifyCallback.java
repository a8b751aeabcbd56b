/*
 * Result callback for the verify request sent by PhoneCodeRequestCallback, reaching the layout and
 * phone through that parent. On a text result it stores the phone in the account info, shows a
 * label that the code was sent to it, and moves the slide switch to the next page. On error text
 * it shows the message and resets the captcha.
 */
package unnamed;

import com.tortemex.news2.R;
import com.tortemex.news2.widget.IfengUserAccountLayout;

final class PhoneCodeVerifyCallback implements MessageCallback {
    final PhoneCodeRequestCallback parent;

    PhoneCodeVerifyCallback(PhoneCodeRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void displayData(Object data) {
        /* Do nothing */
    }

    @Override
    public final void displayText(String text) {
        /* Set infomation of accountinfo */
        IfengUserAccountLayout.getAccountInfo(parent.layout).setPhoneNum(parent.phone);
        IfengUserAccountLayout.getSmsLabel(parent.layout).setText("已向" + parent.phone + "发送验证码");
        /* Switch to next slidepage */
        IfengUserAccountLayout.getSlideSwitch(parent.layout).showNext();
    }

    @Override
    public final void displayError(Object data) {
        /* Do nothing */
    }

    @Override
    public final void displayErrorText(String text) {
        // The server text is shown as is, then the captcha is refreshed and its input cleared.
        IfengUserAccountLayout.getToastManager(parent.layout).showIconWithText(R.drawable.toast_fail, text);
            IfengUserAccountLayout.refreshCaptcha(parent.layout, IfengUserAccountLayout.getCaptchaImage(parent.layout));
            IfengUserAccountLayout.getCaptchaEdit(parent.layout).setText("");
        }
}
