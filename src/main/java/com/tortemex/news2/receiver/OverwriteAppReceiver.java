/*
 * On a package-removed broadcast whose data string contains this app's package name, removes three
 * preference keys and deletes config.txt from the app's private files.
 */
package com.tortemex.news2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import unnamed.PreferenceUtil;

/**
 * 监听该应用的卸载，清除一些重要的本地数据
 * 1、搜索次数
 * 2、详情页引导动画
 * 3、相关推荐引导动画
 * 4、config.txt
 *
 */
public class OverwriteAppReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
			try {
				String dataString = intent.getDataString();
				// The data string is a package URI, so a contains check finds the package name
				// inside it; a null data string is skipped.
				if(dataString != null && dataString.contains(context.getPackageName())) {
					//清除一些本地数据
					PreferenceUtil.remove(context, "searchbar_show_count"); //搜索次数
					PreferenceUtil.remove(context, "first_detail"); //详情页引导
					PreferenceUtil.remove(context, "first_recomment"); //相关推荐引导

					//清除 config.txt
					File configFile = context.getFileStreamPath("config.txt");
					if(configFile.exists()){
						configFile.delete();
					}

				}
			} catch (Exception e) {}
		}
	}

}
