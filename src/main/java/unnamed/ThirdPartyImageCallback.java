package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.bean.UserAccountCallbackUnit;
import com.tortemex.news2.bean.UserAccountImageCallback;

/**
 * Answer to the upload of the third-party avatar: uploaded, the image is bound to the account;
 * otherwise the sign-in finishes without it.
 */
public final class ThirdPartyImageCallback implements MessageCallback {

    final AccountLoginActivity activity;
    final String loginType;
    final String token;
    final Object account;

    public ThirdPartyImageCallback(AccountLoginActivity activity, String loginType, String token,
            Object account) {
        this.activity = activity;
        this.loginType = loginType;
        this.token = token;
        this.account = account;
    }

    @Override
    public final void displayData(Object data) {
        String image = ((UserAccountImageCallback) data).getImgOrigurl();
        if (TextUtils.isEmpty(image)) {
            AccountLoginActivity.onThirdPartyLoginSuccess(activity, account, token, loginType);
            return;
        }
        AccountLoginActivity.requestThirdPartyBind(activity, token, image, loginType,
                ((UserAccountCallbackUnit) account).getData().getGuid(),
                AccountLoginActivity.getDeviceInfo(activity));
    }

    @Override
    public final void displayText(String text) {
    }

    @Override
    public final void displayError(Object error) {
        AccountLoginActivity.onThirdPartyLoginSuccess(activity, account, token, loginType);
    }

    @Override
    public final void displayErrorText(String text) {
    }
}
