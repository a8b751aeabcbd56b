/*
 * Timer task that starts the error-log service with the SEND_ERR_LOG action and a type extra of
 * log.
 */
package unnamed;

import android.content.Intent;

import com.tortemex.news2.activity.SettingActivity;

import java.util.TimerTask;

/**
* <!--错误数据统计 -->
*/
public final class SendErrLogTask extends TimerTask {
	final SettingActivity activity;
	public SendErrLogTask(SettingActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent("com.tortemex.intent.SEND_ERR_LOG");
		intent.putExtra("type", "log");
		// Setting the package limits the intent to components of this app.
		intent.setPackage(activity.getPackageName());
		activity.startService(intent);
	}

}
