/*
 * Runs the authorize step of AuthHelper with the activity, its app id and secret and the redirect
 * address that LoginWebViewClient checks for. When that call returns, it closes the login
 * activity.
 */
package unnamed;

import cn.com.fetion.openapi.gamecenter.ui.loginPageAct;

public final class AuthRunnable implements Runnable {
	final loginPageAct activity;

	public AuthRunnable(final loginPageAct act) {
		this.activity = act;
	}

	@Override
	public final void run()
	{
		AuthHelper.authorize(activity, "", loginPageAct.getAppId(), loginPageAct.getAppSecret(),
				"http://www.baidu.com", FetionApiImpl.getAppKey());

		activity.finish();
	}
}
