/*
 * Decides whether feed images load and keeps that choice in preferences. On Wi-Fi images always
 * show; off Wi-Fi the static loadImageNoWifi flag decides. That flag is read once from default
 * preferences when the class loads and is rewritten, in memory and on disk, by setPhotoMode. At
 * startup updatePhotoModeOnVersionChange compares the app version stored in a separate VERSION
 * preferences file with the running one and saves the new version when they differ.
 */
package com.tortemex.news2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tortemex.news2.IfengNewsApp;

import unnamed.DeviceUtil2;
import unnamed.NetworkState;
import unnamed.PhotoModeListener;

/**
 * <li>描述：首页无图，有图模式工具类
 * 
 */
public final class PhotoModeUtil {
    
    /**
     * Defaults to true, so images show off Wi-Fi until the user picks the no-image mode; volatile
     * so a change made by setPhotoMode is seen by other threads.
     */
    private static volatile boolean loadImageNoWifi = PreferenceManager // 默认 true
            .getDefaultSharedPreferences(IfengNewsApp.getInstance()).getBoolean(
                    "loadImageNoWifi", true);

    private static PhotoModeListener listener;

    /**
     * The main screen registers here for the switches of its top progress indicator.
     */
    public static void attach(final PhotoModeListener photoModeListener) {
        listener = photoModeListener;
    }

    /**
     * 获取当前图片模式
     * 
     * @return PhotoMode
     */
    public static PhotoModeUtil.PhotoMode getPhotoMode() {
        // E.g. on mobile data with the flag false the result is INVISIBLE_PATTERN; on Wi-Fi the
        // flag is ignored.
        return (NetworkState.isWifi() ? PhotoModeUtil.PhotoMode.VISIBLE_PATTERN // 在wifi模式下：有图模式
                : (loadImageNoWifi ? PhotoModeUtil.PhotoMode.VISIBLE_PATTERN : PhotoModeUtil.PhotoMode.INVISIBLE_PATTERN)); // 在流量模式下，具体看loadImageNoWifi的值
    }

    /**
     * 进程刚起来的时候，检查图片模式，及切换时版本号
     * 
     * @param context Context
     */
    public static void updatePhotoModeOnVersionChange(final Context context) {
        boolean isModifiyVersion = false; // 是否需要修改版本号
        final PhotoModeUtil.PhotoMode photoMode = (loadImageNoWifi ? PhotoModeUtil.PhotoMode.VISIBLE_PATTERN
                : PhotoModeUtil.PhotoMode.INVISIBLE_PATTERN); // 得到图片模式

        // A missing stored version reads as 4.0.6, so a first run of any other version counts as a
        // change.
        final SharedPreferences prefs = context.getSharedPreferences("VERSION",
                Context.MODE_PRIVATE);

        // 最后保存的版本号
        String saveVer = prefs.getString("version", "4.0.6");

        // 当前版本号
        String currentVer = DeviceUtil2.getAppVersion(context);

        if (!currentVer.equals(saveVer)) { // 版本变更
            isModifiyVersion = true;
        }

        // 建立启动标记
        boolean isLaunch =
                (IfengNewsApp.sBootState == 2 || IfengNewsApp.sBootState == 3);

        // Only boot states 2 and 3 save; both mode branches do the same, so the version is saved
        // whenever it changed, whatever the mode.
        if (isLaunch) {
            if ((photoMode == PhotoModeUtil.PhotoMode.INVISIBLE_PATTERN) && isModifiyVersion) { // 无图模式，且切换版本了
                saveCurrentVersion(context); // 首页无图模式，不需要处理，直接保存版本号
            } else if ((photoMode == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN) && isModifiyVersion) { // 有图模式，且切换版本了
                saveCurrentVersion(context); // 首页有图模式，不需要处理，直接保存版本号
            }
        }
    }

    /**
     * 设置图片模式
     * 
     * @param context Context
     * @param pm 图片模式
     */
    public static void setPhotoMode(final Context context, final PhotoModeUtil.PhotoMode pm) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if(pm == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN){
            editor.putBoolean("loadImageNoWifi", true);
            loadImageNoWifi = true;
        }else{
            editor.putBoolean("loadImageNoWifi", false);
            loadImageNoWifi = false;
        }
        // apply() writes to disk asynchronously; the in-memory flag is already updated, so
        // getPhotoMode reflects the change at once.
        editor.apply();
    }

    /**
     * 保存当前版本号
     * 
     * @param context Context
     */
    private static void saveCurrentVersion(final Context context) {
        final SharedPreferences versionSP = context.getSharedPreferences("VERSION",
                Context.MODE_PRIVATE);
        versionSP.edit().putString("version", DeviceUtil2.getAppVersion(context))
                .apply();
    }

    public enum PhotoMode {
        VISIBLE_PATTERN, // 有图模式
        INVISIBLE_PATTERN // 无图模式
    }
}
