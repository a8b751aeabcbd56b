/*
 * Ties the splash ad's lifecycle to the splash screen's timing. A ready ad clears the pending
 * timer, while a failed or closed ad falls to the minimum display time check.
 */
package unnamed;

import com.tortemex.news2.activity.SplashActivity;

/**
 *   <!-- 启动页原始广告控制-->
 *
 */
public final class SplashAdCallback implements SplashAdListener {
	 final  SplashActivity activity;
	public SplashAdCallback(SplashActivity activity) {
		this.activity=activity;
	}

		@Override
		public void onAdReady() {
			SplashActivity.clearTimerPending(activity);
		}

		@Override
		public void onAdFailed() {
			SplashActivity.checkMinDisplayTime(activity);
		}

		@Override
		public void onAdClosed() {
			SplashActivity.checkMinDisplayTime(activity);
		}

	}
