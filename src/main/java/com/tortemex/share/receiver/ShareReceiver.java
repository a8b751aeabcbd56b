/*
 * Reacts to a broadcast by reading the current share request from LoginTracker and choosing to
 * send, authorize, or log in through the request's AuthPlatform. The choice depends on the
 * request's redirectUrl value ("share", "bind", "unbind" or anything else) and on what
 * logout(activity) returns. If getShareInfo returns null, the first field access throws.
 */
package com.tortemex.share.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AuthConfig;
import unnamed.AuthPlatform;
import unnamed.LoginTracker;
import unnamed.ShareContent;

public class ShareReceiver extends BroadcastReceiver {

	/**
	 * Activity handed to every platform call; it is set only by the constructor.
	 */
	public Activity activity;

	public AuthPlatform shareHelper;
	
	public ShareContent shareInfo;
	
	private AuthConfig shareConfig;
	
	/**
	 * Taken from the "isFinish" extra and defaulting to true when it is absent, then passed to
	 * send and to the dialog or retry setter.
	 */
	private boolean finishFlag;
	
	public ShareReceiver(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		shareInfo = LoginTracker.getShareInfo();
		shareConfig = shareInfo.auth;
		shareHelper = shareInfo.auth.platform;
		finishFlag = intent.getBooleanExtra("isFinish", true);
		String operation = shareInfo.auth.redirectUrl;
		// For "share" this branch is always taken. For an unknown value such as "foo", it is taken
		// only when logout returns true. If logout returns false for "foo", no branch matches and
		// nothing happens.
		if ("share".equals(operation) || (!"bind".equals(operation) && !"unbind".equals(operation) && shareHelper.logout(activity))){
			if(shareHelper.logout(activity)){
				// send's result chooses the follow-up: true calls setShowDialog and false calls
				// setAutoRetry, both with the same finishFlag.
				boolean isShow = shareHelper.send(shareInfo, finishFlag);
				if(isShow){
					shareHelper.setShowDialog(finishFlag);
				}else{
					shareHelper.setAutoRetry(finishFlag);
				}
				
			} else {
				shareHelper.authorize(activity, shareConfig);
			}
		} else if("bind".equals(operation)){
			// For "bind", authorize runs only when logout returns false. For "unbind", login runs
			// only when logout returns true.
			if(!shareHelper.logout(activity))
				shareHelper.authorize(activity, shareConfig);
		} else if("unbind".equals(operation)){
			if(shareHelper.logout(activity))
				shareHelper.login(activity);
		}
	}

	
}
