/*
 * Measures the cache and formats the size as short text. It posts that text to the settings cache
 * handler as message 2, and the handler shows the obj as the cache size.
 */
package unnamed;

import android.os.Message;

import com.tortemex.news2.activity.SettingActivity;

/**
* <!--计算缓存的任务 -->
*/
public final class CacheSizeTask implements Runnable {
    final SettingActivity activity;
	public CacheSizeTask(SettingActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		long size = CacheUtil.getCacheSize(ApiUrls.cacheDir,ApiUrls.cacheFile);
        // A negative measured size is treated as empty.
        size = size < 0 ? 0 : size;
        // 当缓存为0的时候就设置为没有缓存
        Message msg = new Message();
        msg.what = 2;
        String formatedCacheSize = "";
        String unit = "";
        float floatDataNum = 0;

        if (size < 1024) { // 缓存 < 1KB
            floatDataNum = size;
            unit = "B ";
        } else if (size < 1024 * 1024) { // 1KB <= 缓存 < 1MB
            // Integer division drops the remainder, so 1536 bytes gives 1 and shows as 1.00KB.
            floatDataNum = size / 1024;
            unit = "KB";
        } else if (size < 1024 * 1024 * 1024) { // 1MB <= 缓存 < 1GB
            floatDataNum = size * 1.0f / (1024 * 1024);
            unit = "MB";
        }
        // Sizes above 100 MB are capped in the display, e.g. 150 MB shows as >100MB.
        if (floatDataNum > 100 && "MB".equals(unit)) {
            formatedCacheSize = ">100" + "MB";
        } else {
            formatedCacheSize = String.format("%.2f", floatDataNum) + unit;
        }
        ApiUrls.cacheFile.length();
        // An empty cache formats as "0.00B " (trim removes the unit's trailing space) and is shown
        // as 0KB instead.
        if (formatedCacheSize.trim().equals("0.00B")) {
            formatedCacheSize = "0KB";
        }
        msg.obj = formatedCacheSize;
        SettingActivity.getCacheCalculator(activity).sendMessage(msg);
	}
}
