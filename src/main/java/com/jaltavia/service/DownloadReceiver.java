/*
 * Broadcast receiver for three download actions: start, progress and completion. onReceive reads
 * the extras that belong to the matching action and calls one of three empty protected hooks,
 * which subclasses override to react. getIntentFilter lists exactly those three actions, and
 * broadcasts with any other action call no hook.
 */
package com.jaltavia.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jaltavia.app.BaseBroadcastReceiver;

public class DownloadReceiver extends BaseBroadcastReceiver {
    private Intent intent;

    @Override
    public final IntentFilter getIntentFilter(){
    	IntentFilter filter = new IntentFilter();
		filter.addAction("action.com.qad.service.download");
		filter.addAction("action.com.qad.service.publish_progress");
		filter.addAction("action.com.qad.service.download_done");
		return filter;
    }
    
    protected void onDownloadProgress(int progress){}
    
    protected void onDownloadStart(String downloadUrl,Context context){}
    
    protected void onDownloadDone(boolean result,Context context){     
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	// Keeps the latest intent in a field, and each broadcast overwrites it.
    	this.intent = intent;
    	String action = intent.getAction();
    	if("action.com.qad.service.publish_progress".equals(action)){
    		// A broadcast without a progress extra passes -1 to onDownloadProgress.
    		int progress = intent.getIntExtra("extra.com.qad.service.download_progress", -1);
            onDownloadProgress(progress);
    	}
    	else if("action.com.qad.service.download".equals(action)){
    		String downloadUrl = intent.getStringExtra("extra.com.qad.service.download_url");
    		intent.getStringExtra("extra.com.qad.service.target_path");
    		onDownloadStart(downloadUrl, context);
    	}
    	else if("action.com.qad.service.download_done".equals(action)){
    		// Defaults to false, so a done broadcast with no result extra is reported as a
    		// failure.
    		boolean result = intent.getBooleanExtra("extra.com.qad.service.download_result", false);
            onDownloadDone(result, context);
    	}
    }
}
