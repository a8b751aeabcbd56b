/*
 * Personal center screen. onCreate reads the token, uid, nickname, thumbnail URL and the is_edit
 * and is_first_login flags from UserAccountPrefs, builds the views, loads the avatar and may
 * request a daily login credit. The screen is registered with UserInfoManager from onCreate to
 * onDestroy; onResume calls refresh, and onMessage takes UserRealTimeInfo to fill the level,
 * title, experience and coin text. Avatar changes come back from AvatarPicker through
 * onImageSaved, which uploads the image. Nickname edits report through onUpdateStarted,
 * onUpdateFailed and onUpdateSucceeded. Logout clears the stored account data and closes the
 * screen.
 */
package com.tortemex.news2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.bean.UserAccountImageCallback;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.usercenter.bean.UserRealTimeInfo;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.UserCreditManager;
import com.jaltavia.view.RecyclingImageView;

import unnamed.ApiUrls;
import unnamed.AppLogger;
import unnamed.AvatarPicker;
import unnamed.ClearTextListener;
import unnamed.CollectionManager;
import unnamed.CreditTextUtil;
import unnamed.DataRequest;
import unnamed.DefaultDrawableProcessor;
import unnamed.GestureHelper;
import unnamed.IntCallback;
import unnamed.LoginScoreCallback3;
import unnamed.MessageListener;
import unnamed.NickNameSubmitListener;
import unnamed.NickNameViewCallback;
import unnamed.NickNameViews;
import unnamed.PickerCallback;
import unnamed.PreferenceUtil;
import unnamed.ShareAccountStore;
import unnamed.SidCookieClient;
import unnamed.SimpleListAdapter;
import unnamed.SportWebFragment;
import unnamed.SubscriptionManager;
import unnamed.TimeFormatter;
import unnamed.UrlBuilder;
import unnamed.UserAccountPrefs;
import unnamed.UserHeadUploadCallback;
import unnamed.UserInfoManager;
import unnamed.WeChatManager;

/**
 * 个人中心界面Manager
 */
public class UserHomePageActivity extends AppBaseActivity implements View.OnClickListener,
        PickerCallback, NickNameViewCallback, MessageListener, IntCallback {

    private boolean isFirstLogin;// 首次进入个人中心界面
    private boolean isEditable;// 是否可编辑
    /**
     * The four credit texts stay null until onMessage fills them, so the first refreshUserInfo
     * call in onCreate hides their views.
     */
    private String titleText;
    private String levelText;
    private String expValueText;
    private String coinText;

    /**
     * Read once in onCreate and later sent with the avatar upload.
     */
    private String token;// 密文
    private String uid;// 用户id
    private String nickname;// 昵称
    private String avatarUrl;
    private String refPage;// 上个页面
    private String thumbnailUrl;

    private RecyclingImageView avatarView;
    private View nicknameLayout;// 昵称布局
    private TextView nicknameView;// 昵称
    private ImageView backButton;// 导航栏的返回按钮
    private TextView levelTextView;
    private TextView levelView;// 等级
    private TextView expValueView;// 经验值
    private TextView coinView;// 金币值
    private View logoutButton;// 登出
    private View adLinkOne;// 广告链接1
    private View adLinkTwo;// 广告链接2

    private AvatarPicker loginHelper;// “编辑个人头像”的处理类
    private NickNameViews avatarDialogHelper;// “编辑个人昵称Dialog”的处理类

    /**
     * Created in onCreate; dispatchTouchEvent lets it see every touch before the views do.
     */
    private GestureHelper gestureHelper;

    /**
     * 更新Header部分（即用户头像、昵称等信息）
     */
    private void refreshUserInfo() {
        // /昵称
        if (!TextUtils.isEmpty(nickname)) {
            nicknameView.setText(nickname);
        } else {
            // Falls back to the default nickname string when none is stored.
            nicknameView.setText(getResources().getString(R.string.user_nickname));
        }
        // /金币值
        if (!TextUtils.isEmpty(coinText)) {
            // Each credit field follows the same rule: it is shown with its formatted text when
            // non-empty, otherwise it is GONE and takes no space.
            coinView.setVisibility(View.VISIBLE);
            coinView.setText(getString(R.string.user_coin_value, coinText));
        } else {
            coinView.setVisibility(View.GONE);
        }
        // /等级
        if (!TextUtils.isEmpty(levelText)) {
            levelTextView.setVisibility(View.VISIBLE);
            levelTextView.setText(CreditTextUtil.formatLevel(levelText));
        } else {
            levelTextView.setVisibility(View.GONE);
        }
        // /等级阶级
        if (!TextUtils.isEmpty(titleText)) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setText(titleText);
        } else {
            levelView.setVisibility(View.GONE);
        }
        // /经验值
        if (!TextUtils.isEmpty(expValueText)) {
            expValueView.setVisibility(View.VISIBLE);
            expValueView.setText(getString(R.string.user_exp_value, expValueText));
        } else {
            expValueView.setVisibility(View.GONE);
        }
    }

    /**
     * 登出功能
     */
    private void logout() {
        // Saves collections first, then clears the login data, the WeChat share account, the
        // cached user data and the subscription sync state.
        CollectionManager.saveToDisk();
        UserAccountPrefs.getSharedInstance();
        UserAccountPrefs.clearAll(); // 清除登陆信息
        ShareAccountStore.clear(WeChatManager.getInstance(activity).context, "wechat");
        ApiUrls.userDataCache.clear();
        SubscriptionManager.pendingSave = false;
        SubscriptionManager.clearSyncFlag();
        // The credit flags are reset and the login-time key is removed, so after the next login
        // the credit check in onCreate finds no timestamp and requests a login credit again.
        PreferenceUtil.put(activity, "loginScroeAddedKey", Boolean.valueOf(false));// 清除积分保留字段
        PreferenceUtil.put(activity, "shareScroeAddedKey", Boolean.valueOf(false));
        PreferenceUtil.put(activity, "subScroeAddedKey", Boolean.valueOf(false));
        PreferenceUtil.resetCreditRecords(activity);
        PreferenceUtil.put(activity, "commentScroeAddedKey", Boolean.valueOf(false));
        PreferenceUtil.remove(activity, "loginScroeTimeKey");
        // 清除用户信息
        UserInfoManager.getInstance().invalidate();
        // 刷新列表
        for (SimpleListAdapter listAdapter : ApiUrls.listAdapters) {
            // Each adapter in ApiUrls.listAdapters is told to redraw after the account data is
            // cleared.
            listAdapter.notifyDataSetChanged();
        }
        // 标记体育页面需要刷新
        SportWebFragment.sReloadPending = true;
        // Closes the screen with the slide-out animation through onBackPressed.
        onBackPressed();
    }

    /**
     * 显示编辑头像的弹窗
     */
    private void showFirstLoginTip() {
        // The same AvatarPicker dialog serves a first login and an avatar tap; isFirstLogin tells
        // them apart.
        loginHelper.showDialog(activity, isFirstLogin);
    }

    @Override
    public final void onMessage(Object obj) {
        // instanceof already rejects null, and other message types are ignored.
        if (obj != null && obj instanceof UserRealTimeInfo) {
            UserRealTimeInfo userRealTimeInfo = (UserRealTimeInfo) obj;
            levelText = userRealTimeInfo.getRealTimeLevel();
            titleText = userRealTimeInfo.getRealTimeTitle();
            expValueText = userRealTimeInfo.getRealTimeExpValue();
            coinText = userRealTimeInfo.getRealTimeCoin();
            refreshUserInfo();
        }
    }

    @Override
    public final void onResult(int action) {
        // Only action code 2 closes the screen; any other value is ignored.
        if (action == 2) {
            onBackPressed();
        }
    }

    @Override
    public final void onImageSaved(String url) {
        avatarUrl = url;
        // A null path skips the upload. Otherwise the image goes to uploadHeadUrl with the token
        // read in onCreate, and the response is handled by UserHeadUploadCallback.
        if (avatarUrl != null) {
            UserHeadUploadCallback userHeadUploadCallback = new UserHeadUploadCallback(this, token);
            SidCookieClient.getInstance(this).requestWithCallbackAndSid(ApiUrls.uploadHeadUrl,
                    userHeadUploadCallback, UserAccountImageCallback.class, avatarUrl, token);
        }
    }

    @Override
    public final void onImageError() {
        // ignore error
    }

    @Override
    public final void onUpdateFailed() {
        // Restores the taps that onUpdateStarted disabled.
        nicknameLayout.setClickable(true);
        nicknameView.setClickable(true);
    }


    @Override
    public final void onUpdateStarted() {
        // Blocks taps on both nickname views while an update runs, so the nickname dialog cannot
        // be opened again meanwhile.
        nicknameLayout.setClickable(false);
        nicknameView.setClickable(false);
    }

    @Override
    public final void onUpdateSucceeded() {
        UserAccountPrefs.getSharedInstance();
        // Re-reads the nickname and is_edit from prefs rather than from the dialog; an empty
        // stored nickname leaves the current text. When is_edit is true, both views stay
        // non-clickable.
        nickname = UserAccountPrefs.getString("nickname");
        UserAccountPrefs.getSharedInstance();
        isEditable = UserAccountPrefs.getBoolean("is_edit");
        if (!TextUtils.isEmpty(nickname)) {
            nicknameView.setText(nickname);
        }
        if (isEditable) {
            nicknameLayout.setClickable(false);
            nicknameView.setClickable(false);
        }
    }

    @Override
    protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
        // Request code 500 repeats the nickname refresh done in onUpdateSucceeded.
        if (aRequestCode == 500) {
            UserAccountPrefs.getSharedInstance();
            nickname = UserAccountPrefs.getString("nickname");
            UserAccountPrefs.getSharedInstance();
            isEditable = UserAccountPrefs.getBoolean("is_edit");
            if (!TextUtils.isEmpty(nickname)) {
                nicknameView.setText(nickname);
            }
            if (isEditable) {
                nicknameLayout.setClickable(false);
                nicknameView.setClickable(false);
            }
        }
        // Every result, including code 500, is also passed on to AvatarPicker.
        loginHelper.onActivityResult(aRequestCode, aResultCode, aData);
    }

    @Override
    public void onBackPressed() {
        // Every close path goes through here, including logout and onResult.
        this.finish();
        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // / 1.返回按钮
            case R.id.back_button:
                onBackPressed();
                break;
            // /2.头像或者修改头像
            case R.id.avatar:
                showFirstLoginTip();
                break;
            // /3.昵称或者修改昵称
            case R.id.nickname:
            case R.id.nickname_container: {
                // 弹出修改昵称的Dialog
                NickNameViews helper = avatarDialogHelper;
                // A new dialog is built on each tap, and the helper's token, nickname, uid and
                // thumbnails are reloaded from prefs each time, so they match the latest stored
                // account.
                Dialog dialog = new Dialog(activity, 2131492924);
                UserAccountPrefs.getSharedInstance();
                helper.userToken = UserAccountPrefs.getString("token");
                UserAccountPrefs.getSharedInstance();
                helper.nickName = UserAccountPrefs.getString("nickname");
                UserAccountPrefs.getSharedInstance();
                helper.guid = UserAccountPrefs.getString("uid");
                UserAccountPrefs.getSharedInstance();
                helper.thumbnails = UserAccountPrefs.getString("thumbnails");
                if (AppLogger.devMode) {
                    AppLogger.logDebug(helper.context, "getDatas:mNickName=" + helper.nickName + " mGuid" + helper.guid);
                }
                // Outside taps cancel the dialog; the window loses its padding, sits at the bottom
                // and spans the full width.
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setContentView(2130903326);
                // The input and buttons are stored on the helper, and the helper is handed to both
                // listeners; the submit listener also gets the dialog.
                helper.nickNameInput = (EditText) window.findViewById(2131297250);
                helper.clearButton = (ImageView) window.findViewById(2131296311);
                helper.submitButton = (TextView) window.findViewById(2131297252);
                helper.clearButton.setOnClickListener(new ClearTextListener(helper));
                helper.submitButton.setOnClickListener(new NickNameSubmitListener(helper, dialog));
                dialog.show();
                break;
            }
            // /4.登出
            case R.id.logout:
                logout();
                break;
            // /5.广告链接1
            case R.id.link_one:
                Intent intent = new Intent(this, AdDetailActivity.class);
                intent.setAction("action.com.ifeng.news2.from_user_center");
                // An empty or null uid is substituted as "" into the link format before
                // UrlBuilder.build.
                intent.putExtra("URL", UrlBuilder.build(String.format(ApiUrls.userLinkOneUrl,
                        TextUtils.isEmpty(uid) ? "" : uid)));
                startActivity(intent);
                break;
            // /6.广告链接2
            case R.id.link_two:
                Intent intent2 = new Intent(this, AdDetailActivity.class);
                intent2.setAction("action.com.ifeng.news2.from_user_center");
                // When there is no second link URL, the extra is an empty string and UrlBuilder is
                // not called.
                intent2.putExtra("URL", TextUtils.isEmpty(ApiUrls.userLinkTwoUrl) ? "" : UrlBuilder.build(ApiUrls.userLinkTwoUrl));
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A gesture that gestureHelper recognizes consumes the event before any child view sees
        // it.
        if (gestureHelper.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_home_page);

        // Account values are read once here; only the nickname and is_edit are re-read later, in
        // onUpdateSucceeded and onActivityResult.
        UserAccountPrefs.getInstance();
        token = UserAccountPrefs.getString("token");
        UserAccountPrefs.getInstance();
        uid = UserAccountPrefs.getString("uid");
        UserAccountPrefs.getInstance();
        nickname = UserAccountPrefs.getString("nickname");
        UserAccountPrefs.getInstance();
        thumbnailUrl = UserAccountPrefs.getString("thumbnails");
        UserAccountPrefs.getInstance();
        isEditable = UserAccountPrefs.getBoolean("is_edit");
        UserAccountPrefs.getInstance();
        isFirstLogin = UserAccountPrefs.getBoolean("is_first_login");
        refPage = getIntent().getStringExtra("ifeng.page.attribute.ref");
        // Registered here and removed in onDestroy, so messages are delivered only while the
        // screen exists.
        UserInfoManager.getInstance().addListener(this);
        gestureHelper = GestureHelper.create(this);
        // PV统计
        new PageStatistic.Builder().addID(StatisticUtil.StatisticPageType.noid.toString()).addRef(refPage)
                .addType(StatisticUtil.StatisticPageType.set).builder().runStatistics();
        // initUI has to run before refreshUserInfo and loadAvatarImage, because they use the views
        // it looks up.
        initUI();
        refreshUserInfo();

        // 个人头像
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            loadAvatarImage(thumbnailUrl);
        }
        // // 积分
        long timestamp = PreferenceUtil.getLong(activity,
                "loginScroeTimeKey", -1L);
        // A timestamp of -1 means no login time has been stored.
        boolean isScoreAdded = PreferenceUtil.getBoolean(activity,
                "loginScroeAddedKey", false);
        // 没有留存时间或者留存时间不是今天，且没有加过积分的
        if ((timestamp == -1L || !TimeFormatter.isToday(timestamp)) && !isScoreAdded) {
            // A credit is requested when there is no stored time or the stored time is not today,
            // and only if the added flag is false. Example: timestamp -1 with the flag false sends
            // a request; a time from today never does, whatever the flag.
            UserCreditManager.sendUserCredit(UserHomePageActivity.this,
                    new LoginScoreCallback3(UserHomePageActivity.this), null,
                    UserCreditManager.CreditType.addbyLogin);
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy.
        UserInfoManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Sets the shared pageFinished flag before finishing, on every path that closes this
        // screen.
        StatisticUtil.pageFinished = true;
        super.finish();
    }

    @Override
    protected void onResume() {
        // PV统计
        StatisticUtil.currentPageId = StatisticUtil.StatisticPageType.noid.toString();
        // The page id and type are set before super.onResume, and user info is refreshed after it.
        StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.set.toString();
        super.onResume();
        UserInfoManager.getInstance().refresh();
    }

    /**
     * 初始化界面组件
     */
    private void initUI() {
        // //用户头像
        avatarView = (RecyclingImageView) this.findViewById(R.id.avatar);
        // //昵称布局
        nicknameLayout = this.findViewById(R.id.nickname_container);
        // //退出布局
        logoutButton = findViewById(R.id.logout);
        // //广告链接1布局
        adLinkOne = findViewById(R.id.link_one);
        // //广告链接2布局
        adLinkTwo = findViewById(R.id.link_two);

        // //昵称文本
        nicknameView = (TextView) this.findViewById(R.id.nickname);
        // 等级文本、阶级文本、经验值文本、金币值文本
        levelTextView = (TextView) this.findViewById(R.id.level);
        levelView = (TextView) this.findViewById(R.id.title);
        expValueView = (TextView) this.findViewById(R.id.exp_value);
        coinView = (TextView) this.findViewById(R.id.coin);

        // //导航栏返回按钮
        backButton = (ImageView) findViewById(R.id.back_button);

        // 设置监听回调
        avatarView.setOnClickListener(this);
        // The nickname text and its container both open the same dialog in onClick.
        nicknameLayout.setOnClickListener(this);
        nicknameView.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        adLinkOne.setOnClickListener(this);
        adLinkTwo.setOnClickListener(this);

        // 个人头像处理
        loginHelper = new AvatarPicker(activity);
        // Routes AvatarPicker results to this activity's PickerCallback methods.
        loginHelper.callback = this;
        // 昵称编辑处理
        avatarDialogHelper = new NickNameViews(activity);
        // Nickname update events reach onUpdateStarted, onUpdateFailed and onUpdateSucceeded
        // through this callback.
        avatarDialogHelper.viewCallback = this;
        // 判断昵称是否已编辑过
        if (isEditable) {
            // When is_edit is true, the nickname views are locked from the start.
            nicknameLayout.setClickable(false);
            nicknameView.setClickable(false);
        }
        // 判断是否第一次登陆
        if (isFirstLogin) {
            // On a first login the avatar dialog opens right away.
            showFirstLoginTip();
        }

    }

    /**
     * 加载用户头像缩略图
     *
     * @param url
     *            个人头像的小图片网址
     */
    private void loadAvatarImage(final String url) {
        // Marks the view as an avatar before loading, and gives the account_default_avatar
        // drawable to DefaultDrawableProcessor.
        avatarView.isAvatar = true;
        IfengNewsApp.getFileCache().loadImage(new DataRequest(url, avatarView, Bitmap.class, this),
                new DefaultDrawableProcessor(getResources().getDrawable(R.drawable.account_default_avatar)));
    }

    /**
     * These static accessors return fields of the given instance; the three Activity getters all
     * return the same inherited activity field, and loadAvatar calls loadAvatarImage.
     */
    public static Activity getHostActivity(UserHomePageActivity hostActivity) {
        return hostActivity.activity;
    }

    public static String getUid(UserHomePageActivity hostActivity) {
        return hostActivity.uid;
    }

    public static String getNickname(UserHomePageActivity hostActivity) {
        return hostActivity.nickname;
    }

    public static Activity getHostActivityAlt(UserHomePageActivity hostActivity) {
        return hostActivity.activity;
    }

    public static Activity getHostActivityOther(UserHomePageActivity hostActivity) {
        return hostActivity.activity;
    }

    public static void loadAvatar(UserHomePageActivity hostActivity, String url) {
        hostActivity.loadAvatarImage(url);
    }
}
