package unnamed;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.UserAccountCallbackUnit;
import com.tortemex.news2.bean.UserDeviceInfo;
import com.tortemex.news2.widget.IfengUserAccountLayout;

import java.net.URLEncoder;

/**
 * Register by e-mail. The first answer tells whether the address is taken (done means taken, as
 * with the phone number); a free address is then registered with the password and the typed
 * captcha (sent with the captcha's cookie). Registered, the page that links to the mailbox shows.
 */
public final class EmailRegisterCallback implements MessageCallback {

    final IfengUserAccountLayout layout;
    final String email;
    final String password;
    final String captcha;

    public EmailRegisterCallback(IfengUserAccountLayout layout, String email, String password, String captcha) {
        this.layout = layout;
        this.email = email;
        this.password = password;
        this.captcha = captcha;
    }

    @Override
    public final void displayData(Object data) {
    }

    /** The address is taken. */
    @Override
    public final void displayText(String text) {
        IfengUserAccountLayout.getToastManager(layout).showIconWithText(R.drawable.toast_fail, "邮箱已注册");
        IfengUserAccountLayout.refreshCaptcha(layout, IfengUserAccountLayout.getEmailCaptchaImage(layout));
    }

    @Override
    public final void displayError(Object data) {
    }

    /** The address is free: register it. */
    @Override
    public final void displayErrorText(String text) {
        UserDeviceInfo device = IfengUserAccountLayout.getDeviceInfo(layout);
        String url = String.format(ApiUrls.emailRegisterUrl, URLEncoder.encode(email))
                + "&a2=" + URLEncoder.encode(password) + "&a3=" + URLEncoder.encode(captcha)
                + "&a4=" + device.getX() + "&a5=" + device.getY() + "&a6=" + device.getSi()
                + "&a7=" + device.getMacAddress();
        SidCookieClient.getInstance(IfengUserAccountLayout.getHostContext(layout).getApplicationContext())
                .requestWithCallbackOptions(2, url, new Registered(), UserAccountCallbackUnit.class, true);
    }

    /** Answer to the registration itself. */
    final class Registered implements MessageCallback {

        @Override
        public final void displayData(Object data) {
        }

        @Override
        public final void displayText(String text) {
            IfengUserAccountLayout.getAccountInfo(layout).setAccount(email);
            IfengUserAccountLayout.getViewSwitcher(layout).showNext();
            IfengUserAccountLayout.getSlideSwitch(layout).showNext();
        }

        @Override
        public final void displayError(Object data) {
        }

        @Override
        public final void displayErrorText(String text) {
            IfengUserAccountLayout.getToastManager(layout).showIconWithText(R.drawable.toast_fail, text);
            IfengUserAccountLayout.refreshCaptcha(layout, IfengUserAccountLayout.getEmailCaptchaImage(layout));
        }
    }
}
