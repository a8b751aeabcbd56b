/*
 * Lets the signed-in user change their nickname. onCreate loads the token, nickname, uid and
 * thumbnails from the account preferences, shows the current nickname as the title and picks
 * guidance text by whether a nickname exists. Save sends the typed name, URL-encoded, with the
 * token to the nickname update endpoint, and NickNameResponseListener handles the reply. The
 * static sendUpdateNickNameRequest builds a separate user-info update request from token,
 * nickname, uid and a path and queues it on the app-wide request queue.
 */
package com.tortemex.news2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.FunctionActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.UserAccountCallbackUnit;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.ApiUrls;
import unnamed.NickNameResponseListener;
import unnamed.SilentStringListener;
import unnamed.SidCookieClient;
import unnamed.UrlBuilder;
import unnamed.UserAccountPrefs;
import unnamed.ToastHelper;
import unnamed.DataRequest;
import unnamed.AppLogger;

public class EditNickNameActivity extends FunctionActivity implements View.OnClickListener
{
    private TextView saveLabel;
    private EditText nickNameInput;
    private TextView guidText;
    private ImageView backButton;
    private ImageView saveButton;
    private TextView titleView;

    private String token;
    private String nickName;
    private String uid;
    private String thumbnails;

    /**
     * Static accessors expose the host activity, uid and thumbnails to code outside the class;
     * getActivity and getOwnerActivity return the same field.
     */
    public static Activity getActivity(EditNickNameActivity editActivity)
    {
        return editActivity.activity;
    }

    public static Activity getOwnerActivity(EditNickNameActivity editActivity)
    {
        return editActivity.activity;
    }

    public static String getUid(EditNickNameActivity editActivity)
    {
        return editActivity.uid;
    }

    public static String getThumbnails(EditNickNameActivity editActivity)
    {
        return editActivity.thumbnails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903327);
        Activity activity = this.activity;
        UserAccountPrefs.getSharedInstance();
        // The token gates the save action and the nickname fills the title; uid and thumbnails are
        // read here for the static getters.
        token = UserAccountPrefs.getString("token");
        Activity activity1 = this.activity;
        UserAccountPrefs.getSharedInstance();
        nickName = UserAccountPrefs.getString("nickname");
        Activity activity2 = this.activity;
        UserAccountPrefs.getSharedInstance();
        uid = UserAccountPrefs.getString("uid");
        Activity activity3 = this.activity;
        UserAccountPrefs.getSharedInstance();
        thumbnails = UserAccountPrefs.getString("thumbnails");
        if (AppLogger.devMode)
            AppLogger.logDebug(this, "getDatas:mNickName=" + nickName + " mGuid=" + uid);
        saveLabel = (TextView) findViewById(R.id.textview_edit_nickname_save);
        saveButton = (ImageView) findViewById(R.id.imageview_edit_nickname_save);
        backButton = (ImageView) findViewById(R.id.imageview_edit_nickname_back);
        titleView = (TextView) findViewById(R.id.textview_weather_weatherCity);
        nickNameInput = (EditText) findViewById(R.id.edittext_edit_nickname);
        guidText = (TextView) findViewById(R.id.textview_edit_nickname);
        // TextUtils.isEmpty treats null and "" alike, so a missing nickname selects the first
        // guidance string and any other value the second.
        if (TextUtils.isEmpty(nickName))
            guidText.setText(2131165637);
        else
            guidText.setText(2131165636);
        titleView.setText(nickName);
        saveLabel.setText(2131165622);
        saveButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        finish();
        overridePendingTransition(2130968583, 2130968588);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.imageview_edit_nickname_back:
            onBackPressed();
            break;
        case R.id.imageview_edit_nickname_save:
            // Without a saved token, tapping save does nothing and shows no message.
            if (TextUtils.isEmpty(token))
                break;
            String newNickName = nickNameInput.getText().toString();
            // Empty input is rejected with an icon toast before any request is made; input of only
            // spaces is not empty and goes through.
            if (TextUtils.isEmpty(newNickName))
            {
                ToastHelper.getInstance().showIconWithText(2130838152, "\u6635\u79f0\u4e0d\u53ef\u4ee5\u4e3a\u7a7a\uff01");
                break;
            }
            if (AppLogger.devMode)
                AppLogger.logDebug(this, "updateNickName");
            try
            {
                // The name is URL-encoded as UTF-8 before being formatted into the URL, so "a b"
                // becomes "a+b"; the listener receives the unencoded name and the token.
                SidCookieClient.getInstance(this).requestWithCallback(0, String.format(ApiUrls.nickNameUpdateUrl, token, URLEncoder.encode(newNickName, "UTF-8")),
                        new NickNameResponseListener(this, newNickName, token), UserAccountCallbackUnit.class);
            }
            catch (UnsupportedEncodingException e)
            {
                // If encoding throws, the stack trace is printed and no request is sent.
                e.printStackTrace();
            }
            break;
        default:
            break;
        }
    }

    /**
     * 向服务器发送用户信息修改请求
     */
    public static void sendUpdateNickNameRequest(final EditNickNameActivity editNickNameActivity, final String token, final String nickName, final String uid,
            final String path)
    {
        // Token, nickname, uid and path each pass through UrlBuilder.encode and fill the format
        // placeholders in that order; UrlBuilder.build turns the result into the request URL, and
        // the reply is delivered as a String to SilentStringListener.
        DataRequest request = new DataRequest(UrlBuilder.build(String.format(ApiUrls.userInfoUpdateUrl, UrlBuilder.encode(token), UrlBuilder.encode(nickName), UrlBuilder.encode(uid), UrlBuilder.encode(path))), new SilentStringListener(editNickNameActivity),
                String.class, 257);
        // Adding to the queue returns at once; the request runs later and its result goes to the
        // listener, not to the caller.
        IfengNewsApp.getRequestQueue().add(request.prepare());
    }
}
