/*
 * Base activity that wires shared helpers and lifecycle bookkeeping into every screen that extends
 * it. onCreate builds the session, input and fragment helpers, registers a close receiver through
 * the tracked list, runs onInitData and pushes the activity onto the BaseApplication stack.
 * onDestroy unregisters every tracked receiver and pops the stack. The static isActive flag is
 * shared by all instances: onStop clears it and stops the request queue, and the next onResume
 * does the return-to-foreground work. onPause stores a timestamp that onResume uses to decide
 * whether to show the splash screen again.
 */
package com.jaltavia.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.activity.SplashActivity;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.share.receiver.ShareReceiver;
import com.jaltavia.util.CloseBroadCastReceiver;

import java.util.HashMap;
import java.util.LinkedList;

import unnamed.BadgeUtils;
import unnamed.CollectionManager;
import unnamed.ScreenBrightnessMask;
import unnamed.PreferenceUtil;
import unnamed.PluginHost;
import unnamed.ImageCache;
import unnamed.SessionHelper;
import unnamed.CollectionUnitsCallback;
import unnamed.CollectionCallback;
import unnamed.InputHelper;
import unnamed.FragmentManager;

/**
 * 具备session和inputManager的基类
 */
public class BaseFragmentActivity extends FragmentActivity {

    /**
     * Receivers added through registerCustomReceiver, kept so onDestroy can unregister whatever is
     * still registered.
     */
    private LinkedList<BaseBroadcastReceiver> receivers = new LinkedList<BaseBroadcastReceiver>();


    public final void registerCustomReceiver(BaseBroadcastReceiver receiver) {
        // Null and already-tracked receivers are ignored, so the same instance is never listed or
        // registered twice.
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
            registerReceiver(receiver, receiver.getIntentFilter());
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Unregisters with the system first, then drops the receiver from the tracked list if it
        // is there. Receivers registered directly, such as the share receiver, simply skip the
        // removal.
        super.unregisterReceiver(receiver);
        int index = receivers.indexOf(receiver);
        if (index != -1) {
            receivers.remove(index);
        }
    }

    public void onInitData() {
    }

    public void onInitView() {
    }

    public void onLoadData() {
    }

    public void onReceiveNotification() {
    }

    public void onSubmit() {
    }

    // *********************************************************Session*********************
    public SessionHelper sessionHelper;
    public InputHelper inputHelper;
    public FragmentManager fragmentManager;

    public final void saveSession(Object session) {
        sessionHelper.save(session);
    }

    public void onFirstShow() {
        inputHelper.onShow();
    }

    public void onLastHide() {
        inputHelper.onHide();
    }

    protected static boolean isNonEmptyString(String text) {
        // Membership test against CollectionManager's shared collection cache.
        return CollectionManager.collectionCache.contains(text);
    }

    public Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so a newly created activity counts as foreground, which makes onResume skip
        // its return-from-background block.
        isActive = true;
        sessionHelper = new SessionHelper(this);
        inputHelper = new InputHelper(this);
        fragmentManager = new FragmentManager(getSupportFragmentManager());
        activity = this;
        // Registered through registerCustomReceiver so that onDestroy unregisters it
        // automatically.
        registerCustomReceiver(new CloseBroadCastReceiver(this));
        // Runs once the helpers exist and before the app stack is updated; onNewIntent calls it
        // again.
        onInitData();

        if (getApplication() instanceof BaseApplication) {
            BaseApplication application = (BaseApplication) getApplication();
            application.pushActivity(this);
            // A count of 1 right after the push means this is the only live activity. Example:
            // stack 0 -> 1 fires onFirstActivityStart.
            if (application.getActivityCount() == 1) {
                application.onFirstActivityStart();
            }
        }
        shareHelper = new PluginHost(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The share toggles are read only here, so later preference changes reach an existing
        // instance only after it is recreated.
        weiboOpen = preferences.getBoolean("isWeiboOpen", false);
        pengyouOpen = preferences.getBoolean("isPengyouOpen", false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads data for a reused instance; the activity stack is untouched because no new
        // activity was created.
        onInitData();
    }

    public boolean weiboOpen;
    public boolean pengyouOpen;
    public SharedPreferences preferences;
    protected ShareReceiver shareReceiver;
    public PluginHost shareHelper;


    protected final void registerShareReceiver() {
        // Uses the activity field assigned in onCreate, so this must be called after onCreate.
        shareReceiver = new ShareReceiver(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ImageCache.SHARE_ACTION);
        this.registerReceiver(shareReceiver, filter);
    }

    protected final void unregisterShareReceiver() {
        if (shareReceiver != null) {
            // Goes through the overridden unregisterReceiver. The share receiver is not in the
            // tracked list, so only the system unregistration takes effect.
            this.unregisterReceiver(shareReceiver);
        }
    }

    protected final boolean isInputShown() {
        // Null-checked so it can be called before onCreate assigns inputHelper.
        return inputHelper != null && inputHelper.isShowing();
    }

    public void hideInput(View currentFocus) {
        inputHelper.hideInput(currentFocus);
    }

    /**
     * Static, so one flag is shared by all activities; it is true while the app counts as
     * foreground.
     */
    public static boolean isActive = false;
    protected static boolean needSplash = false;

    protected void onEnterBackground() {
        // Stops the shared request queue on going to background; initImageLoader notifies the HTTP
        // manager on return.
        IfengNewsApp.getInstance().getHttpManager().getRequestQueue().stop();

    }

    @Override
    protected void onResume() {
        // The splash screen itself never triggers a splash relaunch.
        if (!(this instanceof SplashActivity)) {
            String action = getIntent().getAction();
            long currentTime = System.currentTimeMillis();
            // When no pause time is stored, the default is now, which gives an interval of 0 and
            // no splash.
            long pauseTime = PreferenceUtil.getLong(this,
                    "activity_pause_time", currentTime);
            long interval = currentTime - pauseTime;
            // The splash shows again after at least 30 minutes away, provided the absence was
            // under an hour or the intent carries one of two fixed actions. Example: 45 minutes
            // away -> splash; 2 hours away -> splash only for those actions.
            if (interval >= 30 * 60 * 1000
                    && (interval < 3600 * 1000 || "action.com.ifeng.news2.push"
                    .equals(action) || "action.com.ifeng.news2.widget".equals(action))) {
                needSplash = true;
                // 30分钟以上 重新显示闪屏
                Intent splashIntent = new Intent(activity, SplashActivity.class);
                splashIntent.putExtra("COVER_STORY_TAG", 4);
                startActivity(splashIntent);
            }
        }
        super.onResume();
        if (getApplication() instanceof BaseApplication) {
            ((BaseApplication) getApplication()).setCurrentActivity(this);
        }
        // Runs only on return from background, after onStop has cleared the shared flag.
        if (!isActive) {
            isActive = true;
            ScreenBrightnessMask.updateBrightnessColor(this
                    .getContentResolver());
            initImageLoader();
        }

        // A pending back record is written once, only if page id and type are both set; the flag
        // is reset either way.
        if (StatisticUtil.needBackRecord) {
            if (!TextUtils.isEmpty(StatisticUtil.pageId)
                    && !TextUtils.isEmpty(StatisticUtil.pageType)) {
                StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page,
                        "id=" + StatisticUtil.pageId + "$ref=back$type="
                                + StatisticUtil.pageType);
            }
            StatisticUtil.needBackRecord = false;
        }

    }

    protected void initImageLoader() {
        // Clears the launcher badge and tells the HTTP manager the app is in the foreground again.
        BadgeUtils.clearBadge(activity.getApplicationContext());
        IfengNewsApp.getInstance().getHttpManager().notifyForeground();
    }

    @Override
    protected void onPause() {
        // Stored before super.onPause under a shared key, so the next onResume of any subclass can
        // measure the time away.
        PreferenceUtil.putLong(this, "activity_pause_time",
                System.currentTimeMillis());
        super.onPause();
        if (getApplication() instanceof BaseApplication) {
            ((BaseApplication) getApplication()).setCurrentActivity(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Background handling runs when the input helper is not showing or is hidden. The shared
        // isActive check makes it fire once, even when several activities stop.
        if (!inputHelper.isShowing() || inputHelper.isHidden()) {
            if (isActive) {
                isActive = false;
                onEnterBackground();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Iterates a copy because unregisterReceiver removes entries from receivers while the loop
        // is running.
        LinkedList<BaseBroadcastReceiver> temp = new LinkedList<BaseBroadcastReceiver>(
                receivers);
        for (BaseBroadcastReceiver etp : temp) {
            unregisterReceiver(etp);

        }
        temp.clear();
        if (getApplication() instanceof BaseApplication) {
            BaseApplication application = (BaseApplication) getApplication();
            // Pops before checking the count, so destroying the last activity reaches 0 and fires
            // onLastActivityStop.
            application.popActivity();
            if (application.getActivityCount() == 0) {
                application.onLastActivityStop();
            }
        }
    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // Only this fixed request code is forwarded to the share helper.
        if (i == 32973) {
            shareHelper.dispatchResult("sina", i, i1, intent);
        }

    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public String toString() {
        return super.toString();
    }


    /**
     * Without a flag the params go to postCollectionUnits with CollectionUnitsCallback; the
     * overload below passes doubleCheck to postCollection with CollectionCallback.
     */
    protected final void submitParams(HashMap<String, String> params) {
        CollectionManager.postCollectionUnits(
                params, new CollectionUnitsCallback(this));
    }

    protected final void submitParams(HashMap<String, String> params,
                                      boolean doubleCheck) {
        CollectionManager.postCollection(params, doubleCheck,
                new CollectionCallback(this));
    }


    public final Object getExtraOrDefault(final String key,
                                          final Object defaultValue) {
        // Falls back to defaultValue when there is no intent, no extras, or the key maps to null.
        Object returnValue = defaultValue;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Object extra = extras.get(key);
                if (extra != null) {
                    returnValue = extra;
                }
            }
        }
        return returnValue;
    }
}
