/*
 * Splash screen message handler. Code 0 resets the exit prompt, and code 1 moves to the main
 * screen only while the timer is pending and main is not yet ready. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tortemex.news2.activity.SplashActivity;

public final class SplashHandler extends Handler {

	final SplashActivity activity;

	public SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			SplashActivity.resetExitPrompt(activity);
			break;
		case 1:
			if (SplashActivity.isTimerPending(activity)
					&& !ApiUrls.mainReady) {
				SplashActivity.proceedToMain(activity);
			}
			break;
		}
	}

}
