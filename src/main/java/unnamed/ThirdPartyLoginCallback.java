/*
 * Handles a third-party login response. When user data is present, it sets SportWebFragment's
 * reload flag and requests a captcha code with the returned token and login type. For the four
 * login types it recognises, it then records a login statistic with a short type name.
 * displayError dismisses the progress dialog, and displayErrorText shows the error text as a
 * toast.
 */
package unnamed;

import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.bean.UserAccountCallbackUnit;
import com.tortemex.news2.bean.UserData;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;

public final class ThirdPartyLoginCallback implements MessageCallback {

    final AccountLoginActivity activity;
    final String loginType;

    public ThirdPartyLoginCallback(AccountLoginActivity activity,
            String loginType) {
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public final void displayData(Object object) {
        UserData userData = ((UserAccountCallbackUnit) object).getData();
        if (userData != null) {
            String tokenString = userData.getToken();
            // The reload flag is set only when user data came back, just before the captcha
            // request.
            SportWebFragment.sReloadPending = true;
            AccountLoginActivity.requestCaptchaCode(activity, tokenString,
                    loginType);
        }
        // Login types without a statistic type are not recorded
        String typeName = null;
        // For example, a loginType of "wechat" is recorded as "type=wct".
        if ("sina".equals(loginType))
            typeName = "swb";
        else if ("tenqt".equals(loginType))
            typeName = "twb";
        else if ("tenqz".equals(loginType))
            typeName = "qzone";
        else if ("wechat".equals(loginType))
            typeName = "wct";
        else {
            return;
        }
        StatisticUtil.addRecord(StatisticRecordAction.login, "type=" + typeName);
    }

    @Override
    public final void displayText(String text) {
    }

    @Override
    public final void displayError(Object error) {
        // A structured error only closes the dialog and shows no message, unlike displayErrorText.
        ProgressDialogHelper.getInstance().dismiss();
    }

    @Override
    public final void displayErrorText(String errorText) {
        ToastHelper.getInstance().showIconWithText(
                2130838152, errorText);
    }
}
