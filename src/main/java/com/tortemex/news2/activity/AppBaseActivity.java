/*
 * Base screen that keeps the app's foreground and background bookkeeping in static fields on
 * IfengNewsApp and AppBaseActivity. onEnterBackground stamps sLastPushTime, records a background
 * statistic unless input is shown, raises sNetworkReady and stores the exit time. initImageLoader
 * later reads that time for the restart check, records a foreground statistic, writes "entryTime"
 * and lowers the flag again. onCreate creates the toast helper and the brightness mask, onResume
 * rebuilds the mask and onDestroy removes it. showOverlay adds a one-time tips overlay whose shown
 * state lives in preferences.
 */
package com.tortemex.news2.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.util.RestartManager;
import com.tortemex.news2.util.StatisticUtil;
import com.jaltavia.app.BaseFragmentActivity;

import unnamed.DismissOnTouchListener;
import unnamed.PreferenceUtil;
import unnamed.ScreenBrightnessMask;
import unnamed.SharedHelper;
import unnamed.ToastHelper;

/**
 * 应用基本操作
 *
 * @description Activity基本操作类
 */
public class AppBaseActivity extends BaseFragmentActivity {

    /**
     * Set in onCreate from the ToastHelper singleton, so showToast can only be used after onCreate
     * has run.
     */
    public ToastHelper appManager;
    /** This screen, as the context the subclasses use. */
    protected Context context = this;

    /**
     * Created in onCreate, recreated on every onResume and removed in onDestroy.
     */
    protected ScreenBrightnessMask lifecycleHelper;

    /**
     * 标识当前页面所属的类型
     */
    public static int currentPageType = 1;

    static SharedHelper sharedHelper;

    /**
     *
     * @param overlayViewId 容器ID
     * @param drawableId 遮罩内容，drawable ID
     * @param prefKey 存放提示状态的Key
     */
    public static boolean showOverlay(Activity activity, int overlayViewId, int drawableId, String prefKey) {
        // 如果标识为true，说明已经显示过，此处不再显示
        boolean hasShown = PreferenceUtil.getBoolean(activity, prefKey, false);

        // 如果没有显示过
        if(!hasShown){
            ViewGroup container = (ViewGroup) activity.findViewById(overlayViewId);
            if(container == null)
                return false;
            else{
                // 提示视图
                View overlay = LayoutInflater.from(activity).inflate(
                        R.layout.use_tips_overlay, container, false);
                ((ImageView)overlay.findViewById(R.id.overlay_img)).setImageResource(drawableId);
                // The listener receives the container, the activity and the preference key, so
                // dismissing the overlay and saving the shown state are left to it.
                overlay.setOnTouchListener(new DismissOnTouchListener(container, activity, prefKey));
                container.addView(overlay);
            }
        }

        // Returns the stored flag, so both a newly added overlay and a missing container give
        // false; true means the tip was shown before and nothing was added.
        return hasShown;
    }

    public static SharedHelper getSharedHelper() {
        return sharedHelper;
    }

    public void showToast(String text) {
        appManager.showText(text);
    }

    @Override
    protected final void initImageLoader() {
        super.initImageLoader();

        // 判断APP是否为不死状态
        boolean restarted = RestartManager.checkRestart(this, IfengNewsApp.sLastPushTime, RestartManager.FOREGROUND_MODE);

        // 表明进入当前Activity
        IfengNewsApp.getInstance().isStarted = true;

        // On a normal start the previous page type is reported, but only if onEnterBackground
        // raised sNetworkReady first; the type is then reset to 1 and push is enabled.
        if (!restarted) {
            // 非不死状态，需要进行统计
            if (IfengNewsApp.sNetworkReady) {
                StatisticUtil.recordForeground(AppBaseActivity.currentPageType);
            }
            AppBaseActivity.currentPageType = 1;
            IfengNewsApp.getInstance().setPushEnabled(true);
        }

        // 进入前台状态
        if (IfengNewsApp.sNetworkReady) {
            // 记录当前时间在preference中
            PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("entryTime", System.currentTimeMillis()).commit();
            // 重置后台标识
            IfengNewsApp.sNetworkReady = false;
        }
    }

    /**
     * 当APP进入后台时进行统计
     */
    @Override
    protected final void onEnterBackground() {
        super.onEnterBackground();

        // The same timestamp feeds both checkRestart calls and the saved last-use time below.
        IfengNewsApp.sLastPushTime = System.currentTimeMillis();

        if (!isInputShown()) {
            StatisticUtil.recordBackground();
        }

        // Marks that the app went to the background; the next initImageLoader reads this flag and
        // clears it.
        IfengNewsApp.sNetworkReady = true;
        /* 退出ifeng时间 */
        PreferenceUtil.putLong(getApplicationContext(), "last_ifeng_news_using_time",
                IfengNewsApp.sLastPushTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = ToastHelper.getInstance();

        currentPageType = 1;

        lifecycleHelper = new ScreenBrightnessMask(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        lifecycleHelper.removeMaskSafely();
    }

    @Override
    protected void onResume() {
        // 尝试进行不死操作
        RestartManager.checkRestart(this, IfengNewsApp.sLastPushTime, RestartManager.RESUME_MODE);

        // The restart check above runs before the base class resumes.
        super.onResume();

        lifecycleHelper.recreateMask();

        // Writes one page record with ref=back and then clears the flag. For example, with id sc
        // and type other the record is "id=sc$ref=back$type=other". CollectionActivity sets these
        // two fields before it calls super.onResume.
        if(StatisticUtil.needBackRecord) {
            if (!TextUtils.isEmpty(StatisticUtil.currentPageId) && !TextUtils.isEmpty(StatisticUtil.currentPageType)) {
                StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=" + StatisticUtil.currentPageId + "$ref=back$type=" + StatisticUtil.currentPageType);
            }
            StatisticUtil.needBackRecord = false;
        }
    }
}
