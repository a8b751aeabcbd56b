package com.tortemex.news2.commons.upgrade.download;

import android.content.Context;
import android.content.Intent;

import com.tortemex.news2.commons.upgrade.UpgradeType;
import com.jaltavia.service.DownloadReceiver;

import unnamed.UpgradeCallback;

/**
 * Receives download events only for Atmosphere upgrades. Unlike GroundReceiver it shows no
 * notifications; it only reports the result to the callback.
 */
public class AtmoReceiver extends DownloadReceiver {

	UpgradeCallback callback;

	/**
	 * 构造方法
	 * 
	 * @param callback
	 */
	public AtmoReceiver(UpgradeCallback callback) {
		this.callback = callback;
	}

	/**
	 * 下载进度
	 * 
	 * @param progress
	 *            进度百分比
	 */
	@Override
	protected final void onDownloadProgress(int progress) {

	}

	/**
	 * 设置下载回调函数
	 * 
	 * @param callback
	 */
	public final void setCallback(UpgradeCallback callback) {
		this.callback = callback;
	}

	/**
	 * 开始下载
	 */
	@Override
	protected final void onDownloadStart(String id, Context context) {

	}

	/**
	 * 下载结束
	 * 
	 * @param success
	 *            是否下载成功
	 */
	@Override
	protected final void onDownloadDone(boolean success, Context context) {
		if (callback != null) {
			callback.onUpgradeChecked(success, context);
		}
		// The callback runs before the receiver unregisters itself. Clearing the callback
		// afterwards means a later done event reports nothing.
		Context applicationContext = context.getApplicationContext();
		applicationContext.unregisterReceiver(this);
		callback = null;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String type = intent.getStringExtra("extra.com.ifeng.commans.upgrade.upgrade_type");
		// A missing upgrade-type extra also fails this check, so only Atmosphere-tagged broadcasts
		// reach the base receiver.
		if (!UpgradeType.Atmosphere.name().equals(type)) {
			return;
		}
		super.onReceive(context, intent);
	}

}
