/*
 * Base for loading screens with Serializable results that ties their lifecycle to app-wide static
 * state. On resume it runs a restart check against the time stamped in onEnterBackground, rebuilds
 * the brightness mask and logs any pending back-navigation record, without a source. Image-loader
 * setup records an app start and stores an entry time, as the list variant does. Failed loads show
 * a warning toast when offline.
 */
package com.tortemex.news2;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.tortemex.news2.activity.AppBaseActivity;
import com.tortemex.news2.util.RestartManager;
import com.tortemex.news2.util.StatisticUtil;
import com.jaltavia.loader.LoadableActivity;

import java.io.Serializable;

import unnamed.DataRequest;
import unnamed.NetworkState;
import unnamed.RequestQueue;
import unnamed.ScreenBrightnessMask;
import unnamed.ToastHelper;

/**
 * Ifeng的Activity的基类
 * 
 * 处理前后台切换时的重启检查和统计，加载失败且无网络时给出提示。
 */

public abstract class IfengLoadableActivity<T extends Serializable> extends
		LoadableActivity<T> {

	private ScreenBrightnessMask helper;

	/**
	 * Set in onCreate, so it is null before that call.
	 */
	protected ToastHelper toastHelper;

	/**
	 * Gives static access to the app's shared request queue.
	 */
	public static RequestQueue getAppDelegate() {
		return IfengNewsApp.getRequestQueue();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Activity activity = this.activity;
		toastHelper = ToastHelper.getInstance();
		helper = new ScreenBrightnessMask(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		helper.removeMaskSafely();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Reads sLastPushTime, which onEnterBackground below sets.
		RestartManager.checkRestart(this, IfengNewsApp.sLastPushTime, RestartManager.TYPE_RESUME);
		super.onResume();
		helper.recreateMask();
		// 返回到本页面时补记一次页面统计
		if (StatisticUtil.needBackRecord) {
			// Unlike the list variant, this record never includes a source and leaves lastPageSrc
			// untouched: "id=P$ref=back$type=T".
			StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page,
					"id=" + StatisticUtil.lastPageId + "$ref=back$type=" + StatisticUtil.lastPageType);
			StatisticUtil.needBackRecord = false;
		}
	}

	@Override
	protected void initImageLoader() {
		super.initImageLoader();
		// When no restart is triggered, it records an app start, enables push and resets the page
		// type to 1.
		if (!RestartManager.checkRestart(this, IfengNewsApp.sLastPushTime, RestartManager.TYPE_FOREGROUND)) {
			StatisticUtil.recordAppStart(AppBaseActivity.currentPageType);
			IfengNewsApp.getInstance().setPushEnabled(true);
			AppBaseActivity.currentPageType = 1;
		}
		IfengNewsApp.sAutoLoad = true;
		// Set by onEnterBackground, so the entry time is written once per return and then cleared.
		if (IfengNewsApp.sNetworkReady) {
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putLong("entryTime", System.currentTimeMillis())
					.commit();
			IfengNewsApp.sNetworkReady = false;
		}
	}
	@Override
	public void onFailure(DataRequest<?, ?, T> idrequest) {
		super.onFailure(idrequest);
        if (!NetworkState.isConnected() ) {
        	// Shown only when there is no connection.
        	ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(
            		R.drawable.ic_warning,
            		R.string.toast_warning_title,
            		R.string.toast_warning_subtitle);
		}
    }
	@Override
	protected void onEnterBackground() {
		super.onEnterBackground();
		// This stamp is what the resume-time restart check compares against.
		IfengNewsApp.sLastPushTime = System.currentTimeMillis();
		if (!isInputShown()) {
			StatisticUtil.recordAppEnd();
		}
		IfengNewsApp.sNetworkReady = true;
	}
	@Override
	public void onComplete(DataRequest<?, ?, T> dataRequest) {
		// Only delegates; subclasses add their own handling.
		super.onComplete(dataRequest);

	}

}
