/*
 * Submits an edited nickname when its button is clicked. It reads the current name and token from
 * the shared NickNameViews and validates the typed text. It then sends an update request through
 * SidCookieClient, with a NickNameUpdateCallback that carries both the new and the old name. The
 * dialog is dismissed on every path, including a failed check or an encoding exception.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.UserAccountCallbackUnit;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class NickNameSubmitListener implements View.OnClickListener {
    final NickNameViews views;
    final Dialog dialog;

    public NickNameSubmitListener(NickNameViews views, Dialog dialog) {
        this.views = views;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Fires before any check, so every click signals a start.
        views.viewCallback.onUpdateStarted();
        final String mNickName = views.nickName;
        // With no current nickname stored, nothing is sent and only the dialog closes.
        if (!TextUtils.isEmpty(mNickName)) {
            final String responseString = views.nickNameInput.getText().toString();
            // Empty input shows an alert toast and sends no request.
            if (TextUtils.isEmpty(responseString)) {
                ToastHelper.getInstance().showIconWithText(R.drawable.toast_alert,
                        "\u6635\u79f0\u4e0d\u53ef\u4ee5\u4e3a\u7a7a\uff01");
            } else {
                if (AppLogger.devMode) {
                    AppLogger.logDebug(views.context, "updateNickName"
                            + mNickName);
                }
                try {
                    // The new name is URL-encoded into the query after the user's token.
                    SidCookieClient.getInstance(views.context)
                            .requestWithCallback(0,
                                    String.format(ApiUrls.NICKNAME_UPDATE_URL,
                                            views.userToken,
                                            URLEncoder.encode(responseString, "UTF-8")),
                                    new NickNameUpdateCallback(views, responseString, mNickName),
                                    UserAccountCallbackUnit.class);
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported, so in practice the request is always issued from
                    // this branch.
                    e.printStackTrace();
                }
            }
        }
        dialog.dismiss();
    }
}
