/*
 * Finishes the held activity when an exit broadcast arrives, unless the receiving context's
 * activity was started by one of two excluded actions.
 */
package com.jaltavia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jaltavia.app.BaseBroadcastReceiver;

import java.lang.ref.WeakReference;

public class CloseBroadCastReceiver extends BaseBroadcastReceiver {
	private WeakReference<Activity> activityRef;
	
	public CloseBroadCastReceiver(Activity activity){
		// A weak reference lets the activity be garbage-collected while this receiver is still
		// registered.
		activityRef = new WeakReference<Activity>(activity);
	}
	
	@Override
	public final IntentFilter getIntentFilter(){
    	IntentFilter filter = new IntentFilter();
		filter.addAction("action.com.qad.exit");
		return filter;
    }
	@Override
	public void onReceive(Context context, Intent intent) {
		Activity activity = activityRef.get();
		// If the activity has already been collected, the broadcast is ignored.
		if(activity != null){
			Activity contextActivity = (Activity)context;
			String action = contextActivity.getIntent().getAction();
			if(!"action.com.ifeng.news2.push".equals(action) && !"action.com.ifeng.news2.widget".equals(action)){
				activity.finish();
			}
		}
	}
}
