/*
 * Continues a third-party login once a file download has finished. The downloaded file's path
 * comes from the request result. The file is copied to the same path with ".jpg" appended. That
 * copy is passed to requestThirdPartyImage, together with the login type, source and user data
 * kept from construction. A failure ends the chain with no action.
 */
package unnamed;

import com.tortemex.news2.activity.AccountLoginActivity;

public final class ImageDownloadCallback implements PageListener2<String> {

    final AccountLoginActivity activity;
    final String loginType;
    final String source;
    final Object userData;

    public ImageDownloadCallback(AccountLoginActivity activity,
            String loginType, String source, Object userData) {
        this.activity = activity;
        this.loginType = loginType;
        this.source = source;
        this.userData = userData;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, String> request) {
        String localPath = request.getResult();
        // For example, a result of "/cache/abc" gives a copy at "/cache/abc.jpg", and the copy is
        // what is passed on.
        FileUtil.copyFile(localPath, localPath + ".jpg");
        AccountLoginActivity.requestThirdPartyImage(activity, localPath
                + ".jpg", loginType, source, userData);
    }

    @Override
    public final void onFailure(DataRequest<?, ?, String> request) {
    }

    @Override
    public final void onComplete(DataRequest<?, ?, String> request) {
    }
}
