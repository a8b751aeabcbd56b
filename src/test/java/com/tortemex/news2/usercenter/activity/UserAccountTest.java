package com.tortemex.news2.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.AccountBindActivity;
import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.activity.SettingActivity;
import com.tortemex.news2.activity.EditNickNameActivity;
import com.tortemex.news2.activity.UserAccountManagerAcivity;
import com.tortemex.news2.activity.UserHomePageActivity;
import com.tortemex.news2.activity.UserMsgActivity;
import com.tortemex.news2.bean.UserCreditMessage;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tortemex.share.activity.TenqzAuthoActivity;

import unnamed.PreferenceUtil;
import unnamed.Screens;
import unnamed.Screens.Condition;
import unnamed.ShareAccountStore;
import unnamed.UserAccountPrefs;
import unnamed.UserCreditDialog;

/**
 * The account jobs from the user centre against the news server: signing in with an account of the
 * server's data stores the user and the centre shows the nickname; a wrong password shows the refusal
 * and stores nothing; a phone registered with the texted code can sign in; signing out on the home
 * page clears the account; a nickname change (with a space) reaches the server; the messages list
 * loads; an e-mail registers after its captcha is refreshed; the sign-in captcha refreshes; a cropped
 * avatar is uploaded; the home page claims the daily sign-in credit and shows the credits; its nickname
 * dialog sends the change; an account bound from the settings keeps its token until it is unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    @Rule
    public final NewsServerRule server = NewsServerRule.onData().pointingTheApp();

    @Before
    public void start() throws Exception {
        UserAccountPrefs.getSharedInstance();
        UserAccountPrefs.clearAll();
    }

    private static void waitFor(Condition condition) {
        Screens.waitUntil(150, 30, condition);
    }

    private static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private static AccountLoginActivity signIn(Activity centre, String account, String password) throws Exception {
        centre.findViewById(R.id.main_menu_avatar).performClick();
        Intent intent = nextStarted(centre);
        assertEquals(AccountLoginActivity.class.getName(), intent.getComponent().getClassName());
        final AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, intent).setup().get();
        ((TextView) login.findViewById(R.id.account_login_account)).setText(account);
        ((TextView) login.findViewById(R.id.account_login_password)).setText(password);
        final android.widget.Toast before = ShadowToast.getLatestToast();
        login.findViewById(R.id.register_success_btn).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return login.isFinishing() || ShadowToast.getLatestToast() != before;
            }
        });
        return login;
    }

    @Test
    public void signingInStoresTheUserAndTheCentreShowsTheNickname() throws Exception {
        ActivityController<UserCenterMainActivity> centre = Robolectric.buildActivity(UserCenterMainActivity.class).setup();
        AccountLoginActivity login = signIn(centre.get(), "13800138000", "reader-password");
        assertTrue(login.isFinishing());
        assertEquals("1001", UserAccountPrefs.getString("uid"));
        assertEquals("token-13800138000", UserAccountPrefs.getString("token"));
        centre.pause().resume();
        assertEquals("读者小王", ((TextView) centre.get().findViewById(R.id.main_menu_nickname)).getText().toString());
        assertEquals("reader-password", server.records("/loginurl").get(0).get("a2"));
        assertNull(server.queries("/loginurl").get(0));
    }

    @Test
    public void aWrongPasswordShowsTheRefusalAndStoresNothing() throws Exception {
        Activity centre = Robolectric.buildActivity(UserCenterMainActivity.class).setup().get();
        AccountLoginActivity login = signIn(centre, "13800138000", "wrong-password");
        assertFalse(login.isFinishing());
        TextView shown = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text2);
        assertEquals("账号或密码错误", shown.getText().toString());
        assertNull(UserAccountPrefs.getString("uid"));
        assertNull(UserAccountPrefs.getString("token"));
    }

    @Test
    public void aMobileNumberStartingWith17GoesToTheServer() throws Exception {
        Activity centre = Robolectric.buildActivity(UserCenterMainActivity.class).setup().get();
        signIn(centre, "17712345678", "reader-password");
        TextView shown = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text2);
        assertEquals("账号或密码错误", shown.getText().toString());
    }

    @Test
    public void registeringByPhoneWithTheTextedCodeAddsTheAccount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountLoginActivity.class);
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, intent).setup().get();
        login.findViewById(R.id.forgot_password_btn).performClick();
        intent = nextStarted(login);
        final Activity register = Robolectric.buildActivity(UserAccountManagerAcivity.class, intent).setup().get();
        ((android.widget.CheckBox) register.findViewById(R.id.agree_check)).setChecked(true);
        ((TextView) register.findViewById(R.id.phone_edit)).setText("13912345678");
        ((TextView) register.findViewById(R.id.captchaEdit)).setText("7f3k");
        register.findViewById(R.id.submit).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return ((TextView) register.findViewById(R.id.label_phone)).getText().toString().contains("13912345678");
            }
        });
        ((TextView) register.findViewById(R.id.edit_phone)).setText("246810");
        register.findViewById(R.id.submit_phone_next).performClick();
        ((TextView) register.findViewById(R.id.password_edit)).setText("new-secret");
        ((TextView) register.findViewById(R.id.confirm_password_edit)).setText("new-secret");
        register.findViewById(R.id.submit_password).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return register.isFinishing();
            }
        });
        assertTrue(register.isFinishing());
        assertEquals("new-secret", server.records("/phoneregisterurl").get(0).get("a2"));
        Activity centre = Robolectric.buildActivity(UserCenterMainActivity.class).setup().get();
        assertTrue(signIn(centre, "13912345678", "new-secret").isFinishing());
    }

    @Test
    public void signingOutFromTheHomePageClearsTheStoredAccount() throws Exception {
        UserAccountPrefs.putString("uid", "1001");
        UserAccountPrefs.putString("token", "token-13800138000");
        UserAccountPrefs.putString("nickname", "读者小王");
        ActivityController<UserCenterMainActivity> centre = Robolectric.buildActivity(UserCenterMainActivity.class).setup();
        centre.get().findViewById(R.id.main_menu_avatar).performClick();
        Intent intent = nextStarted(centre.get());
        assertEquals(UserHomePageActivity.class.getName(), intent.getComponent().getClassName());
        UserHomePageActivity home = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().get();
        home.findViewById(R.id.logout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(home.isFinishing());
        assertNull(UserAccountPrefs.getString("uid"));
        assertNull(UserAccountPrefs.getString("token"));
        centre.pause().resume();
        assertEquals(centre.get().getString(2131165773),
                ((TextView) centre.get().findViewById(R.id.main_menu_nickname)).getText().toString());
    }

    @Test
    public void aNicknameChangeReachesTheServer() throws Exception {
        UserAccountPrefs.putString("uid", "1001");
        UserAccountPrefs.putString("token", "token-13800138000");
        UserAccountPrefs.putString("nickname", "读者小王");
        final EditNickNameActivity edit = Robolectric.buildActivity(EditNickNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditNickNameActivity.class)).setup().get();
        ((TextView) edit.findViewById(R.id.edittext_edit_nickname)).setText("河边 散步的人");
        edit.findViewById(R.id.imageview_edit_nickname_save).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return edit.isFinishing();
            }
        });
        List<Map<String, String>> sent = server.records("/nicknameupdateurl");
        assertEquals("token-13800138000", sent.get(0).get("a1"));
        assertEquals("河边 散步的人", sent.get(0).get("a2"));
        assertEquals("河边 散步的人", UserAccountPrefs.getString("nickname"));
        waitFor(new Condition() {
            public boolean holds() {
                return !server.records("/user/update").isEmpty();
            }
        });
        assertEquals("token-13800138000", server.records("/user/update").get(0).get("token"));
        assertEquals("河边 散步的人", server.records("/user/update").get(0).get("nickname"));
    }

    @Test
    public void theMessagesListLoads() throws Exception {
        UserAccountPrefs.putString("uid", "1001");
        UserAccountPrefs.putString("token", "token-13800138000");
        Activity centre = Robolectric.buildActivity(UserCenterMainActivity.class).setup().get();
        centre.findViewById(R.id.main_menu_message_row).performClick();
        Intent intent = nextStarted(centre);
        assertEquals(UserMsgActivity.class.getName(), intent.getComponent().getClassName());
        UserMsgActivity messages = Robolectric.buildActivity(UserMsgActivity.class, intent).setup().get();
        final ListView list = Screens.first(messages.findViewById(R.id.msg_container), ListView.class);
        waitFor(new Condition() {
            public boolean holds() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 1 && list.getAdapter().getItem(1) != null;
            }
        });
        ListAdapter adapter = list.getAdapter();
        TextView row = (TextView) adapter.getView(0, null, list).findViewById(R.id.msg_name);
        assertEquals("编辑部小李：同意你的看法", row.getText().toString());
        row = (TextView) adapter.getView(1, null, list).findViewById(R.id.msg_name);
        assertEquals("老张：谢谢分享", row.getText().toString());
    }

    @Test
    public void tappingAMessageFromYourselfOpensYourOwnComments() throws Exception {
        UserAccountPrefs.putString("uid", "2001");
        UserAccountPrefs.putString("token", "token-2001");
        UserMsgActivity messages = Robolectric.buildActivity(UserMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserMsgActivity.class)).setup().get();
        final ListView list = Screens.first(messages.findViewById(R.id.msg_container), ListView.class);
        waitFor(new Condition() {
            public boolean holds() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null;
            }
        });
        list.getAdapter().getView(0, null, list).findViewById(R.id.msg_content).performClick();
        Intent intent = nextStarted(messages);
        assertEquals(UserCommentsMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2001", intent.getStringExtra("guid"));
        assertEquals("token-2001", intent.getStringExtra("token"));
        assertTrue(intent.getBooleanExtra("tomyself", false));
    }

    private static void signedInAs1001() {
        UserAccountPrefs.putString("uid", "1001");
        UserAccountPrefs.putString("token", "token-13800138000");
        UserAccountPrefs.putString("nickname", "读者 小王");
    }

    private static UserHomePageActivity openHomePage() {
        return Robolectric.buildActivity(UserHomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class)).setup().get();
    }

    @Test
    public void registeringByMailAddsTheAccountAfterTheCaptchaIsRefreshed() throws Exception {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountLoginActivity.class)).setup().get();
        login.findViewById(R.id.forgot_password_btn).performClick();
        final Activity register = Robolectric.buildActivity(UserAccountManagerAcivity.class, nextStarted(login)).setup().get();
        register.findViewById(R.id.call_center_reg).performClick();
        final ImageView captcha = (ImageView) register.findViewById(R.id.email_captcha);
        waitFor(new Condition() {
            public boolean holds() {
                return captcha.getDrawable() != null;
            }
        });
        captcha.setImageDrawable(null);
        register.findViewById(R.id.email_captcha_img_restrain).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return captcha.getDrawable() != null;
            }
        });
        assertTrue(captcha.getDrawable() != null);
        ((TextView) register.findViewById(R.id.email_edit)).setText("walker@news.example");
        ((TextView) register.findViewById(R.id.email_password)).setText("mail_secret");
        ((TextView) register.findViewById(R.id.email_captch_code)).setText("7f3k");
        ((CheckBox) register.findViewById(R.id.email_agree_check)).setChecked(true);
        register.findViewById(R.id.email_submit).performClick();
        final android.widget.ViewSwitcher pages = (android.widget.ViewSwitcher) register.findViewById(R.id.mail_line).getParent().getParent();
        waitFor(new Condition() {
            public boolean holds() {
                return pages.getDisplayedChild() == 1;
            }
        });
        assertEquals(1, pages.getDisplayedChild());
        List<Map<String, String>> sent = server.records("/emailregisterurl");
        assertEquals("mail_secret", sent.get(sent.size() - 1).get("a2"));
        assertEquals("7f3k", sent.get(sent.size() - 1).get("a3"));
        Activity centre = Robolectric.buildActivity(UserCenterMainActivity.class).setup().get();
        assertTrue(signIn(centre, "walker@news.example", "mail_secret").isFinishing());
    }

    @Test
    public void theSignInCaptchaRefreshes() throws Exception {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountLoginActivity.class)).setup().get();
        final ImageView captcha = (ImageView) login.findViewById(R.id.account_login_captcha_image);
        waitFor(new Condition() {
            public boolean holds() {
                return captcha.getDrawable() != null;
            }
        });
        captcha.setImageDrawable(null);
        login.findViewById(R.id.refresh_captcha_btn).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return captcha.getDrawable() != null;
            }
        });
        assertTrue(captcha.getDrawable() != null);
    }

    @Test
    public void aCroppedAvatarIsUploadedAndStored() throws Exception {
        signedInAs1001();
        UserHomePageActivity home = openHomePage();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.avatar).performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.choose_avatar_btn_gallery).performClick();
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        FileOutputStream out = new FileOutputStream(photo.getPath());
        out.write(new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9 });
        out.close();
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(new Condition() {
            public boolean holds() {
                return !server.records("/user/head").isEmpty();
            }
        });
        assertEquals(7, server.uploads("/uploadheadurl").get(0).length);
        assertEquals("token-13800138000", server.records("/uploadheadurl").get(0).get("sid"));
        assertEquals("http://127.0.0.1:1/head/1001.jpg", UserAccountPrefs.getString("thumbnails"));
        assertEquals("1001", server.records("/user/head").get(0).get("guid"));
        assertEquals("http://127.0.0.1:1/head/1001.jpg", server.records("/user/head").get(0).get("url"));
    }

    @Test
    public void theHomePageClaimsTheDailySignInCreditAndShowsTheCredits() throws Exception {
        signedInAs1001();
        final UserHomePageActivity home = openHomePage();
        waitFor(new Condition() {
            public boolean holds() {
                return PreferenceUtil.getBoolean(home, "loginScroeAddedKey", false)
                        && home.findViewById(R.id.coin).getVisibility() == android.view.View.VISIBLE;
            }
        });
        Map<String, String> sent = server.records("/crediturl").get(0);
        assertEquals("addbyLogin", sent.get("a1"));
        assertEquals("1001", sent.get("guid"));
        assertEquals("token-13800138000", sent.get("token"));
        assertTrue(PreferenceUtil.getBoolean(home, "loginScroeAddedKey", false));
        assertTrue(((TextView) home.findViewById(R.id.coin)).getText().toString().contains("35"));
        // Claimed today: opening the page again sends nothing.
        openHomePage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, server.records("/crediturl").size());
    }

    @Test
    public void aCreditReplyWithoutDataShowsADialogThatCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserCreditDialog dialog = new UserCreditDialog(activity, new UserCreditMessage());
        dialog.show();
        dialog.findViewById(R.id.credit_close_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theHomePageNicknameDialogSendsTheChangeWithTheToken() throws Exception {
        signedInAs1001();
        final UserHomePageActivity home = openHomePage();
        home.findViewById(R.id.nickname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.getWindow().findViewById(R.id.nick_name_edit)).setText("河边 散步的人");
        dialog.getWindow().findViewById(R.id.nick_submit_button).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return ((TextView) home.findViewById(R.id.nickname)).getText().toString().equals("河边 散步的人");
            }
        });
        assertEquals("河边 散步的人", ((TextView) home.findViewById(R.id.nickname)).getText().toString());
        Map<String, String> sent = server.records("/nicknameupdateurl").get(0);
        assertEquals("token-13800138000", sent.get("a1"));
        assertEquals("河边 散步的人", sent.get("a2"));
        assertEquals("河边 散步的人", UserAccountPrefs.getString("nickname"));
        assertFalse(home.findViewById(R.id.nickname).isClickable());
        waitFor(new Condition() {
            public boolean holds() {
                return !server.records("/user/nicknamesync").isEmpty();
            }
        });
        assertEquals("河边 散步的人", server.records("/user/nicknamesync").get(0).get("nickname"));
        assertEquals("读者 小王", server.records("/user/nicknamesync").get(0).get("old"));
    }

    @Test
    public void bindingAnAccountFromTheSettingsStoresItsTokenAndUnbindingForgetsIt() throws Exception {
        ShareAccountStore.clear(RuntimeEnvironment.getApplication(), "tenqz");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_account_binding).performClick();
        Intent intent = nextStarted(settings);
        assertEquals(AccountBindActivity.class.getName(), intent.getComponent().getClassName());
        AccountBindActivity bind = Robolectric.buildActivity(AccountBindActivity.class, intent).setup().get();
        CheckBox zone = (CheckBox) bind.findViewById(R.id.id_account_bind_tencent_zone);
        assertFalse(zone.isChecked());
        zone.performClick();
        ShadowActivity.IntentForResult auth = shadowOf(bind).getNextStartedActivityForResult();
        assertEquals(TenqzAuthoActivity.class.getName(), auth.intent.getComponent().getClassName());
        TenqzAuthoActivity page = Robolectric.buildActivity(TenqzAuthoActivity.class, auth.intent).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://open.z.qq.com/moc2/success.jsp#access_token=QZ-TOKEN&expires_in=7776000");
        shadowOf(bind).receiveResult(auth.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("QZ-TOKEN", ShareAccountStore.getToken(bind, "tenqz"));
        assertTrue(zone.isChecked());
        zone.performClick();
        assertNull(ShareAccountStore.getToken(bind, "tenqz"));
        assertFalse(zone.isChecked());
    }
}
