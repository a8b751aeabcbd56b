/*
 * Callback for a nickname change request. On success text, it stores the new nickname and an edit
 * flag in the user account preferences. It then sends an update request, shows a toast with the
 * message and closes the screen. Error text only shows a toast, and the object callbacks do
 * nothing.
 */
package unnamed;

import com.tortemex.news2.activity.EditNickNameActivity;

public final class NickNameResponseListener implements MessageCallback {
    final EditNickNameActivity activity;
    final String nickName;
    final String guid;

    public NickNameResponseListener(EditNickNameActivity activity, String nickName, String guid) {
        this.activity = activity;
        this.nickName = nickName;
        this.guid = guid;
    }

    @Override
    public final void displayData(Object data) {
    }

    @Override
    public final void displayText(String message) {
        EditNickNameActivity.getActivity(this.activity);
        UserAccountPrefs.load();
        UserAccountPrefs.putString("nickname", this.nickName);
        EditNickNameActivity.getOwnerActivity(this.activity);
        UserAccountPrefs.load();
        UserAccountPrefs.putBoolean("is_edit", true);
        // The request is sent only after both preferences are written. It gets the guid captured
        // at construction, plus the uid and thumbnails read from the activity at this moment.
        EditNickNameActivity.sendUpdateNickNameRequest(this.activity, this.guid, this.nickName, EditNickNameActivity.getUid(this.activity), EditNickNameActivity.getThumbnails(this.activity));
        ToastHelper.getInstance().showIconWithText(2130838151, message);
        this.activity.onBackPressed();
        if (AppLogger.devMode) {
            AppLogger.logDebug(this, "updateNickName#onSuccess:mNickName=" + this.nickName + " mGuid=" + EditNickNameActivity.getUid(this.activity));
        }

    }

    @Override
    public final void displayError(Object error) {
    }

    @Override
    public final void displayErrorText(String message) {
        ToastHelper.getInstance().showIconWithText(2130838152, message);
    }
}
