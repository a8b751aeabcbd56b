/*
 * Handles the server's reply to a nickname update. On success it saves the new name and an is_edit
 * flag, queues a sync request, toasts the server text and tells the view callback the update
 * succeeded. On error it reports the failure and toasts the message. The two object-based
 * callbacks ignore their input.
 */
package unnamed;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;

final class NickNameUpdateCallback implements MessageCallback {
    final NickNameViews views;
    final String newNickName;
    final String oldNickName;

    NickNameUpdateCallback(NickNameViews views,
                           String newNickName,
                           String oldNickName) {
        this.views = views;
        this.newNickName = newNickName;
        this.oldNickName = oldNickName;
    }

    /**
     * The preferences are written before the sync is queued. Because the sync's listener ignores
     * every outcome, the local name stays updated whatever the sync returns.
     */
    @Override
    public final void displayText(String text) {
        UserAccountPrefs.getSharedInstance();
        UserAccountPrefs.putString2("nickname", newNickName);
        UserAccountPrefs.getSharedInstance();
        UserAccountPrefs.putBoolean2("is_edit", true);
        NickNameViews mView1 = views;
        // The sync URL takes guid, new name, token and old name in that order, each encoded.
        IfengNewsApp.getRequestQueue().add(
                new DataRequest(
                        UrlBuilder.build(String.format(ApiUrls.NICKNAME_SYNC_URL,
                                UrlBuilder.encode(mView1.guid),
                                UrlBuilder.encode(newNickName),
                                UrlBuilder.encode(mView1.userToken),
                                UrlBuilder.encode(oldNickName))),
                        new NickNameRequestListener(mView1),
                        String.class,
                        257)
                        .build());
        ToastHelper.getInstance().showIconWithText(R.drawable.toast_alert, text);
        views.viewCallback.onUpdateSucceeded();
        if (AppLogger.devMode) {
            AppLogger.logDebug(views.context, "updateNickName#onSuccess:mNickName="
                    + newNickName + " mGuid="
                    + views.guid);
        }
    }

    @Override
    public final void displayErrorText(String text) {
        // The failure is reported before the toast, so the view can reset its state first.
        views.viewCallback.onUpdateFailed();
        ToastHelper.getInstance().showIconWithText(R.drawable.toast_alert, text);
    }

    @Override
    public final void displayData(Object data) {
        // Do nothing.
    }

    @Override
    public final void displayError(Object errorData) {
        // Do nothing.
    }
}
