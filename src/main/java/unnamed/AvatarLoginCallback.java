/*
 * Finishes an account login started from AccountLoginActivity, choosing whether a locally cached
 * profile image is sent along. displayData reads the image from the returned user data. When the
 * server gave no image, and the login type is not the one compared first, the image cache is
 * checked for that login type. A cached path goes to sendTokenRequest; every other case goes
 * straight to onThirdPartyLoginSuccess. Both error callbacks only dismiss the shared progress
 * dialog.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.bean.UserAccountCallbackUnit;

public final class AvatarLoginCallback implements MessageCallback {

    final AccountLoginActivity activity;
    final String loginType;
    final String source;

    public AvatarLoginCallback(AccountLoginActivity activity, String loginType,
            String source) {
        this.activity = activity;
        this.loginType = loginType;
        this.source = source;
    }

    @Override
    public final void displayData(Object object) {
        String image = ((UserAccountCallbackUnit) object).getData().getImage();
        // The cache is consulted only when both conditions hold; an image in the response, or the
        // compared login type, skips it.
        if (!"ifengType".equals(loginType)
                && TextUtils.isEmpty(image)) {
            String localImagePath = ImageCache.getLocalImagePath(
                    activity.getApplicationContext(), loginType);
            // With no cached image either, the login completes without one.
            if (TextUtils.isEmpty(localImagePath)) {
                AccountLoginActivity.onThirdPartyLoginSuccess(activity,
                        object, source, loginType);
                return;
            }
            // The cached path is passed on as found.
            AccountLoginActivity.sendTokenRequest(activity, localImagePath,
                    source, loginType, object);
        } else {
            AccountLoginActivity.onThirdPartyLoginSuccess(activity, object,
                    source, loginType);
        }
    }

    @Override
    public final void displayText(String text) {
    }

    @Override
    public final void displayError(Object error) {
        ProgressDialogHelper.getInstance().dismiss();
    }

    @Override
    public final void displayErrorText(String errorText) {
        ProgressDialogHelper.getInstance().dismiss();
    }
}
