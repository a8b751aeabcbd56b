/*
 * Lazily created singleton that fronts a PreCatchManager state object. init fills a DeviceInfo2
 * with a persisted uuid and with device, app and screen data, loads saved tasks and schedules
 * message 3 on the state's handler after one second. addTask saves share links, counts repeated
 * shares per content key, stores the task map and then sends message 1. init must run first,
 * because addTask reads the stored context and the callback's imei.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

import com.tortemex.params.IFPreCatchTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 预抓取管理器
 *
 */
public final class PreCatchManager2{

	private static PreCatchManager2 instance;
	private PreCatchManager state;
	private Context context;

	private PreCatchManager2() {
		this.state = new PreCatchManager();
	}

	public static PreCatchManager2 getInstance() {
		// Created on the first call; later calls return the same object.
		if (instance == null) {
			instance = new PreCatchManager2();
		}
		return instance;
	}

	/**
	 * app初始化，启动定时上报
	 */
	public final void init(Context context, DeviceInfo2 callback) {
		this.context = context;
		// The uuid is cached in preferences so it is computed once; when DeviceUtil returns null
		// nothing is stored, and the next init tries again.
		SharedPreferences shareRef = context.getSharedPreferences("uuidCatchName", 0);
		callback.imei = (shareRef.getString("uuid", null));
		if (callback.imei == null) {
			callback.imei = (DeviceUtil.getUuid(context));
			if (callback.imei != null) {
				SharedPreferences.Editor editor = shareRef.edit();
				editor.putString("uuid", callback.imei);
				editor.commit();
			}
		}
		callback.osVersion = (Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE);
		callback.appVersion = (DeviceUtil.getAppVersion(context));
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// For example, a 1080 by 1920 pixel display gives "1080*1920".
		callback.screenSize = String.format("%d*%d", metrics.widthPixels, metrics.heightPixels);
		PreCatchManager state = this.state;
		state.context = context;
		state.taskCallback = callback;
		state.preCatchTasks = state.loadPreCatchTasks();
		// Null means nothing was saved; an empty map lets addTask look up keys without a null
		// check.
		if (state.preCatchTasks == null) {
			state.preCatchTasks = new HashMap();
		}
		state.handler.sendEmptyMessageDelayed((3), (1 * 1000));
	}

    /**
     * 新增预抓取链接
     */
    public final void addTask(ShareParams shareParams) {
    	PreCatchManager state = this.state;
    	state.context = this.context;
    	// 获取分享wap链接
        ArrayList<String> data = new ArrayList<String>();
        if (shareParams.imageUrls != null) {
            for (String url : shareParams.imageUrls) {
                // The uid placeholder in each url is replaced with the encoded imei before the
                // links are saved.
                data.add(url.replace("UID=[phone_udid]", "UID=" + DeviceUtil.encodeUid(state.taskCallback.imei)));
            }
            if (data.size() > 0) {
            	state.saveTasks(data);
            }
        }

        // Locks on an interned string literal, so every block in the process that synchronizes on
        // the same literal shares this lock.
        synchronized ("PreCatchTask") {
            IFPreCatchTask task = state.preCatchTasks.get(shareParams.content);
            // update task 
            if (task != null) {
            	task.setValue(task.getValue() + 1);
            // add new task
            } else {
                task = new IFPreCatchTask();
                task.setAdid(shareParams.content);
                task.setStartTime(System.currentTimeMillis() / 1000 + "");
                task.setValue(1);
                state.preCatchTasks.put(shareParams.content, task);
            }
            SharedPreferences.Editor editor = state.context.getSharedPreferences(
            		"preCatchShareName", 0).edit();
            // After every change the whole map is serialized again and stored under one key.
            editor.putString("objstr", PreCatchManager.serialize(state.preCatchTasks));
            editor.commit();
        }
        state.handler.sendEmptyMessage(1);
    }
}
