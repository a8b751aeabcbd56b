/*
 * Static entry points for the host app. start records the running state and starts PushService
 * with a start order extra. enable stores debug mode, clears the notification and heartbeat
 * counters and starts the service unless it was stopped. The tag methods store tags in
 * PushPreferences and, if the service is running, pass them on through a one-shot
 * TagsServiceConnection binding. Every method catches and logs all throwables, so callers never
 * receive an exception.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tortemex.ipush.client.service.PushService;

import java.util.HashSet;
import java.util.Set;

/**
 * 推送控制类
 * 
 */
public final class PushControl {

	/**
	 * 开始推送
	 */
	public static void start(Context context) {
		try {
			// 1.保存推送服务状态信后。
			PushPreferences.setServiceState(context, PushService.State.running);
			// 2.启动推送服务。
			Intent intent = new Intent(context, PushService.class);
			// The OT extra tells the service which order to carry out.
			intent.putExtra("OT", "com.tortemex.ipush.client.SERVICE_ORDER_TYPE_START");
			context.startService(intent);
		} catch (Throwable e) {
			Log.e("iPush", "ErrMsg : " + e.getMessage());
		}
	}

	/**
	 * 开启调试模式
	 */
	public static void enable(Context context, boolean debugMode) {
		try {
            // 1.保存debug_mode信息。
            PushPreferences.setDebugMode(context, debugMode);
            // 2.清除最近通知次数。
            PushPreferences.disableNotification(context);
            // 3.清除最近心跳包发送次数。
            PushPreferences.resetHeartBeatTime(context);
            // 4.判断服务状态。
            PushService.State state = PushPreferences.getServiceState(context);
            // A missing state counts as init, so enable starts the service on first use.
            if (null == state) {
                state = PushService.State.init;
            }
            // Only an explicit stopped state keeps enable from starting the service.
            if (!PushService.State.stopped.equals(state)) {
                start(context);
            }
		} catch (Throwable e) {
			Log.e("iPush", "ErrMsg : " + e.getMessage());
		}
	}
	
	/**
	 * 设置标签。在已存在标签基础上增加。
	 */
    public static void addTags(Context context, String... tags) {
        try {
            Set<String> tagSet = PushPreferences.getNotificationTags(context);
            // Null or empty tags change nothing; otherwise the new tags are merged into the stored
            // set and the union is written through setTags. Example: stored {a} plus b calls
            // setTags with a and b.
            if (null != tags && tags.length > 0) {
                if (null == tagSet) {
                    tagSet = new HashSet<String>();
                }
                for (String tag : tags) {
                    tagSet.add(tag);
                }
                // 设置标签。
                setTags(context, tagSet.toArray(new String[tagSet.size()]));
            }
        } catch (Throwable e) {
            Log.e("iPush", "ErrMsg : " + e.getMessage());
        }
    }

	/**
	 * 设置标签。覆盖原有标签。
	 */
	public static void setTags(Context context, String... tags) {
		try {
	        // 1.保存tag信息
			PushPreferences.setNotificationTags(context, tags);
			// 2.调用服务设置标签。
			Intent intent = new Intent(context, PushService.class);
			// Tags are always saved, but the binding is made only when the service is already
			// running.
			if (AndroidHelper.isServiceRunning(context)) {
				context.bindService(intent, new TagsServiceConnection(tags, context),
						64);
			}
		} catch (Throwable e) {
			Log.e("iPush", "ErrMsg : " + e.getMessage());
		}
	}

	/**
	 * 获取标签数组
	 */
	public static String[] getTags(Context context) {
	    String[] ret = null;
	    try {
            Set<String> tagSet = PushPreferences.getNotificationTags(context);
            // With no stored tags this throws, the catch logs it, and null is returned.
            ret = tagSet.toArray(new String[tagSet.size()]);
        } catch (Throwable e) {
            Log.e("iPush", "ErrMsg : " + e.getMessage());
        }
		return ret;
	}
}
