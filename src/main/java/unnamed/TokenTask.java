/*
 * Fetches a token for the service's account and password through AuthHelper.getToken, using the
 * appId and appKey last stored by a FetionApiImpl, then stops GetTokenService once that call
 * returns.
 */
package unnamed;

import android.content.Intent;

import cn.com.fetion.openapi.gamecenter.impl.GetTokenService;

public final class TokenTask implements Runnable {
	final GetTokenService service;

	public TokenTask(GetTokenService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		LogUtil2.debug("GetTokenService", "gettoken start");
		AuthHelper.getToken(this.service,this.service.account,this.service.password,FetionApiImpl.getAppId(),"http://www.baidu.com",FetionApiImpl.getAppKey());
		
		Intent intent = new Intent();
		intent.setClass(this.service.getApplicationContext(),GetTokenService.class);
		this.service.getApplicationContext().stopService(intent);
	}
}
