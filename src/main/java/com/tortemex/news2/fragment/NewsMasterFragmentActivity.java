/*
 * Runs the main news screen: a sliding menu holds a channel ViewPager, a channel menu strip and a
 * main fragment, and the code keeps the pager, the menu and the shared ordered channel list in
 * ApiUrls in step with one another. On create it reroutes VIEW or relaunch intents, fires
 * background requests (login refresh, ad positions, configuration, upgrade check, daily credit
 * reset, head image upload) and registers receivers and the message listener. Channel order
 * changes come in through notifyChannelChange from onNewIntent, onRestart and the update-channel
 * receiver, which rebuild the pages only when the order really differs. Several values sit in
 * static fields (the pager, current statistic and flag, resumed state, pending tag id) so that
 * static helpers and other classes can read them. Delayed work such as the toast, dropdown
 * dismissal and page selection goes through one MasterHandler owned by the activity.
 */
package com.tortemex.news2.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.AppBaseActivity;
import com.tortemex.news2.activity.SplashActivity;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.ChannelOnlineEntity;
import com.tortemex.news2.bean.ConfigurationInfo;
import com.tortemex.news2.bean.UserAccountCallbackUnit;
import com.tortemex.news2.bean.UserLoginBean;
import com.tortemex.news2.channel.entity.ChannelListUnits;
import com.tortemex.news2.receiver.ScreenOffReceiver;
import com.tortemex.news2.receiver.ScreenOnReceiver;
import com.tortemex.news2.service.UnreadMesaageService;
import com.tortemex.news2.usercenter.bean.UnReadMessageBean;
import com.tortemex.news2.usercenter.bean.UserMessageBean;
import com.tortemex.news2.util.ChannelPositionAds;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.util.RestartManager;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.UserCreditManager;
import com.tortemex.news2.widget.ChannelMenu;
import com.tortemex.news2.widget.MyViewPager;
import com.tortemex.news2.widget.SlidingMenu;
import com.jaltavia.app.BaseBroadcastReceiver;
import com.jaltavia.app.BaseFragmentActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.BaseListFragment;
import unnamed.ChannelBaseFragment;
import unnamed.ResponseParsers;
import unnamed.DismissDropdownTask;
import unnamed.NoOpClickListener;
import unnamed.FloatContainerClickListener;
import unnamed.SwitchPageTask;
import unnamed.OpenSubscriptionListener;
import unnamed.SelectCurrentIndexTask;
import unnamed.LocalCityCallback;
import unnamed.ChannelUpdateClickListener;
import unnamed.SwitchTimeClickListener;
import unnamed.ConfigurationCallback;
import unnamed.LoginCallback;
import unnamed.ChannelOnlineCallback;
import unnamed.SlidingMenuAdapter;
import unnamed.PageSwitchListener;
import unnamed.UpgradeListener;
import unnamed.CreditListener;
import unnamed.DeveloperSettingsClickListener;
import unnamed.ChannelPagerAdapter;
import unnamed.MasterHandler;
import unnamed.MessageListener;
import unnamed.UserMessageManager;
import unnamed.AdHelper;
import unnamed.MainFragment;
import unnamed.AppExitHelper;
import unnamed.ChannelUtil;
import unnamed.TimeFormatter;
import unnamed.ScreenUtil;
import unnamed.LocalChannelManager;
import unnamed.LoadTask2;
import unnamed.DialogUtils;
import unnamed.SidCookieClient;
import unnamed.ExtensionIntentLauncher;
import unnamed.ClientParamsBuilder;
import unnamed.ScreenBrightnessMask;
import unnamed.PushManager;
import unnamed.UrlBuilder;
import unnamed.PreferenceUtil;
import unnamed.ActivityWatcher;
import unnamed.UserAccountPrefs;
import unnamed.HeadImageCallback2;
import unnamed.UpgradeCheckCallback;
import unnamed.ChannelSelectListener;
import unnamed.PhotoModeListener;
import unnamed.NetworkState;
import unnamed.SessionHelper;
import unnamed.BaseFragment;
import unnamed.RequestQueue;
import unnamed.DataRequest;
import unnamed.AppLogger;
import unnamed.FragmentTransactionHelper;

/**
 * The three listener interfaces let the unread-message manager, the channel menu and the
 * photo-mode code call back into this activity.
 */
public class NewsMasterFragmentActivity extends BaseFragmentActivity implements MessageListener, ChannelSelectListener, PhotoModeListener {
    /**
     * Static so the receiver and the static helpers can reach the pager without an instance. It is
     * assigned in onCreate, so it is null before the first activity is created, and each new
     * instance overwrites it.
     */
    public static MyViewPager viewPager;
    public static boolean isFirstStart = true;
    /**
     * Set to true by refreshChannelPages; while true, onChannelItemClicked records no page
     * statistic.
     */
    public static boolean isChannelListUpdated = false;
    /**
     * Statistic id of the channel that was current when it was last set; refreshChannelPages uses
     * it to find the same channel again after a rebuild.
     */
    private static String currentStatistic = "";
    /**
     * True from onCreate until onLastHide.
     */
    public static boolean isMainActive = false;
    /**
     * Tab bar dimension plus one pixel, computed in onCreate.
     */
    public static int tabBarHeight = 0;
    /**
     * True between onResume and onPause; together with currentFlag it decides whether
     * showLocalCityDialog may show anything.
     */
    private static boolean isResumed = false;
    /**
     * showLocalCityDialog only acts while this equals "local".
     */
    private static String currentFlag = "";
    /**
     * Set by parseListType when a VIEW uri carries type=list; other classes read it and clear it
     * through the static getter and clearer.
     */
    private static String pendingTagId = null;
    /**
     * Both screen receivers are created and registered in onCreate.
     */
    private BaseBroadcastReceiver screenOffReceiver;
    private BaseBroadcastReceiver screenOnReceiver;
    /**
     * Inflated from main_float in onCreate and handed out through getFloatContainer; this class
     * never attaches it itself.
     */
    private ViewGroup floatContainer;
    private Fragment mainFragment;
    /**
     * The mask is recreated in every onResume and removed in onDestroy.
     */
    private ScreenBrightnessMask lifecycleHelper;
    private View progressView;
    private View unreadBadgeView;
    public ChannelMenu channelMenu;
    public ViewGroup rootView;
    public SlidingMenu slidingMenu;
    /**
     * When set, onChannelItemClicked takes the statistic from this channel instead of the pager's
     * current item.
     */
    public Channel currentChannel = null;
    /**
     * Index into ApiUrls.orderChannels; onResume and onEnterBackground index the list with it
     * directly, so it must stay below the list size.
     */
    private int currentIndex = 0;
    /**
     * Compared with lastPageTime so that a channel-tap page record is written at most once every
     * 3000 ms.
     */
    private long lastClickTime = 0;
    private long lastPageTime = 0;
    /**
     * Set in onCreate for the instance started with the relaunch flags; onResume reads it once and
     * clears it.
     */
    private boolean isExternalLink = false;
    /**
     * Statistics of channels already shown; the first time a channel is shown,
     * notifyFragmentChannel forces its isChanged argument to true.
     */
    private HashSet<String> visitedStatistics = new HashSet<>();
    boolean isReloadNeeded = false;
    /**
     * Set in onNewIntent when the requested channel is found in the default order; cleared by
     * onRestart and by the receiver.
     */
    boolean needsChannelRefresh = false;
    /**
     * Marks that onNewIntent asked for a channel, so the next onRestart or receiver run closes the
     * menu and selects it.
     */
    boolean hasNewIntentChannel = false;
    boolean isFirstInit = true;
    /**
     * Time the app last went to the background, compared with foregroundTimeout in
     * initImageLoader.
     */
    private long lastForegroundTime = 0;
    /**
     * 10 * 60 * 1000 = 600000 ms; coming back after a longer absence makes initImageLoader reload
     * the current page.
     */
    private final long foregroundTimeout = 10 * 60 * 1000L;
    /**
     * Handed to the application object in onCreate; it unregisters itself on its first broadcast,
     * or in onDestroy when a restart is pending.
     */
    private BroadcastReceiver updateChannelReceiver = new NewsMasterFragmentActivity.UpdateChannelBroadReceiver(this);
    /**
     * Created once by showDropdownTip and set back to null by dismissDropdownPopup, so the next
     * show builds a fresh popup.
     */
    private PopupWindow dropdownPopup = null;
    /**
     * First back press sets it; a second back press while it is still set exits the app.
     */
    private boolean backPressedOnce = false;
    /**
     * onDestroy clears its queue and sets it to null.
     */
    private MasterHandler handler = new MasterHandler(this);
    /**
     * Read from an intent extra in onCreate; when true, the delayed toast on first create is
     * skipped.
     */
    private boolean fromArticle = false;

    /**
     * Compares the shown order (ApiUrls.orderChannels) with the manager's current order by channel
     * name, position by position, and rebuilds the pages when the sizes differ, any name differs,
     * or the local channel was replaced. Example: [A, B, C] against [A, C, B] differs at index 1,
     * so refreshChannelPages runs; two equal lists with no replacement leave the pages alone.
     */
    final void notifyChannelChange() {
        List<Channel> newItems = ApiUrls.channelManager.getOrderChannels();
        boolean shouldRefresh = false;
        if (ApiUrls.orderChannels.size() == newItems.size()) {
            int size = ApiUrls.orderChannels.size();
            for (int i = 0; i < size; i++) {
                if (!ApiUrls.orderChannels.get(i).getChannelName().equals(newItems.get(i).getChannelName())) {
                    shouldRefresh = true;
                    break;
                }
            }
            // A replaced local channel forces a rebuild even when every name matches.
            if (LocalChannelManager.localChannelReplaced) {
                shouldRefresh = true;
            }
        } else {
            shouldRefresh = true;
        }
        if (shouldRefresh) {
            refreshChannelPages();
        }
        if (AppLogger.devMode) {
            AppLogger.logError(this, "notifyChannelChange:" + shouldRefresh);
        }
    }

    /**
     * Swaps in the manager's order, refreshes the adapter and menu, then reselects a page: the
     * "local" channel if it was just replaced, otherwise the channel whose statistic matches the
     * one saved before the swap, otherwise page 0. It then saves the order on the device and, for
     * a logged-in user, uploads it with the stored token and uid.
     */
    private void refreshChannelPages() {
        // Captured before any page is selected, so the search below looks for the channel that was
        // current before the rebuild.
        String saved = currentStatistic;
        ApiUrls.orderChannels = ApiUrls.channelManager.getOrderChannels();
        ((ChannelPagerAdapter) viewPager.getAdapter()).notifyDataSetChanged();
        isChannelListUpdated = true;
        viewPager.getCurrentItem();
        channelMenu.updateItems();
        boolean found = false;
        if (LocalChannelManager.localChannelReplaced) {
            // Cleared here so the next notifyChannelChange does not rebuild again for the same
            // replacement.
            LocalChannelManager.localChannelReplaced = false;
            for (int i = 0; i < ApiUrls.orderChannels.size(); i++) {
                if ("local".equals(ApiUrls.orderChannels.get(i).getChannelFlag())) {
                    found = true;
                    viewPager.selectPage(i, false);
                    break;
                }
            }
        } else {
            for (int i = 0; i < ApiUrls.orderChannels.size(); i++) {
                if (ApiUrls.orderChannels.get(i).getStatistic().equals(saved)) {
                    found = true;
                    viewPager.selectPage(i, false);
                    break;
                }
            }
        }
        // Neither search matched, for example because the saved channel was removed, so the first
        // channel is shown.
        if (!found) {
            viewPager.selectPage(0, false);
        }
        // The menu highlight follows whichever page ended up selected, not the index searched for.
        channelMenu.focusItem(viewPager.getCurrentItem());
        ChannelUtil.saveChannelOrder(activity, ApiUrls.channelManager);
        UserAccountPrefs.getInstance();
        if (UserAccountPrefs.isLoggedIn()) {
            UserAccountPrefs.getInstance();
            String token = UserAccountPrefs.getString("token");
            UserAccountPrefs.getInstance();
            ChannelUtil.uploadChannelOrder(token, UserAccountPrefs.getString("uid"));
        }
    }

    /**
     * Static setters and getters like this one let helper classes outside the activity read or
     * write its private fields; each setter returns the value it stored.
     */
    public static int setCurrentIndex(NewsMasterFragmentActivity activity, int index) {
        activity.currentIndex = index;
        return index;
    }

    public static long setLastPageTime(NewsMasterFragmentActivity activity, long time) {
        activity.lastPageTime = time;
        return time;
    }

    /**
     * Builds localChannelUrl + "?" + url and requests it only when LocalChannelManager reports
     * that this URL needs a refresh; an empty url does nothing. Example: url "city=x" requests
     * "<localChannelUrl>?city=x&noneeddata=1", bypassing the cache, while LocalCityCallback
     * receives the URL without the noneeddata part.
     */
    public static void requestChannelList(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            String fullUrl = ApiUrls.localChannelUrl + "?" + url;
            if (LocalChannelManager.needsLocalRefresh(context, fullUrl)) {
                IfengNewsApp.getRequestQueue().add(new DataRequest(UrlBuilder.build(fullUrl + "&noneeddata=1"), new LocalCityCallback(context, fullUrl), ChannelListUnits.class, ResponseParsers.localChannelParser(), 257).skipCache());
            }
        }
    }

    /**
     * Shows the city-change prompt only while the activity is resumed and the current channel flag
     * is "local"; otherwise the call does nothing.
     */
    public static void showLocalCityDialog(Context context, String cityName, String cityId, String url) {
        if (isResumed && "local".equals(currentFlag)) {
            AlertDialog.Builder builder;
            // The Builder constructor that takes a theme exists only from API 11, so API 10 and
            // below use the default dialog theme.
            if (Build.VERSION.SDK_INT <= 10) {
                builder = new AlertDialog.Builder(context);
            } else {
                builder = new AlertDialog.Builder(context, R.style.Theme_Transparent_Dialog);
            }
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // The custom layout goes onto the dialog window after show(), replacing the alert's
            // own content.
            Window contentView = dialog.getWindow();
            contentView.setContentView(R.layout.local_city_dialog);
            View btnConfirm = contentView.findViewById(R.id.tv_localCityConfirm);
            View btnCancel = contentView.findViewById(R.id.tv_localCityCancel);
            TextView tvMsg = (TextView) contentView.findViewById(R.id.tv_localCityMsg);
            // The city name is wrapped in a font tag so Html.fromHtml shows it in colour after the
            // fixed message.
            final String msg = context.getResources().getString(R.string.settings_dialog_msg) + "<font color=#f54343>" + cityName + "</font>";
            tvMsg.setText(Html.fromHtml(msg));
            // Both button listeners get the dialog along with the context.
            btnConfirm.setOnClickListener(new ChannelUpdateClickListener(context, cityId, cityName, url, dialog));
            btnCancel.setOnClickListener(new SwitchTimeClickListener(context, dialog));
        }
    }

    /**
     * A null uri does nothing. getQueryParameter throws for opaque URIs, so the exception is
     * swallowed and type stays null. Only type=list sets pendingTagId; any other value leaves the
     * previous value in place.
     */
    private static void parseListType(Uri uri) {
        String type;
        if (uri != null) {
            type = null;
            try {
                type = uri.getQueryParameter("type");
            } catch (Exception e) {
            }
            if ("list".equals(type)) {
                pendingTagId = StatisticUtil.TagId.t16.toString();
            }
        }
    }

    public static void dismissDropdownTip(NewsMasterFragmentActivity activity) {
        activity.dismissDropdownPopup();
    }

    /**
     * Each getActivityFor... method and getSourceActivity returns the same inherited activity
     * field.
     */
    public static Activity getActivityForSearch(NewsMasterFragmentActivity activity) {
        return activity.activity;
    }

    public static Activity getActivityForSplash(NewsMasterFragmentActivity activity) {
        return activity.activity;
    }

    public static String setCurrentStatistic(String statistic) {
        currentStatistic = statistic;
        return statistic;
    }

    /**
     * Sends the online channel list request to ChannelOnlineCallback; unlike requestChannelList,
     * it does not bypass the cache.
     */
    public static void requestOnlineChannels(NewsMasterFragmentActivity activity) {
        IfengNewsApp.getRequestQueue().add(new DataRequest(UrlBuilder.build(ApiUrls.channelOnlineUrl), new ChannelOnlineCallback(activity), ChannelOnlineEntity.class, ResponseParsers.channelOnlineParser(), 257));
    }

    public static Activity getActivityForPhoto(NewsMasterFragmentActivity activity) {
        return activity.activity;
    }

    public static String setCurrentFlag(String flag) {
        currentFlag = flag;
        return flag;
    }

    public static Activity getActivityForLogin(NewsMasterFragmentActivity activity) {
        return activity.activity;
    }

    public static Activity getActivityForAd(NewsMasterFragmentActivity activity) {
        return activity.activity;
    }

    public static Activity getActivityForShare(NewsMasterFragmentActivity activity) {
        return activity.activity;
    }

    public static void refreshChannelPagesFor(NewsMasterFragmentActivity activity) {
        activity.refreshChannelPages();
    }

    /**
     * Builds the dropdown popup only if none exists, anchored under the menu button, and posts a
     * dismiss task 5000 ms later on every call, even when a popup was already showing. Example: on
     * a 480 dpi screen scale is 1.5, so the x offset is halfWidth - 325 and the y offset is -18
     * pixels.
     */
    public static void showDropdownTip(NewsMasterFragmentActivity activity) {
        if (activity.dropdownPopup == null) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Offsets are laid out for a 320 dpi screen and scaled from there
            float scale = metrics.densityDpi / 320.0F;
            View popupView = LayoutInflater.from(activity.activity).inflate(2130903217, null);
            // -2 is LayoutParams.WRAP_CONTENT for both width and height.
            activity.dropdownPopup = new PopupWindow(popupView, -2, -2);
            activity.dropdownPopup.setContentView(popupView);
            activity.dropdownPopup.setOutsideTouchable(true);
            // Not focusable, so key events such as back still reach the activity while the tip is
            // showing.
            activity.dropdownPopup.setFocusable(false);
            activity.dropdownPopup.setAnimationStyle(2131492900);
            int halfWidth = activity.findViewById(R.id.tv_menu).getWidth() / 2;
            activity.dropdownPopup.showAsDropDown(activity.findViewById(R.id.tv_menu), halfWidth - (int) (217.0F * scale), -(int) (scale * 12.0F));
        }
        activity.handler.postDelayed(new DismissDropdownTask(activity), 5000L);
    }

    public static ViewGroup getFloatContainer(NewsMasterFragmentActivity activity) {
        return activity.floatContainer;
    }

    public static Activity getActivityForCredit(NewsMasterFragmentActivity activity) {
        return activity.activity;
    }

    public static Activity getActivityForUpdate(NewsMasterFragmentActivity activity) {
        return activity.activity;
    }

    public static Activity getActivityForRestart(NewsMasterFragmentActivity activity) {
        return activity.activity;
    }

    public static Activity getSourceActivity(NewsMasterFragmentActivity activity) {
        return activity.activity;
    }

    /**
     * Opens the system settings app's development page through an explicit component and the VIEW
     * action.
     */
    public static void openDeveloperSettings(NewsMasterFragmentActivity activity) {
        Intent intent = new Intent();
        ComponentName name = new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings");
        intent.setComponent(name);
        intent.setAction("android.intent.action.VIEW");
        activity.startActivity(intent);
        if (AppLogger.devMode) {
            AppLogger.logError(activity, "openDeveloperSetting:" + name);
        }
    }

    public static MasterHandler getHandler(NewsMasterFragmentActivity activity) {
        return activity.handler;
    }

    /**
     * Clears the back-press flag and always returns false.
     */
    public static boolean resetBackPressed(NewsMasterFragmentActivity activity) {
        activity.backPressedOnce = false;
        return false;
    }

    public static View getLoadingView(NewsMasterFragmentActivity activity) {
        return activity.progressView;
    }

    public static String getCurrentStatistic() {
        return currentStatistic;
    }

    public static int getCurrentIndex(NewsMasterFragmentActivity activity) {
        return activity.currentIndex;
    }

    public static void noOp() {
    }

    public static String getPendingTagId() {
        return pendingTagId;
    }

    /**
     * Clears the pending tag id and always returns null.
     */
    public static String clearPendingTagId() {
        pendingTagId = null;
        return null;
    }

    /**
     * Any queued message 100 is removed first, so only the latest statistic fires, 3000 ms after
     * the last call. Example: calls at t=0 and t=1000 produce a single message at t=4000 carrying
     * the second statistic.
     */
    public final void showToastDelayed(String statistic) {
        handler.removeMessages(100);
        Message toastMsg = handler.obtainMessage();
        toastMsg.what = 100;
        toastMsg.obj = statistic;
        handler.sendMessageDelayed(toastMsg, 3000);
    }

    @Override
    public boolean deleteDatabase(String name) {
        return super.deleteDatabase(name);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean consumed = false;
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so back is handled on key down and
        // repeats. Back events never reach super and the method returns false for them; every
        // other key goes to super.
        if (event.getKeyCode() == 4 && event.getAction() != 1) {
            // Order matters: an open menu is closed first, then a first press arms the exit and
            // posts message 0 after 2000 ms, and only a press while armed exits through
            // AppExitHelper and onLastHide.
            if (slidingMenu.isOpen()) {
                slidingMenu.toggle();
            } else if (!backPressedOnce) {
                backPressedOnce = true;
                showExitHint("再按一次退出示例应用");
                handler.sendEmptyMessageDelayed(0, 2000);
            } else {
                AppExitHelper.exitApp(this);
                onLastHide();
            }
        } else {
            consumed = super.dispatchKeyEvent(event);
        }
        return consumed;
    }

    /**
     * Synchronized because messages can arrive from outside the UI flow. It only shows the badge
     * when a UserMessageBean reports a count above zero and never hides it; hideUnreadBadge does
     * that.
     */
    @Override
    public final synchronized void onMessage(Object msg) {
        if (unreadBadgeView != null && msg != null && msg instanceof UserMessageBean) {
            UnReadMessageBean bean = ((UserMessageBean) msg).getData();
            if (bean != null && bean.getCount() > 0) {
                unreadBadgeView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onProgressSwitched(boolean showProgress) {
        if (AppLogger.devMode) {
            AppLogger.logError(this, "isProgressSwitched:" + showProgress);
        }
        // A true argument schedules message 102 after 1000 ms when the progress view is visible or
        // gone (anything but INVISIBLE). A false argument cancels that message, shows the view
        // with a slide-down and fades in the title bar.
        if (showProgress) {
            if (progressView != null && progressView.getVisibility() != View.INVISIBLE) {
                handler.sendEmptyMessageDelayed(102, 1000);
            }
        } else if (progressView != null) {
            handler.removeMessages(102);
            progressView.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.slide_down_in);
            progressView.startAnimation(anim);
            rootView.findViewById(R.id.include_title_ll).startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.alpha_show));
        }
    }

    /**
     * A VIEW intent sets page type 4, parses the list type, queues the toast if a tag is pending,
     * passes the uri on and returns. Other intents pick a channel from the "index_channel_key"
     * extra, or a fixed channel name when "wemedia" is true, and move the pager and menu to it
     * unless it came from the wemedia extra.
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        Uri uri = newIntent.getData();
        if ("android.intent.action.VIEW".equals(newIntent.getAction())) {
            AppBaseActivity.currentPageType = 4;
            parseListType(uri);
            if (!TextUtils.isEmpty(pendingTagId)) {
                showToastDelayed(ApiUrls.orderChannels.get(0).getStatistic());
            }
            ExtensionIntentLauncher.handleOutsideUri(activity, uri);
            return;
        }
        String channel = newIntent.getStringExtra("index_channel_key");
        boolean isWemedia = newIntent.getBooleanExtra("wemedia", false);
        if (isWemedia) {
            channel = "自媒体";
        }
        if (!TextUtils.isEmpty(channel)) {
            this.hasNewIntentChannel = true;
            // Searches the default menu order for the channel. A match sets currentIndex and the
            // statistic; a miss appends the channel at the end. Example: five default items and no
            // match gives currentIndex 5 and the channel added at index 5.
            int count = ApiUrls.channelManager.getDefaultOrderMenuItems().size();
            Channel channelData = (Channel) ApiUrls.channelManager.getChannels().get(channel);
            for (int i = 0; i < count; i++) {
                // The loop has no break, so with duplicate names the last match wins. A channel
                // missing from getChannels() makes channelData null, which never matches, so the
                // name is appended.
                if (channelData != null && ((String) ApiUrls.channelManager.getDefaultOrderMenuItems().get(i)).equals(channel)) {
                    this.currentIndex = i;
                    currentStatistic = channelData.getStatistic();
                    this.needsChannelRefresh = true;
                }
            }
            // needsChannelRefresh is only reset in onRestart and the receiver, so a true value
            // left over from an earlier intent also skips the append.
            if (!this.needsChannelRefresh) {
                this.currentIndex = count;
                ApiUrls.channelManager.getDefaultOrderMenuItems().add(channel);
            }
            if (!isWemedia) {
                // The order is synced before the pager moves, so currentIndex refers to the
                // rebuilt list.
                notifyChannelChange();
                viewPager.setCurrentItem(this.currentIndex);
                channelMenu.focusItem(this.currentIndex);
            }
        }
        if (AppLogger.devMode) {
            AppLogger.logError(this, "onNewIntent:" + channel);
        }
    }

    @Override
    public final void onLastHide() {
        // The main-active flag is cleared before the base hide logic runs and the activity
        // finishes.
        this.isMainActive = false;
        super.onLastHide();
        finish();
    }

    /**
     * Stores the background time in the application's static field and in lastForegroundTime, ends
     * the statistics session unless the soft keyboard is showing, and sets sNetworkReady so that
     * initImageLoader writes entryTime on return. It then touches the cache entry for the current
     * channel's URL, notifies the fragment and saves the last-use time.
     */
    @Override
    protected final void onEnterBackground() {
        super.onEnterBackground();
        IfengNewsApp.sLastPushTime = System.currentTimeMillis();
        this.lastForegroundTime = IfengNewsApp.sLastPushTime;
        if (!isInputShown()) {
            StatisticUtil.endSession();
        }
        IfengNewsApp.sNetworkReady = true;
        // This uses currentIndex, while the fragment lookup below uses the pager's current item;
        // both index orderChannels directly.
        Channel req = ApiUrls.orderChannels.get(currentIndex);
        String text = req.getChannelName();
        // The recommend channel is touched through its own URL; every other channel uses its
        // channel URL with &page=1 appended.
        if (getString(R.string.main_recommend).equals(text)) {
            IfengNewsApp.getNetworkQueue().touch(ApiUrls.recommendUrl);
        } else {
            if (AppLogger.devMode) {
                AppLogger.logError(this, "update time for link");
            }
            IfengNewsApp.getNetworkQueue().touch(UrlBuilder.build(this, req.getChannelUrl() + "&page=1"));
        }
        ChannelPagerAdapter fragmentAdapter = (ChannelPagerAdapter) viewPager.getAdapter();
        int id = viewPager.getCurrentItem();
        String channel = ApiUrls.orderChannels.get(id).getChannelName();
        Fragment frag = fragmentAdapter.fragmentManager.findFragmentByTag(channel);
        if (frag instanceof BaseFragment) {
            BaseFragment.onAppBackground();
        }
        PreferenceUtil.putLong(getApplicationContext(), "last_ifeng_news_using_time", IfengNewsApp.sLastPushTime);
    }

    /**
     * With the menu open it closes the menu and moves the pager to currentIndex; with it closed it
     * only opens the menu.
     */
    public final void closeMenuAndSelect() {
        if (slidingMenu.isOpen()) {
            slidingMenu.toggle();
            viewPager.setCurrentItem(currentIndex);
        } else {
            slidingMenu.toggle();
        }
    }

    /**
     * The short hint shown after the first back press.
     */
    private void showExitHint(String hint) {
        Toast.makeText(this, hint, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both badge methods check the current visibility first, so repeated calls change nothing.
     */
    public final void hideUnreadBadge() {
        if (unreadBadgeView != null && unreadBadgeView.getVisibility() == View.VISIBLE) {
            unreadBadgeView.setVisibility(View.GONE);
        }
    }

    public final void showUnreadBadge() {
        if (unreadBadgeView != null && unreadBadgeView.getVisibility() != View.VISIBLE) {
            unreadBadgeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with saveShoppingActivity in onDestroy.
        IfengNewsApp.getInstance().loadShoppingActivity();
        Intent intent = getIntent();
        Uri uri = intent.getData();
        ApiUrls.screenSpec = ScreenUtil.getScreenSpec(this);
        // The formatted date is cached in TimeFormatter.today for later same-day checks.
        String date = TimeFormatter.dateFormat.format(TimeFormatter.now());
        TimeFormatter.today = date;
        // 339738624 = NEW_TASK | CLEAR_TOP | BROUGHT_TO_FRONT
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            AppBaseActivity.currentPageType = 4;
            parseListType(uri);
            ExtensionIntentLauncher.handleOutsideUri(activity, uri);
        } else if (uri != null && 339738624 != intent.getFlags()) {
            intent.setFlags(339738624);
            startActivity(intent);
            finish();
        } else if (!(uri == null || 339738624 != intent.getFlags())) {
            isExternalLink = true;
            IfengNewsApp.sAutoLoad = false;
        }
        fromArticle = intent.getBooleanExtra("com.from.articie", false);
        UserAccountPrefs.getInstance();
        // For a logged-in user, refreshes the login using the stored uid, token, nickname,
        // thumbnails and username values, in that order, bypassing the cache.
        if (UserAccountPrefs.isLoggedIn()) {
            UserAccountPrefs.getInstance();
            String token = UserAccountPrefs.getString("token");
            UserAccountPrefs.getInstance();
            String uid = UserAccountPrefs.getString("uid");
            UserAccountPrefs.getInstance();
            String username = UserAccountPrefs.getString("nickname");
            UserAccountPrefs.getInstance();
            String mobile = UserAccountPrefs.getString("thumbnails");
            UserAccountPrefs.getInstance();
            String accountName = UserAccountPrefs.getString("username");
            IfengNewsApp.getRequestQueue().add(new DataRequest(ClientParamsBuilder.buildLoginUrl(this, uid, token, username, mobile, accountName), new LoginCallback(this), UserLoginBean.class, ResponseParsers.userLoginParser(), 257).skipCache());
        }
        // Builds a comma-separated list of ad position ids: each channel's non-empty ad site with
        // a trailing comma, then two fixed ids, then each default id after a comma. Example: sites
        // "a" and "b" with defaults [x] give "a,b,10000128,10000129,x".
        StringBuilder ids = new StringBuilder();
        for (Channel channel : ApiUrls.orderChannels) {
            if (!TextUtils.isEmpty(channel.getAdSite())) {
                ids.append(channel.getAdSite()).append(",");
            }
        }
        ids.append("10000128,10000129");
        for (int i = 0; i < ChannelPositionAds.defaultAdPositionIds.length; i++) {
            ids.append(",").append(ChannelPositionAds.defaultAdPositionIds[i]);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("select", "adPositions");
        params.put("position", ids.toString());
        AdHelper.requestAds(params, null);
        this.isMainActive = true;
        tabBarHeight = (int) getResources().getDimension(R.dimen.tab_bar_height) + 1;
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.main, null);
        this.floatContainer = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.main_float, null);
        viewPager = (MyViewPager) this.rootView.findViewById(R.id.news_viewpager);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        this.channelMenu = (ChannelMenu) this.rootView.findViewById(R.id.news_channel_menu);
        this.unreadBadgeView = this.rootView.findViewById(R.id.textView_img);
        this.progressView = this.rootView.findViewById(R.id.top_progressbar);
        this.slidingMenu = new SlidingMenu(this.activity);
        // The sliding menu becomes the content view; rootView is not attached here, and the menu's
        // adapter receives this activity.
        setContentView(this.slidingMenu);
        this.lifecycleHelper = new ScreenBrightnessMask(this);
        SlidingMenuAdapter adapter = new SlidingMenuAdapter(this);
        this.slidingMenu.setAdapter(adapter);
        FragmentTransactionHelper mainTransaction = this.fragmentManager.beginTransaction();
        this.mainFragment = Fragment.instantiate(this.activity, MainFragment.class.getName(), new Bundle());
        // The "main_fragment" tag is what finish and autoDownloadOnWifi use to look up this
        // fragment.
        mainTransaction.replace(R.id.main, this.mainFragment, "main_fragment");
        mainTransaction.commit();
        ChannelPagerAdapter channelAdapter = new ChannelPagerAdapter(this, this.fragmentManager);
        viewPager.setAdapter(channelAdapter);
        this.channelMenu.setOnChannelItemSelectedListener(this);
        viewPager.setOnPageChangeListener(new PageSwitchListener(this));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        IfengNewsApp.getRequestQueue();
        // Gives the request configuration the screen width in pixels.
        RequestQueue.getConfig().setScreenWidth(displayMetrics.widthPixels);
        this.rootView.findViewById(R.id.theme_btn).setOnClickListener(new FloatContainerClickListener(this));
        // Looked up through the activity window after setContentView; showDropdownTip anchors to
        // the same view.
        findViewById(R.id.tv_menu).setOnClickListener(new OpenSubscriptionListener(this));
        this.screenOffReceiver = new ScreenOffReceiver();
        registerCustomReceiver(this.screenOffReceiver);
        this.screenOnReceiver = new ScreenOnReceiver();
        registerCustomReceiver(this.screenOnReceiver);
        ((IfengNewsApp) getApplication()).setBroadcastReceiver(this.updateChannelReceiver);
        UserMessageManager.getInstance().addListener(this);
        UserAccountPrefs.getInstance();
        boolean isLogin = UserAccountPrefs.isLoggedIn();
        UserAccountPrefs.getInstance();
        String level = UserAccountPrefs.getString("userlevel");
        // The upgrade check runs only for a logged-in user whose level is "4" or "10" and only
        // while the "upgradeCheckedKey" preference is still false. The request carries lev, guid
        // (the stored uid) and token.
        if (isLogin && ("4".equals(level) || "10".equals(level)) && !PreferenceUtil.getBoolean(this.activity, "upgradeCheckedKey", false)) {
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("lev", level);
            Activity upgradeActivity = this.activity;
            UpgradeListener upgradeListener = new UpgradeListener(this);
            if (AppLogger.devMode) {
                AppLogger.logDebug("UserCreditManager", "sendUserUpgradeCheck");
            }
            UserAccountPrefs.current();
            if (UserAccountPrefs.isLoggedIn()) {
                IfengNewsApp.getInstance();
                UserAccountPrefs.current();
                requestParams.put("guid", UserAccountPrefs.getString("uid"));
                IfengNewsApp.getInstance();
                UserAccountPrefs.current();
                requestParams.put("token", UserAccountPrefs.getString("token"));
                if (AppLogger.devMode) {
                    AppLogger.logDebug("UserCreditManager", "sendUserUpgradeCheck send");
                }
                String upgradeUrl = ApiUrls.upgradeCheckUrl;
                new LoadTask2<>(requestParams, ResponseParsers.userCreditParser(), new UpgradeCheckCallback(upgradeActivity, upgradeListener), upgradeUrl).execute(new String[0]);
            }
        }
        // Daily reset: when no stamp exists (-1) or the stamp is not today, the four once-per-day
        // credit flags are cleared, today is stamped, and a logged-in user gets the login credit.
        // Example: a stamp from yesterday triggers the reset; a stamp from this morning skips it.
        long currentTime = PreferenceUtil.getLong(this.activity, "scroeTimeKey", -1L);
        if (AppLogger.devMode) {
            AppLogger.logError(this, "initScroeAndTime#currentTime=" + currentTime + " isLogin=" + isLogin + " userLevel=" + level);
        }
        if (currentTime == -1 || !TimeFormatter.isToday(currentTime)) {
            PreferenceUtil.putValue(this.activity, "loginScroeAddedKey", Boolean.valueOf(false));
            PreferenceUtil.putValue(this.activity, "shareScroeAddedKey", Boolean.valueOf(false));
            PreferenceUtil.putValue(this.activity, "commentScroeAddedKey", Boolean.valueOf(false));
            PreferenceUtil.putValue(this.activity, "subScroeAddedKey", Boolean.valueOf(false));
            PreferenceUtil.save(this.activity);
            PreferenceUtil.putLong(this.activity, "scroeTimeKey", System.currentTimeMillis());
            if (isLogin) {
                UserCreditManager.sendUserCredit(this.activity, new CreditListener(this), null, UserCreditManager.CreditType.addbyLogin);
            }
        }
        UserAccountPrefs.getInstance();
        isLogin = UserAccountPrefs.isLoggedIn();
        UserAccountPrefs.getInstance();
        boolean isHeadTemp = UserAccountPrefs.getBoolean("is_head_temp");
        UserAccountPrefs.getInstance();
        long lastUploadTime = UserAccountPrefs.getLong("uploadHeadTime");
        // A temporary head image is uploaded again only for a logged-in user whose stored upload
        // time is set (not -1) and not from today.
        if (isLogin && isHeadTemp && lastUploadTime != -1 && !TimeFormatter.isToday(lastUploadTime)) {
            UserAccountPrefs.getInstance();
            String token = UserAccountPrefs.getString("token");
            UserAccountPrefs.getInstance();
            String uid = UserAccountPrefs.getString("uid");
            UserAccountPrefs.getInstance();
            String nickname = UserAccountPrefs.getString("nickname");
            SidCookieClient client = SidCookieClient.getInstance(this.activity);
            client.requestWithCallback(0, String.format(ApiUrls.uploadHeadUrl, token), new HeadImageCallback2(uid, nickname, token), UserAccountCallbackUnit.class);
        }
        // The first channel counts as visited from the start, so selecting it later does not force
        // isChanged on the grounds of a first visit.
        this.visitedStatistics.add(ApiUrls.orderChannels.get(0).getStatistic());
        // When SplashActivity has not been launched, the statistics session starts here, push is
        // enabled and the page type resets to 1.
        if (!SplashActivity.launched) {
            StatisticUtil.startSession(AppBaseActivity.currentPageType);
            IfengNewsApp.getInstance().setPushEnabled(true);
            AppBaseActivity.currentPageType = 1;
        }
        if (!this.fromArticle) {
            showToastDelayed(ApiUrls.orderChannels.get(0).getStatistic());
        }
        ActivityWatcher.getInstance().register(this);
        PhotoModeUtil.attach(this);
        // Photo mode INVISIBLE_PATTERN shows a short toast on start.
        if (PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.INVISIBLE_PATTERN) {
            Toast.makeText(this.activity, 2131165601, 0).show();
            if (AppLogger.devMode) {
                AppLogger.logError(this, "show2GModeToast:");
            }
        }
        String choice = Settings.System.getString(getContentResolver(), "always_finish_activities");
        // The system setting read here is the developer option that destroys activities once they
        // leave the screen. The prompt appears only on a fresh create (no saved state) with the
        // value "1" and can be dismissed by touching outside.
        if (savedInstanceState == null && choice != null && choice.equals("1")) {
            AlertDialog choiceDialog = DialogUtils.showConfirmDialog(this, getResources().getString(R.string.lite_dialog_title), getResources().getString(R.string.lite_dialog_content), getResources().getString(R.string.lite_btn_label_open), getResources().getString(R.string.lite_btn_label_cancel), new DeveloperSettingsClickListener(this), new NoOpClickListener(this));
            choiceDialog.setCancelable(true);
            choiceDialog.setCanceledOnTouchOutside(true);
        }
        if (AppLogger.devMode) {
            AppLogger.logError(this, "requestConfigurationInfo#Params=" + UrlBuilder.build(ApiUrls.configurationUrl));
        }
        IfengNewsApp.getRequestQueue().add(new DataRequest(UrlBuilder.build(ApiUrls.configurationUrl), new ConfigurationCallback(this), ConfigurationInfo.class, ResponseParsers.configurationParser(), 257));
        SessionHelper sessionHelper = this.sessionHelper;
        // The unread-message service is started here and stopped in onDestroy.
        sessionHelper.context.startService(new Intent(sessionHelper.context, UnreadMesaageService.class));
        // One-time cleanup: after a collection sync, LIST_DB.db is deleted once, and
        // "hasDeleCollectDB" is set so later launches skip it.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("hasSyncCollect", false) && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("hasDeleCollectDB", false)) {
            deleteDatabase("LIST_DB.db");
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("hasDeleCollectDB", true).apply();
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before super.onDestroy, while its window is still attached.
        dismissDropdownPopup();
        SessionHelper sessionHelper = this.sessionHelper;
        Intent serviceIntent = new Intent(sessionHelper.context, UnreadMesaageService.class);
        sessionHelper.context.stopService(serviceIntent);
        UserMessageManager.getInstance().removeListener(this);
        // The listener is removed first, then every listener registered with the manager is
        // cleared.
        UserMessageManager.getInstance().clearListeners();
        IfengNewsApp app = IfengNewsApp.getInstance();
        app.saveShoppingActivity();
        PreferenceUtil.putLong(app, "searchbar_show_time", System.currentTimeMillis());
        super.onDestroy();
        this.lifecycleHelper.removeMaskSafely();
        // The update receiver is unregistered here only when a restart is pending; an exception
        // such as an already-unregistered receiver is printed and ignored.
        try {
            if (IfengNewsApp.getInstance().isRestartPending()) {
                getApplicationContext().unregisterReceiver(this.updateChannelReceiver);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Dropping all queued messages and tasks stops delayed work from running against the
        // destroyed activity.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    private void dismissDropdownPopup() {
        if (this.dropdownPopup != null) {
            if (this.dropdownPopup.isShowing()) {
                this.dropdownPopup.dismiss();
            }
            this.dropdownPopup = null;
        }
    }

    /**
     * Records the search bar time, stops the main fragment's offline download unless the push
     * manager is running, then finishes.
     */
    @Override
    public void finish() {
        PreferenceUtil.putLong(IfengNewsApp.getInstance(), "searchbar_show_time", System.currentTimeMillis());
        MainFragment mainFragment = (MainFragment) this.fragmentManager.findFragmentByTag("main_fragment");
        if (!PushManager.isRunning() && mainFragment != null) {
            mainFragment.stopOffline();
        }
        super.finish();
    }

    @Override
    public final void onChannelItemClicked(int position) {
        if (AppLogger.devMode) {
            AppLogger.logError(this, "onChannelItemClicked:" + position);
        }
        // Tapping the channel already shown tells its fragment, found by channel-name tag, with
        // isChanged true.
        if (viewPager != null && position == viewPager.getCurrentItem()) {
            String channel = ApiUrls.orderChannels.get(position).getChannelName();
            notifyFragmentChannel(fragmentManager.findFragmentByTag(channel), position, true);
        } else {
            // The statistic recorded belongs to the channel being left: currentChannel if set,
            // otherwise the pager's current item.
            if (this.currentChannel != null) {
                currentStatistic = this.currentChannel.getStatistic();
            } else {
                currentStatistic = ApiUrls.orderChannels.get(viewPager.getCurrentItem()).getStatistic();
            }
            this.lastClickTime = System.currentTimeMillis();
            // A page record is written only if at least 3000 ms passed since lastPageTime, the
            // statistic is not empty and the channel list has not been rebuilt. Example:
            // lastPageTime 10000 and a click at 12000 gives 2000 < 3000, so nothing is recorded.
            if (this.lastClickTime - this.lastPageTime >= 3000 && !TextUtils.isEmpty(currentStatistic) && !isChannelListUpdated) {
                String statistic = currentStatistic;
                StatisticUtil.StatisticPageType pageType = StatisticUtil.StatisticPageType.ch;
                StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=" + statistic + "$type=" + pageType);
                this.lastPageTime = System.currentTimeMillis();
            }
            if (viewPager != null) {
                viewPager.selectPage(position, false);
            }
            // lastPageTime resets after every switch, so the 3000 ms window counts from this
            // click.
            this.lastPageTime = System.currentTimeMillis();
        }
    }

    /**
     * The first visit to any channel other than the wemedia one adds its statistic to
     * visitedStatistics and forces isChanged to true; this happens even when the fragment is null.
     * List fragments and channel fragments then get onChannelSelected, and a recommend fragment
     * clears its refresh flag first.
     */
    public final void notifyFragmentChannel(Fragment fragment, int index, boolean isChanged) {
        if (!getString(R.string.main_wemedia).equals(ApiUrls.orderChannels.get(index).getChannelName())) {
            if (!this.visitedStatistics.contains(ApiUrls.orderChannels.get(index).getStatistic())) {
                this.visitedStatistics.add(ApiUrls.orderChannels.get(index).getStatistic());
                isChanged = true;
            }
        }
        if (fragment == null) {
            return;
        }
        if (fragment instanceof BaseListFragment) {
            if (fragment instanceof RecommendChannelFragment) {
                ((RecommendChannelFragment) fragment).clearRefreshFlag();
            }
            ((BaseListFragment) fragment).onChannelSelected(isChanged);
        } else if (fragment instanceof ChannelBaseFragment) {
            ((ChannelBaseFragment) fragment).onChannelSelected(isChanged);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The channel order is synced on every restart, and needsChannelRefresh is cleared
        // afterwards.
        notifyChannelChange();
        this.needsChannelRefresh = false;
        int delay = 0;
        // When a channel from onNewIntent is pending and sliding is disabled, the menu is toggled
        // and selection waits 500 ms; otherwise SelectCurrentIndexTask runs with no delay.
        if (this.hasNewIntentChannel && !SlidingMenu.slidingEnabled) {
            closeMenuAndSelect();
            this.hasNewIntentChannel = false;
            delay = 500;
        }
        this.handler.postDelayed(new SelectCurrentIndexTask(this), (long) delay);
        if (AppLogger.devMode) {
            AppLogger.logError(this, "onRestart:");
        }
    }

    @Override
    protected void onPause() {
        // The service flag and isResumed drop before super.onPause.
        UnreadMesaageService.isActive = false;
        isResumed = false;
        super.onPause();
        // With the exit already armed, the stored pause time is reset to 0.
        if (this.backPressedOnce) {
            PreferenceUtil.putLong(IfengNewsApp.getInstance(), "activity_pause_time", 0L);
        }
    }

    @Override
    protected void onResume() {
        UnreadMesaageService.isActive = true;
        // The statistics page id is taken from currentIndex before super.onResume runs.
        StatisticUtil.currentPageId = ApiUrls.orderChannels.get(this.currentIndex).getStatistic();
        StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.ch.toString();
        super.onResume();
        isResumed = true;
        this.lifecycleHelper.recreateMask();
        // Handled once for the relaunched instance, whose uri is never null. A uri with host
        // "list" and last path segment "origin" switches to the first channel whose statistic is
        // "exclusive", 500 ms later.
        if (this.isExternalLink) {
            this.isExternalLink = false;
            Uri uri = getIntent().getData();
            if ("list".equals(uri.getHost()) && "origin".equals(uri.getLastPathSegment())) {
                int channelCount = ApiUrls.orderChannels.size();
                for (int i = 0; i < channelCount; i++) {
                    if ("exclusive".equals(ApiUrls.orderChannels.get(i).getStatistic())) {
                        this.handler.postDelayed(new SwitchPageTask(this, i), 500);
                        break;
                    }
                }
            }
        }
        RestartManager.checkRestart(this, IfengNewsApp.sLastPushTime, RestartManager.TYPE_RESUME);
        // Resetting lastPageTime means a channel tap within 3000 ms of resuming records no page.
        this.lastPageTime = System.currentTimeMillis();
        // A forced update is consumed once: the flag is cleared and the current page reloaded.
        if (IfengNewsApp.sForceUpdate) {
            IfengNewsApp.sForceUpdate = false;
            ((ChannelPagerAdapter) viewPager.getAdapter()).setCurrentPage(this.currentIndex);
        }
    }

    @Override
    protected final void initImageLoader() {
        super.initImageLoader();
        if (AppLogger.devMode) {
            AppLogger.logError(this, "NewsMaster onForegroundRunning called");
        }
        // Only when checkRestart returns false does the session restart, push resume and the page
        // type reset. The current page also reloads when the app was away longer than
        // foregroundTimeout. Example: back at T + 11 minutes gives 660000 > 600000, so it reloads.
        if (!RestartManager.checkRestart(this, IfengNewsApp.sLastPushTime, RestartManager.TYPE_FOREGROUND)) {
            StatisticUtil.startSession(AppBaseActivity.currentPageType);
            IfengNewsApp.getInstance().setPushEnabled(true);
            AppBaseActivity.currentPageType = 1;
            if (System.currentTimeMillis() - this.lastForegroundTime > this.foregroundTimeout) {
                ((ChannelPagerAdapter) viewPager.getAdapter()).setCurrentPage(this.currentIndex);
            }
        }
        IfengNewsApp.sAutoLoad = true;
        // sNetworkReady is set in onEnterBackground, so entryTime is written once per return from
        // the background, then the flag is cleared.
        if (IfengNewsApp.sNetworkReady) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("entryTime", System.currentTimeMillis()).commit();
            IfengNewsApp.sNetworkReady = false;
        }
        // The current fragment is found by its channel-name tag and notified only if it is a
        // BaseFragment.
        ChannelPagerAdapter fragmentAdapter = (ChannelPagerAdapter) viewPager.getAdapter();
        int id = viewPager.getCurrentItem();
        String channel = ApiUrls.orderChannels.get(id).getChannelName();
        Fragment frag = fragmentAdapter.fragmentManager.findFragmentByTag(channel);
        if (frag instanceof BaseFragment) {
            ((BaseFragment) frag).onAppForeground();
        }
    }

    public final ScreenBrightnessMask getChannelHelper() {
        return this.lifecycleHelper;
    }

    /**
     * Runs only with the auto-download setting on and a Wi-Fi connection. The new timestamp is
     * stored before the download starts. Example: stored 1000000 and now 22000000 give 21000000,
     * which is below 21600000, so nothing runs.
     */
    public final void autoDownloadOnWifi() {
        if (ApiUrls.wifiAutoDownload && NetworkState.isWifi()) {
            long downloadTimestamp = PreferenceManager.getDefaultSharedPreferences(this).getLong("wifi_auto_download_timestamp", 0);
            // Run at most once every six hours; a timestamp ahead of the clock means a reboot happened
            if (0 == downloadTimestamp || SystemClock.elapsedRealtime() < downloadTimestamp || SystemClock.elapsedRealtime() - downloadTimestamp > 21600000) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("wifi_auto_download_timestamp", SystemClock.elapsedRealtime()).apply();
                ((MainFragment) this.fragmentManager.findFragmentByTag("main_fragment")).startOffline();
            }
        }
    }

    /**
     * Holds the activity it acts on.
     */
    public static class UpdateChannelBroadReceiver extends BroadcastReceiver {
        final NewsMasterFragmentActivity activity;

        public UpdateChannelBroadReceiver(NewsMasterFragmentActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppLogger.devMode) {
                AppLogger.logError(this, "UpdateChannelBroadReceiver#onReceive:");
            }
            this.activity.notifyChannelChange();
            NewsMasterFragmentActivity.viewPager.setCurrentItem(NewsMasterFragmentActivity.getCurrentIndex(this.activity));
            this.activity.channelMenu.focusItem(NewsMasterFragmentActivity.getCurrentIndex(this.activity));
            this.activity.needsChannelRefresh = false;
            if (this.activity.hasNewIntentChannel && !SlidingMenu.slidingEnabled) {
                this.activity.closeMenuAndSelect();
                this.activity.hasNewIntentChannel = false;
            }
            this.activity.getApplicationContext().unregisterReceiver(this);
            ((IfengNewsApp) this.activity.getApplication()).clearRestartPending();
        }
    }
}
