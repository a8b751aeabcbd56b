/*
 * Signs a user in with a phone number or email plus password, or through a third-party platform,
 * and then stores the session. onCreate gathers cell ids, phone identifiers, language, model and
 * MAC into a UserInfoBean, serializes it with Gson and URL-encodes it into the UserDeviceInfo si
 * field; onResume adds the saved latitude and longitude as x and y, and these fields go into every
 * login, check and bind URL. submitLogin validates the form and sends one request;
 * loginWithPlatform reuses a stored token or binds through PluginHost first. The public static
 * helpers are called by the callback classes to carry on each chain, which ends in
 * onThirdPartyLoginSuccess or onThirdPartyBindSuccess. Callers show the ProgressDialogHelper
 * dialog before a request, and every early exit dismisses it.
 */
package com.tortemex.news2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.bean.ChannelOnlineEntity;
import com.tortemex.news2.bean.IfengLocation;
import com.tortemex.news2.bean.UserAccountCallbackUnit;
import com.tortemex.news2.bean.UserAccountImageCallback;
import com.tortemex.news2.bean.UserAccountInfoUnit;
import com.tortemex.news2.bean.UserDeviceInfo;
import com.tortemex.news2.bean.UserInfoBean;
import com.tortemex.news2.bean.UserLoginBean;
import com.tortemex.news2.bean.UserLoginInfo;
import com.tortemex.news2.usercenter.bean.CreditBean;
import com.tortemex.news2.usercenter.view.UserHeadView;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;
import com.tortemex.news2.widget.ClearEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Pattern;

import unnamed.ApiUrls;
import unnamed.AvatarLoginCallback;
import unnamed.ChannelOrderCallback;
import unnamed.ClientParamsBuilder;
import unnamed.CollectionManager;
import unnamed.DataRequest;
import unnamed.DelayedFinishRunnable;
import unnamed.DeviceUtil2;
import unnamed.ImageCache;
import unnamed.ShareAccountStore;
import unnamed.ImageDownloadCallback;
import unnamed.InputMethodUtil;
import unnamed.LoginAuthListener;
import unnamed.LoginResponseCallback;
import unnamed.NetworkState;
import unnamed.PluginBindCallback;
import unnamed.PluginHost;
import unnamed.ProgressDialogHelper;
import unnamed.ResponseParsers;
import unnamed.SidCookieClient;
import unnamed.SimpleListAdapter;
import unnamed.SubscriptionManager;
import unnamed.ThirdPartyBindCallback;
import unnamed.ThirdPartyImageCallback;
import unnamed.ThirdPartyLoginCallback;
import unnamed.ThirdPartyTokenCallback;
import unnamed.ToastHelper;
import unnamed.UrlBuilder;
import unnamed.UserAccountPrefs;
import unnamed.UserLoginCallback;
import unnamed.BaiduLocationHelper;
import unnamed.CaptchaImageCallback;

/** App账号登录模块 */
public class AccountLoginActivity extends AppBaseActivity implements
        TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Set only when a third-party login has to bind first; onResume uses it to drop the progress
     * dialog if the user came back without authorizing.
     */
    private String pendingAccount;
    private ClearEditText passwordInput;
    private PluginHost authManager;
    /**
     * Account passed in by the starting intent and placed into the account field.
     */
    private String loginAccount;
    private TextView loginButton;
    private ClearEditText captchaInput;
    private TextView refreshCaptchaButton;
    private ClearEditText accountInput;
    private ImageView captchaImage;
    private View sinaLoginView;
    private View tenqzLoginView;
    private View wechatLoginView;
    private View captchaLayout;
    private View backButton;
    /**
     * Read by onThirdPartyLoginSuccess to get the typed account when the server returns no
     * username or nickname; other classes reach it through getAccountInfo.
     */
    private UserAccountInfoUnit accountInfo;
    private TextView registerLink;
    private TextView agreementLink;
    private ToastHelper tipManager;
    /**
     * Referring page from the intent; it is used in the page statistic and decides which
     * StatisticUtil flag finish sets.
     */
    private String refPage;
    private UserInfoBean userInfo;
    /**
     * Built once in onCreate, with coordinates refreshed in onResume; static helpers read it to
     * fill request URLs.
     */
    private UserDeviceInfo deviceInfo;

    public static UserDeviceInfo getDeviceInfo(AccountLoginActivity instance) {
        return instance.deviceInfo;
    }

    /**
     * Saves title and level only when the context, the bean, its user info all exist and
     * UserHeadView.hasValidCredit accepts the credit; otherwise the stored values are left
     * unchanged.
     */
    public static void saveUserCredit(Context context, UserLoginBean userLoginObject) {
        if (context != null && userLoginObject != null) {
            UserLoginInfo info = userLoginObject.getUserinfo();
            
            if (info != null) {
                CreditBean credit = info.getCredit();
                
                if (UserHeadView.hasValidCredit(credit)) {
                    UserAccountPrefs.getInstance().putString("usertitle", credit.getRealTitle());
                    UserAccountPrefs.getInstance().putString("userlevel", credit.getLev());
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: network, empty account, empty
     * password, password length, captcha presence, account format, password characters, captcha
     * characters. Each failure dismisses the dialog opened by the caller and shows a toast, so no
     * request is sent.
     */
    private void submitLogin(View view) {
        if (!NetworkState.isConnected()) {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.icon,
                    R.string.self_normal_connection_message,
                    R.string.self_normal_connection_alert);
            ProgressDialogHelper.getInstance().dismiss();
        } else {
            String str1 = accountInput.getText().toString();
            String str2 = passwordInput.getText().toString();
            String captcha = captchaInput.getText().toString();
            
            if (TextUtils.isEmpty(str1)) {
                ProgressDialogHelper.getInstance().dismiss();
                tipManager.showIconWithText(R.drawable.img_toast_warning, "账号不能为空");
            } else if (TextUtils.isEmpty(str2)) {
                ProgressDialogHelper.getInstance().dismiss();
                tipManager.showIconWithText(R.drawable.img_toast_warning, "密码不能为空");
            } else if (str2.trim().length() < 6 || str2.trim().length() > 20) {
                ProgressDialogHelper.getInstance().dismiss();
                tipManager.showIconWithText(R.drawable.img_toast_warning, "密码格式不正确");
            } else {
                // A captcha is required only once its layout is visible; onCreate hides it, and
                // other classes can show it through getCaptchaLayout.
                boolean captchaVisible = captchaLayout.getVisibility() == View.VISIBLE;
                
                if (captchaVisible && TextUtils.isEmpty(captcha)) {
                    ProgressDialogHelper.getInstance().dismiss();
                    tipManager.showIconWithText(R.drawable.img_toast_warning, "验证码不能为空");
                } else {
                    // "3" marks a phone login and "2" an email login; the value is the third
                    // argument of the login URL.
                    String loginType = "3";
                    
                    if (str1.contains("@")) {
                        loginType = "2";
                        
                        if (!Pattern.compile("^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$").matcher(str1).matches()) {
                            ProgressDialogHelper.getInstance().dismiss();
                            tipManager.showIconWithText(R.drawable.img_toast_warning, "邮箱地址格式不对");
                            return;
                        }
                    } else {
                        // Eleven digits, the first 1 and the second 3 to 9: "13812345678" passes,
                        // "12812345678" fails.
                        if (!Pattern.compile("^[1][3-9]\\d{9}$").matcher(str1).matches()) {
                            ProgressDialogHelper.getInstance().dismiss();
                            tipManager.showIconWithText(R.drawable.img_toast_warning, "手机号格式不正确");
                            return;
                        }
                    }                    
                    
                    // Whole-string match of printable ASCII from '!' through '}', so a space, '~'
                    // or any non-ASCII character rejects the input; the captcha goes through the
                    // same check.
                    Pattern pattern = Pattern.compile("[\\x21-\\x7d]+");
                    if (!pattern.matcher(str2).matches()) {
                        ProgressDialogHelper.getInstance().dismiss();
                        tipManager.showIconWithText(R.drawable.img_toast_warning, "密码格式不正确");
                    } else if (captchaVisible && !pattern.matcher(captcha).matches()) {
                        ProgressDialogHelper.getInstance().dismiss();
                        tipManager.showIconWithText(R.drawable.img_toast_warning, "验证码格式不正确");
                    } else {
                        // The button stops taking clicks before the request goes out, and the view
                        // is handed to LoginResponseCallback.
                        view.setClickable(false);
                        UserDeviceInfo dinfo = deviceInfo;
                        // Account and password are URL-encoded here; si was already encoded in
                        // onCreate, so it goes in as is.
                        String url = String.format(ApiUrls.LOGIN_URL,
                                URLEncoder.encode(str1),
                                URLEncoder.encode(str2),
                                loginType,
                                dinfo.getX(),
                                dinfo.getY(),
                                dinfo.getSi(),
                                dinfo.getMacAddress());
                        
                        // With a visible captcha its text is appended as the auth parameter and
                        // the same flag is passed as the last option; otherwise the plain URL is
                        // sent.
                        SidCookieClient.getInstance(getApplicationContext())
                                .requestWithCallbackOptions(
                                        0,
                                        captchaVisible ? url + "&auth=" + captcha : url,
                                        new LoginResponseCallback(this, view, str1, captchaVisible),
                                        UserAccountCallbackUnit.class,
                                        captchaVisible);
                    }
                }
            }
        }
    }

    /**
     * The client loads the image from ApiUrls.CAPTCHA_URL straight into the given ImageView and
     * reports through a CaptchaImageCallback.
     */
    private void loadCaptcha(ImageView imageView) {
        SidCookieClient.getInstance(getApplicationContext()).uploadImage(
                0,
                ApiUrls.CAPTCHA_URL,
                imageView,
                new CaptchaImageCallback(this));
    }

    public static void loadCaptchaFor(AccountLoginActivity instance, ImageView imageView) {
        instance.loadCaptcha(imageView);
    }

    /**
     * The response must be a UserAccountCallbackUnit or the cast throws. Missing username and
     * nickname are filled from fallbacks, the session is saved, and the user-login request goes
     * out before the prefs are written.
     */
    public static void onThirdPartyLoginSuccess(
            AccountLoginActivity instance, 
            Object response, 
            String accessToken, 
            final String loginType) {
        UserAccountCallbackUnit loginUnit = (UserAccountCallbackUnit) response;
        String nickname = loginUnit.getData().getNickname();
        String thumbnail = loginUnit.getData().getImage();
        String userId = loginUnit.getData().getGuid();
        String userName = loginUnit.getData().getUsername();
        String account = "";
        
        // A blank server username is replaced with the typed account only for "ifengType"; other
        // types store an empty username.
        if (TextUtils.isEmpty(userName)) {
            if ("ifengType".equals(loginType)) {
                account = instance.accountInfo.getAccount();
                userName = account;
            } else {
                userName = "";
            }
        }
        
        if (!TextUtils.isEmpty(nickname)) {
            UserAccountPrefs.getInstance().putBoolean("is_edit", true);
            UserAccountPrefs.getInstance().putString("nickname", nickname);
        } else {
        	instance.getResources().getString(R.string.login_default_nickname);
            if ("ifengType".equals(loginType)) {
                account = instance.accountInfo.getAccount();
                
                if (account.contains("@")) {
                    nickname = account.substring(0, account.indexOf("@"));
                } else {
                    nickname = "手机用户" + account.substring(account.length() - 4, account.length());
                }
            } else {
                // Other login types take a default nickname from ImageCache based on the login
                // type.
                nickname = ImageCache.getDefaultNickname(instance.getApplicationContext(), loginType);
            }
            UserAccountPrefs.getInstance().putString("nickname", nickname);
        }
        
        String thumb = "";
        // The thumbnail URL is decoded before it is stored; if decoding fails, thumb falls back to
        // empty and the stored thumbnail keeps its earlier value.
        if (!TextUtils.isEmpty(thumbnail)) {
            try {
                thumb = URLDecoder.decode(thumbnail, "UTF-8");
                UserAccountPrefs.getInstance().putString("thumbnails", thumb);
            } catch (UnsupportedEncodingException e) {
                thumb = "";
            }
        }
        
        // requestUserLogin gets its values from these arguments, so it does not need the prefs
        // written below.
        instance.requestUserLogin(userId, accessToken, nickname, thumb, userName);
        UserAccountPrefs.getInstance().putString("username", userName);
        UserAccountPrefs.getInstance().putString("token", accessToken);
        UserAccountPrefs.getInstance().putString("uid", userId);
        // With the new identity saved, collections and subscriptions are reloaded and synced from
        // the server through a listener tied to this userId.
        CollectionManager.loadFromDisk();
        SubscriptionManager.loadSubscriptions(instance);
        SubscriptionManager.syncFromServer(instance, new LoginAuthListener(instance, userId));
        
        // Every adapter in the shared list is reset so its contents reload for the new user.
        SimpleListAdapter[] adapters = ApiUrls.ADAPTER_LIST;
        for (SimpleListAdapter adapter : adapters) {
            adapter.onReset();
        }
    }

    public static void thirdPartyLogin(
            AccountLoginActivity instance, final String platformName, final String loginType) {
        instance.loginWithPlatform(platformName, loginType);
    }

    /**
     * Builds the check URL from the type, token and device fields; ThirdPartyLoginCallback carries
     * the code on to the next step.
     */
    public static void requestThirdPartyCheck(AccountLoginActivity instance, final String accessToken,
            String type, String code, UserDeviceInfo deviceInfo) {
        String url = String.format(ApiUrls.THIRD_PARTY_CHECK_URL,
                type, accessToken, deviceInfo.getX(), deviceInfo.getY(),
                deviceInfo.getSi(), deviceInfo.getMacAddress());
        SidCookieClient.getInstance(instance).requestWithCallback(0, url,
                new ThirdPartyLoginCallback(instance, code),
                UserAccountCallbackUnit.class);
    }

    /**
     * Goes to the file cache queue, not the request queue, and asks for a String response; type,
     * code and objectUid are passed to the callback.
     */
    public static void sendTokenRequest(
            AccountLoginActivity instance, String url, String type, String code, Object objectUid) {
        IfengNewsApp.getFileCache().add(
                new DataRequest(
                        url, 
                        new ImageDownloadCallback(instance, type, code, objectUid), 
                        String.class, 
                        259));
    }

    public static void requestThirdPartyBind(
            AccountLoginActivity instance, String uidNumber, String thumbnails, String code, String sid, UserDeviceInfo deviceInfo) {
        String url = String.format(ApiUrls.THIRD_PARTY_BIND_URL,
                uidNumber, thumbnails, sid, deviceInfo.getX(), deviceInfo.getY(),
                deviceInfo.getSi(), deviceInfo.getMacAddress());
        
        SidCookieClient.getInstance(instance).requestWithCallback(
                0, 
                url, 
                new ThirdPartyBindCallback(instance, uidNumber, thumbnails, code),
                UserAccountCallbackUnit.class);
    }

    /**
     * The first argument is the PluginHost and ShareAccountStore key, and the second is the
     * platform name put into the server URL; for example onClick passes ("tenqz", "qzone"). A
     * stored authorization logs in straight away with the saved token; otherwise the key is
     * remembered in pendingAccount and a bind starts, continued by PluginBindCallback.
     */
    private void loginWithPlatform(String accountName, String platformName) {
        if (NetworkState.isConnected()) {
            if (hasAuthorization(accountName)) {
                String token = ShareAccountStore.getToken(this, accountName);
                SidCookieClient.getInstance(this).requestWithCallback(
                        0, 
                        String.format(ApiUrls.THIRD_PARTY_LOGIN_URL, platformName, token),
                        new ThirdPartyTokenCallback(this, token, platformName, accountName),
                        UserAccountCallbackUnit.class);
            } else {
                pendingAccount = accountName;
                authManager.bindPlugin(accountName, new PluginBindCallback(this, accountName, platformName));
            }
        } else {
            ProgressDialogHelper.getInstance().dismiss();
            appManager.showIconWithTitleAndSubtitleRes(
                    R.drawable.icon,
                    R.string.self_normal_connection_message,
                    R.string.self_normal_connection_alert);
        }
    }

    /**
     * ClientParamsBuilder turns the arguments into the request; the reply is parsed into a
     * UserLoginBean by the user-login parser and handled by UserLoginCallback.
     */
    private void requestUserLogin(String uid, String token, String nickname, String thumbnail, String showType) {
        IfengNewsApp.getRequestQueue().add(
                new DataRequest(
                        ClientParamsBuilder.buildParams(this, uid, token, nickname, thumbnail, showType),
                        new UserLoginCallback(this),
                        UserLoginBean.class,
                        ResponseParsers.userLoginParser(),
                        257,
                        false));
    }

    public static ImageView getCaptchaImage(AccountLoginActivity instance) {
        return instance.captchaImage;
    }

    /**
     * Puts the given string into the user-check URL; AvatarLoginCallback receives the login type
     * and the same string.
     */
    public static void requestCaptchaCode(AccountLoginActivity instance, String str, final String loginType) {
        SidCookieClient.getInstance(instance).requestWithCallback(
                0,
                String.format(ApiUrls.USER_CHECK_URL, str),
                new AvatarLoginCallback(instance, loginType, str),
                UserAccountCallbackUnit.class);
    }

    /**
     * Sends the token and thumbnail through the sid-aware request; ThirdPartyImageCallback carries
     * thumbnails, code and sid on.
     */
    public static void requestThirdPartyImage(
            AccountLoginActivity instance, final String accessToken, final String thumbnails, final String code, final Object sid) {
        SidCookieClient.getInstance(instance).requestWithCallbackAndSid(
                ApiUrls.THIRD_PARTY_IMAGE_URL, 
                new ThirdPartyImageCallback(instance, thumbnails, code, sid),
                UserAccountImageCallback.class,
                accessToken,
                thumbnails);
    }

    public static ToastHelper getTipManager(AccountLoginActivity instance) {
        return instance.tipManager;
    }

    /**
     * Here the session prefs are written before requestUserLogin, and there is no username
     * fallback and no thumbnail storage, unlike onThirdPartyLoginSuccess. Subscriptions load with
     * the application context instead of the activity.
     */
    public static void onThirdPartyBindSuccess(
            AccountLoginActivity instance, 
            String uid, 
            String accessToken, 
            final String loginType, 
            Object response) {
        UserAccountCallbackUnit loginUnit = (UserAccountCallbackUnit) response;
        String nickname = loginUnit.getData().getNickname();
        String userId = loginUnit.getData().getGuid();
        String userName = loginUnit.getData().getUsername();
        
        if (TextUtils.isEmpty(nickname)) {
            nickname = ImageCache.getDefaultNickname(instance.getApplicationContext(), loginType);
            UserAccountPrefs.getInstance().putString("nickname", nickname);
        } else {
            UserAccountPrefs.getInstance().putBoolean("is_edit", true);
            UserAccountPrefs.getInstance().putString("nickname", nickname);
        }
        
        UserAccountPrefs.getInstance().putString("username", userName);
        UserAccountPrefs.getInstance().putString("token", accessToken);
        UserAccountPrefs.getInstance().putString("uid", userId);
        instance.requestUserLogin(userId, accessToken, nickname, uid, userName);
        SubscriptionManager.loadSubscriptions(instance.getApplicationContext());
        SubscriptionManager.syncFromServer(instance.getApplicationContext(), new LoginAuthListener(instance, userId));
        
        SimpleListAdapter[] adapters = ApiUrls.ADAPTER_LIST;
        for (SimpleListAdapter adapter : adapters) {
            adapter.onReset();
        }
    }

    /**
     * Returns false while authManager is still null, which is the case until the end of onCreate,
     * so onResume and loginWithPlatform can call it safely; the host result is unboxed.
     */
    private boolean hasAuthorization(String accountName) {
        return authManager != null ? authManager.isPluginAvailable(accountName).booleanValue() : false;
    }

    public static UserAccountInfoUnit getAccountInfo(AccountLoginActivity instance) {
        return instance.accountInfo;
    }

    public static View getCaptchaLayout(AccountLoginActivity instance) {
        return instance.captchaLayout;
    }

    /**
     * Runs only when both token and uid are stored; it asks for the user's channel order, handled
     * by ChannelOrderCallback.
     */
    public static void restoreSession(AccountLoginActivity instance) {
        String token = UserAccountPrefs.getInstance().getString("token");
        String uid = UserAccountPrefs.getInstance().getString("uid");
        
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            String url = UrlBuilder.build(String.format(ApiUrls.CHANNEL_ORDER_URL, uid, token));
            IfengNewsApp.getRequestQueue().add(
                    new DataRequest(
                            url, 
                            new ChannelOrderCallback(instance, token, uid),
                            ChannelOnlineEntity.class,
                            ResponseParsers.channelOnlineParser(),
                            257));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Unused
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        // 不用管
    }

    @Override
    public void finish() {
        // Sets one of two StatisticUtil flags depending on whether refPage equals
        // StatisticPageType.yz.
        if (StatisticPageType.yz.toString().equals(refPage)) {
            StatisticUtil.c = true;
        } else {
            StatisticUtil.b = true;
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Lets the plugin's authorization flow finish with the result coming back from its screen.
        authManager.dispatchResult("sina", requestCode, resultCode, imageReturnedIntent);
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard for all three fields; finishing is then posted 80 ms later
        // through DelayedFinishRunnable instead of being called here.
        InputMethodUtil.toggleSoftInput(context, captchaInput, false);
        InputMethodUtil.toggleSoftInput(context, accountInput, false);
        InputMethodUtil.toggleSoftInput(context, passwordInput, false);
        new Handler().postDelayed(new DelayedFinishRunnable(this), 80);
    }

    @Override
    public void onClick(View view) {
        // The ids do not match the actions: register_success_btn is the login button,
        // forgot_password_btn opens registration, and register_btn opens the agreement page.
        switch (view.getId()) {
        case R.id.register_success_btn:
            ProgressDialogHelper.getInstance().init(this);
            ProgressDialogHelper.getInstance().show();
            submitLogin(view);
            break;
        case R.id.forgot_password_btn:
            Intent registerIntent = new Intent(this, UserAccountManagerAcivity.class);
            registerIntent.setAction("action.com.ifeng.news2.register");
            
            // The extra is forwarded only when the caller set it to false; a missing extra counts
            // as true.
            if (!getIntent().getBooleanExtra("UserCenter", true)) {
                registerIntent.putExtra("UserCenter", false);
            }
            
            // The registration screen gets the same device fields so its requests carry them too.
            registerIntent.putExtra("x", deviceInfo.getX());
            registerIntent.putExtra("y", deviceInfo.getY());
            registerIntent.putExtra("si", deviceInfo.getSi());
            registerIntent.putExtra("mac", deviceInfo.getMacAddress());
            startActivity(registerIntent);
            overridePendingTransition(R.anim.slide_up_in, R.anim.alpha_out);
            break;
        case R.id.register_btn:
            Intent intent = new Intent(this, AdDetailActivity.class);
            intent.putExtra("URL", ApiUrls.AGREEMENT_URL);
            intent.putExtra("USE_PARAMETER", false);
            startActivity(intent);
            break;
        case R.id.include_back:
            onBackPressed();
            break;
        case R.id.account_sina_login_btn:
            ProgressDialogHelper.getInstance().init(this);
            ProgressDialogHelper.getInstance().show();
            loginWithPlatform("sina", "sina");
            break;
        case R.id.account_tenqz_login_btn:
            ProgressDialogHelper.getInstance().init(this);
            ProgressDialogHelper.getInstance().show();
            loginWithPlatform("tenqz", "qzone");
            break;
        case R.id.account_wx_login_btn:
            ProgressDialogHelper.getInstance().init(this);
            ProgressDialogHelper.getInstance().show();
            loginWithPlatform("wechat", "weixin");
            break;
        case R.id.refresh_captcha_btn:
            loadCaptcha(captchaImage);
            break;
        default:
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login);
        Intent sender = getIntent();
        refPage = sender.getStringExtra("ifeng.page.attribute.ref");
        loginAccount = sender.getStringExtra("action.com.ifeng.news2.login_account");
        tipManager = ToastHelper.getInstance();
        userInfo = new UserInfoBean();
        accountInfo = new UserAccountInfoUnit();
        // -1 means no value was read. The first pass takes the GSM cell id or the CDMA
        // base-station id as statid. Any exception, such as a missing permission, is swallowed and
        // leaves the field unset.
        int commId = -1;
        accountInfo = new UserAccountInfoUnit();

        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm.getCellLocation() instanceof GsmCellLocation) {
                GsmCellLocation gsm = (GsmCellLocation) tm.getCellLocation();
                if (gsm != null) {
                    commId = gsm.getCid();
                }
            } else if (tm.getCellLocation() instanceof CdmaCellLocation) {
                CdmaCellLocation cdma = (CdmaCellLocation) tm.getCellLocation();
                if (cdma != null) {
                    commId = cdma.getBaseStationId();
                }
            }
        } catch (Exception e) {
        }

        if (commId != -1) {
            userInfo.setStatid(String.valueOf(commId));
        }

        // Reset before the second pass, which takes the GSM area code or the CDMA network id as
        // commid.
        commId = -1;

        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm.getCellLocation() instanceof GsmCellLocation) {
                GsmCellLocation gsm = (GsmCellLocation) tm.getCellLocation();
                if (gsm != null) {
                    commId = gsm.getLac();
                }
            } else if (tm.getCellLocation() instanceof CdmaCellLocation) {
                CdmaCellLocation cdma = (CdmaCellLocation) tm.getCellLocation();
                if (cdma != null) {
                    commId = cdma.getNetworkId();
                }
            }
        } catch (Exception e) {
        }

        if (commId != -1) {
            userInfo.setCommid(String.valueOf(commId));
        }

        deviceInfo = new UserDeviceInfo();

        userInfo.setIMEI(DeviceUtil2.getDeviceId(this));
        userInfo.setSIM(((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE))
                .getSimSerialNumber());
        userInfo.setIMSI(((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId());

        userInfo.setLang(Locale.getDefault().getLanguage());
        userInfo.setDevice(Build.MODEL);

        String mac = DeviceUtil2.getMacAddress(context);

        deviceInfo.setMacAddress(mac);

        // deviceInfo holds the bean, but si below is a JSON snapshot taken now, so later changes
        // to userInfo do not reach si.
        deviceInfo.setUserInfo(userInfo);

        Gson mapper = new Gson();

        String userString = mapper.toJson(userInfo);

        try {
            // si becomes URL-encoded JSON ready for the format strings; if encoding fails, si
            // stays unset.
            deviceInfo.setSi(URLEncoder.encode(userString, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        getWindow().setBackgroundDrawableResource(R.drawable.bg_normal);
        ((TextView) findViewById(R.id.include_textview)).setText("登录");

        this.sinaLoginView = this.findViewById(R.id.account_sina_login_btn);
        this.tenqzLoginView = this.findViewById(R.id.account_tenqz_login_btn);
        this.wechatLoginView = this.findViewById(R.id.account_wx_login_btn);
        
        this.accountInput = (ClearEditText) this.findViewById(R.id.account_login_account);
        this.passwordInput = (ClearEditText) this.findViewById(R.id.account_login_password);
        this.captchaInput = (ClearEditText) this.findViewById(R.id.account_login_captcha_input);
        this.captchaImage = (ImageView) this.findViewById(R.id.account_login_captcha_image);
        this.refreshCaptchaButton = (TextView) this.findViewById(R.id.refresh_captcha_btn);
        this.registerLink = (TextView) this.findViewById(R.id.forgot_password_btn);
        this.agreementLink = (TextView) this.findViewById(R.id.register_btn);
        
        captchaLayout = this.findViewById(R.id.account_login_captcha_layout);
        // Hidden at start, so submitLogin does not ask for a captcha until the layout is shown.
        captchaLayout.setVisibility(View.GONE);

        this.loginButton = (TextView) this.findViewById(R.id.register_success_btn);
        backButton = this.findViewById(R.id.include_back);
        
        if (!TextUtils.isEmpty(loginAccount)) {
            accountInput.setText(loginAccount);
        }
        
        this.refreshCaptchaButton.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);
        
        this.registerLink.setOnClickListener(this);
        this.agreementLink.setOnClickListener(this);
        this.accountInput.setOnEditorActionListener(this);
        this.passwordInput.setOnEditorActionListener(this);
        this.captchaInput.setOnEditorActionListener(this);
        
        this.accountInput.addTextChangedListener(this);
        this.passwordInput.addTextChangedListener(this);
        
        // The captcha image is fetched at start even though its layout is hidden.
        loadCaptcha(captchaImage);
        backButton.setOnClickListener(this);
        sinaLoginView.setOnClickListener(this);
        tenqzLoginView.setOnClickListener(this);
        wechatLoginView.setOnClickListener(this);
        
        // Created last; until then hasAuthorization returns false.
        this.authManager = new PluginHost(this);
        
        // Page statistic in the form id=...$ref=...$type=..., with refPage as the ref.
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = sb.append("id=")
            .append(StatisticPageType.lgp);
        
        sb2.append("$ref=").append(refPage);
        sb2.append("$type=").append(StatisticPageType.set);
        getApplicationContext();
        StatisticUtil.b(StatisticRecordAction.page, sb2.toString());
    }

    @Override
    protected void onDestroy() {
        // Dismisses a progress dialog still open from a pending request so it does not outlive the
        // activity.
        ProgressDialogHelper.getInstance().dismiss();
        accountInput.dismissDropDown();
        passwordInput.dismissDropDown();
        captchaInput.dismissDropDown();
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // NEXT only marks the next field as selected. DONE on the password or captcha field
        // submits. Returning false leaves the default IME handling in place.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            switch (v.getId()) {
            case R.id.account_login_account:
                passwordInput.setSelected(true);
                break;

            case R.id.account_login_password:
                captchaInput.setSelected(true);
                break;
            default:
                break;
            }
        } else if (actionId == EditorInfo.IME_ACTION_DONE) {
            switch (v.getId()) {
            case R.id.account_login_password:
            case R.id.account_login_captcha_input:
                ProgressDialogHelper.getInstance().init(this);
                ProgressDialogHelper.getInstance().show();
                submitLogin(v);
            default:
                break;
            }
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the user comes back from a bind screen without authorizing and the dialog cannot be
        // cancelled, it is dismissed here so it is not left open.
        if (!TextUtils.isEmpty(pendingAccount) 
                && !hasAuthorization(pendingAccount) 
                && !ProgressDialogHelper.getInstance().cancelable) {
            ProgressDialogHelper.getInstance().dismiss();
        }

        BaiduLocationHelper inst = BaiduLocationHelper.getInstance();
        IfengLocation location = inst.getSavedLocation();

        // Without a saved location, x and y keep their earlier values, unset on first start.
        if (location != null) {
            String latitude = String.valueOf(location.getLatitude());
            String longitude = String.valueOf(location.getLongitude());
            deviceInfo.setX(latitude);
            deviceInfo.setY(longitude);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the account and password fields are watched, so the captcha field never affects
        // whether the login button is enabled.
        loginButton.setEnabled(
                !TextUtils.isEmpty(accountInput.getText().toString()) &&
                !TextUtils.isEmpty(passwordInput.getText().toString()));
    }
}
