/*
 * Applies cache results to the settings screen by message code. Codes 0 and 1 come from the
 * cache-clear task, 2 from the size task with the text in obj, and 3 shows the done notification.
 * Other codes do nothing here.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tortemex.news2.activity.SettingActivity;

@SuppressLint("HandlerLeak")
public final class SettingHandler extends Handler {

    final SettingActivity activity;
	private SettingHandler(SettingActivity activity) {
		this.activity=activity;	}

	public SettingHandler(SettingActivity activity, byte accessFlag) {
		this(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Success resets the clearing flag, shows 0KB and hides the progress bar if it is visible.
		case 0:
			SettingActivity.resetClearingFlag(activity);
			SettingActivity.getCacheSizeText(activity).setText("0KB");
			// 隐藏
			if (SettingActivity.getProgressBar(activity).getVisibility() == View.VISIBLE) {
				SettingActivity.getProgressBar(activity).setVisibility(View.GONE);
			}
			break;
		// Failure also resets the clearing flag, shows a file-not-found toast and hides the
		// progress bar.
		case 1:
			SettingActivity.resetClearingFlag(activity);
			activity.showToast("所删除的文件不存在");
			// 隐藏
			if (SettingActivity.getProgressBar(activity).getVisibility() == View.VISIBLE) {
				SettingActivity.getProgressBar(activity).setVisibility(View.GONE);
			}
			break;
		case 2:
			// obj must be the String built by CacheSizeTask.
			String result = (String) msg.obj;
			SettingActivity.getCacheSizeText(activity).setText(result);
			break;
		case 3:
			SettingActivity.showCacheDoneNotification(activity);
			break;
		}
		super.handleMessage(msg);
	}
}
