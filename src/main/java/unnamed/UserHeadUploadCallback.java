/*
 * Handles the result of a profile picture upload. When the data has a non-empty original image
 * URL, it shows the new avatar, records the URL in account preferences, submits it with the user's
 * id and nickname, and shows a success toast. Error text appears in a toast; the other callbacks
 * do nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.activity.UserHomePageActivity;
import com.tortemex.news2.bean.UserAccountImageCallback;

public final class UserHeadUploadCallback implements MessageCallback {
    final UserHomePageActivity activity;
    final String source;

    public UserHeadUploadCallback(UserHomePageActivity activity, String str) {
        this.activity = activity;
        this.source = str;
    }

    @Override
    public final void displayData(Object obj) {
        String imgOrigurl = ((UserAccountImageCallback) obj).getImgOrigurl();
        // An empty or null URL skips every step, including the toast.
        if (!TextUtils.isEmpty(imgOrigurl)) {
            UserHomePageActivity.loadAvatar(this.activity, imgOrigurl);
            UserAccountPrefs.getInstance().putString("thumbnails", imgOrigurl);
            // is_head_temp is set to true, and the upload time is stored next to the URL.
            UserAccountPrefs.getInstance().putBoolean("is_head_temp", true);
            UserAccountPrefs.getInstance().putLong("uploadHeadTime", System.currentTimeMillis());
            // The source string given at construction is passed on unchanged.
            HeadImageUploader.submitHeadImage(UserHomePageActivity.getUid(this.activity), UserHomePageActivity.getNickname(this.activity), imgOrigurl, this.source);
            UserHomePageActivity host = this.activity;
            ToastHelper.getInstance().showIconWithText(2130838151, "上传成功！");
        }
    }

    @Override
    public final void displayText(String str) {
    }

    @Override
    public final void displayError(Object obj) {
    }

    @Override
    public final void displayErrorText(String str) {
        UserHomePageActivity host = this.activity;
        ToastHelper.getInstance().showIconWithText(2130838152, str);
    }
}
