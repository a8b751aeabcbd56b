/*
 * Clears the file cache while driving the settings progress bar, then the HTTP disk cache's memory
 * and the dispatcher's failure records. It reports to the settings cache handler as message 0 on
 * success or 1 if a step throws. The network queue is stopped and the local cache cleared in every
 * case.
 */
package unnamed;

import android.util.Log;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.activity.SettingActivity;

/**
 * <!--清除缓存任务 -->
 */
public final class CacheClearTask implements Runnable {
    final SettingActivity activity;
	public CacheClearTask(SettingActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		try {
			CacheUtil.clearCache(SettingActivity.getProgressBar(activity),ApiUrls.cacheDir,ApiUrls.cacheFile);
			// 清除磁盘缓存数据
			IfengNewsApp.getInstance().getHttpManager().getDiskCache()
					.clearMemory();
			// 清除失败记录
			JsonBeanNetworkDispatcher.clearFailureRecords();
			// 通知缓存已清除
			SettingActivity.getCacheCalculator(activity).sendEmptyMessage(0);
		} catch (Exception e) {
			// A throw skips every step after it.
			Log.w("Sdebug", "exception while cleaning the cache", e);
			SettingActivity.getCacheCalculator(activity).sendEmptyMessage(1);
		} finally {
			IfengNewsApp.getNetworkQueue().stop();
			IfengNewsApp.getLocalCache().clear();
		}
	}
}
