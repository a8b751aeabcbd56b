/*
 * Returns a token to the caller of the login activity and closes the activity. The message's obj
 * must be a String or null, since the cast fails on any other type.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.com.fetion.openapi.gamecenter.ui.loginPageAct;

public final class TokenHandler extends Handler{
	final loginPageAct activity;

	public TokenHandler(final loginPageAct act) {
		this.activity = act;
	}

	@SuppressLint("NewApi")
	@Override
	public final void handleMessage(final Message msg)
	{
		final Intent intent = new Intent();

		intent.putExtra("token", (String) msg.obj);
		// The Intent carries the token under the key "token", returned with result code 200.
		activity.setResult(200, intent);
		activity.finish();
	}
}
