/*
 * Reads and writes the push client's settings in one private SharedPreferences file, which
 * AndroidHelper and ServerIpResolver also use. Most setters commit synchronously and return
 * commit's result. PushServiceBinder.heartBeat sets and checks the heartbeat flag. The last
 * message id is tracked per app source, and separately in debug mode. sendNotification always
 * broadcasts an incoming message and also shows a status-bar notification unless
 * disableNotification has turned that off.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

import com.tortemex.ipush.client.model.MsgModel;
import com.tortemex.ipush.client.service.EventService;
import com.tortemex.ipush.client.service.PushService.State;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 配置文件操作
 */
public final class PushPreferences {

	/**
	 * Source of request codes and notification ids. Each notification takes two values, so the
	 * first call uses 2 and 3.
	 */
	private static AtomicInteger idGenerator = new AtomicInteger(1);

	/**
	 * 获取心跳标记位
	 * 
	 * @param context
	 * @return
	 */
	public static int getHeartBeatFlag(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"com.tortemex.ipush", Context.MODE_PRIVATE);

		// A missing value reads as 0, so heartBeat sends a heartbeat rather than reconnecting.
		int flag = sp.getInt("HeartBeatFlag2",
				0);
		return flag;
	}

	/**
	 * 发送消息
	 * 
	 * @param context
	 * @param msgModel
	 */
	public static void sendNotification(Context context, MsgModel msgModel) {

		Bundle bundle = new Bundle();
		// Extras for EventService when the user taps the notification: the order type and the
		// whole message model.
		bundle.putString("OT",
				"com.tortemex.ipush.client.EVENT_ORDER_TYPE_NOTIFICATION");
		bundle.putSerializable("NM", msgModel);

		Intent receivedIntent = new Intent(
				"com.tortemex.ipush.intent.NOTIFICATION_RECEIVED");
		// Receivers match this broadcast only if their intent filter lists the app id as a
		// category.
		receivedIntent.addCategory(msgModel.getAppId());
		receivedIntent.putExtra("MsgId", "" + msgModel.getMsgId());
		receivedIntent.putExtra("AppId", msgModel.getAppId());
		receivedIntent.putExtra("Msg", msgModel.getJsonStr());
		context.sendBroadcast(receivedIntent);

		boolean notificationFlag = false;
		SharedPreferences sp = context.getSharedPreferences(
				"com.tortemex.ipush", Context.MODE_PRIVATE);
		// Defaults to true, so notifications show until disableNotification stores false. The
		// broadcast above is sent either way.
		notificationFlag = sp.getBoolean("NotificationFlag", true);
		if (notificationFlag) {
			// 构建点击通知栏时的Intent
			Intent intent = new Intent(context, EventService.class);
			intent.putExtras(bundle);
			// A fresh request code keeps each PendingIntent distinct, so it does not reuse an
			// earlier one's extras. FLAG_ONE_SHOT lets it fire only once.
			PendingIntent intentEvent = PendingIntent.getService(context,
					idGenerator.addAndGet(1), intent, PendingIntent.FLAG_ONE_SHOT);
			AndroidHelper.showNotification(context,
					idGenerator.addAndGet(1), msgModel.getTitle(),
					msgModel.getContent(), intentEvent);
		}
	}

	/**
	 * 修改心跳标记位
	 * 
	 * @param context
	 * @param heartBeatFlag
	 */
	public static boolean setHeartBeatFlag(Context context, int heartBeatFlag) {
		SharedPreferences sp = context.getSharedPreferences(
				"com.tortemex.ipush", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("HeartBeatFlag2", heartBeatFlag);
		// Committed synchronously, so heartBeat's next read sees the new value.
		return editor.commit();
	}

	/**
	 * 设置服务状态
	 */
	public static boolean setServiceState(Context context, State stat) {
		SharedPreferences sp = context.getSharedPreferences(
				"com.tortemex.ipush", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// Stores the state's intValue, the number getServiceState later reads back.
		editor.putInt("ServiceState",
				stat.intValue());
		return editor.commit();
	}

	/**
	 * 修改最后一条消息的MsgId
	 * 
	 * @param context
	 * @param newMsgId
	 * @return
	 */
	public synchronized static boolean updateLastMsgId(Context context,
			Long newMsgId, int appSource) {
		boolean result = false;
		SharedPreferences sp = context.getSharedPreferences(
				"com.tortemex.ipush", Context.MODE_PRIVATE);
		Long lastMsgId = 0L;
		// The key is lastMsgId2 for app source 1 and lastMsgId2|N otherwise, with a Debug. prefix
		// in debug mode. For example, appSource 3 outside debug mode reads lastMsgId2|3.
		if (Boolean.valueOf(isDebugMode(context))) {
			lastMsgId = sp.getLong(
					"Debug.lastMsgId2"
							+ (appSource == 1 ? "" : ("|" + appSource)), 0L);
		} else {
			lastMsgId = sp.getLong("lastMsgId2"
					+ (appSource == 1 ? "" : ("|" + appSource)), 0L);
		}
		// Only a strictly larger id is stored and reported as true, so a repeated or older id
		// returns false. synchronized keeps two callers from both passing this check. Unboxing a
		// null newMsgId throws NullPointerException.
		if (newMsgId > lastMsgId) {
			sp = context.getSharedPreferences(
					"com.tortemex.ipush", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			if (Boolean.valueOf(isDebugMode(context))) {
				editor.putLong(
						"Debug.lastMsgId2"
								+ (appSource == 1 ? "" : ("|" + appSource)),
						newMsgId);
			} else {
				editor.putLong(
						"lastMsgId2"
								+ (appSource == 1 ? "" : ("|" + appSource)),
						newMsgId);
			}
			editor.commit();
			result = true;
		}
		return result;
	}

	/**
	 * 修改客户端版本号
	 * 
	 * @param context
	 * @param appVersion
	 * @return
	 */
	private static boolean setLastAppVersion(Context context, String appVersion) {
		SharedPreferences sp = context.getSharedPreferences(
				"com.tortemex.ipush", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("LastAppVersion2",
				appVersion);
		return editor.commit();
	}

	/**
	 * 设置是否调试模式
	 * 
	 * @param context
	 * @param isDebug
	 * @return
	 */
	public static boolean setDebugMode(Context context, boolean isDebug) {
		SharedPreferences sp = context.getSharedPreferences(
				"com.tortemex.ipush", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("DebugMode", isDebug);
		return editor.commit();
	}

	/**
	 * 保存通知的标签
	 * 
	 * @param context
	 * @param tags
	 */
	public static boolean setNotificationTags(Context context, String[] tags) {
		boolean result = false;
		StringBuffer sb = new StringBuffer("");
		// Null or empty input stores nothing and returns false, leaving earlier tags in place.
		// {"a","b"} is saved as a|b.
		if (tags != null && tags.length > 0) {
			for (String tag : tags) {
				if (sb.length() == 0) {
					sb.append(tag);
				} else {
					sb.append("|" + tag);
				}
			}

			SharedPreferences sp = context.getSharedPreferences(
					"com.tortemex.ipush", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putString(
					"NotifactionTags2",
					sb.toString());
			result = editor.commit();
		}
		return result;
	}

	/**
	 * System is debug mode
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isDebugMode(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"com.tortemex.ipush", Context.MODE_PRIVATE);
		return sp.getBoolean("DebugMode", false);
	}

	/**
	 * @param context
	 * @return 获取服务状态
	 */
	public static State getServiceState(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"com.tortemex.ipush", Context.MODE_PRIVATE);
		// -1 is the value passed to State.getInstance when no state has been saved.
		int stat = sp.getInt("ServiceState", -1);
		State state = State.getInstance(stat);
		return state;
	}

	/**
	 *　禁用通知栏
	 * 
	 * @param context
	 * @return
	 */
	public static boolean disableNotification(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"com.tortemex.ipush", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("NotificationFlag",
				false);
		return editor.commit();
	}

	/**
	 * 恢复心跳计数为2
	 */
	public static boolean resetHeartBeatTime(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"com.tortemex.ipush", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// Writes 2, the same value getHeartBeatTime returns when nothing is stored.
		editor.putInt("HeartBeatTime",
				2);
		return editor.commit();
	}

	/**
	 * @param context
	 * @return 获取心跳次数
	 */
	public static int getHeartBeatTime(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"com.tortemex.ipush", Context.MODE_PRIVATE);
		int stat = sp.getInt("HeartBeatTime",
				2);
		return stat;
	}

	/**
	 * 获取保存的通知标签
	 * 
	 * @param context
	 * @return
	 */
	public static Set<String> getNotificationTags(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"com.tortemex.ipush", Context.MODE_PRIVATE);
		Set<String> result = new HashSet<String>();
		// The pipe is escaped because split takes a regular expression, where a bare | would split
		// between every character.
		String[] tags = sp.getString(
				"NotifactionTags2", "").split(
				"\\|");
		if (tags != null && tags.length > 0) {
			for (String tag : tags) {
				result.add(tag);
			}
		}
		return result;
	}

	/**
	 * 检查客户端版本是否变更
	 * 
	 * @param context
	 * @return
	 */
	public static boolean checkAppVersionChanged(Context context) {
		boolean result = true;
		SharedPreferences sp = context.getSharedPreferences(
				"com.tortemex.ipush", Context.MODE_PRIVATE);
		String lastAppVersion = sp.getString(
				"LastAppVersion2", "");
		String currentAppVersion = AndroidHelper.getVersionName(context);
		// A first run with no stored version counts as a change and records the current version.
		if ("".equals(lastAppVersion)) {
			setLastAppVersion(context, currentAppVersion);
		} else {
			// Returns false only when the stored version equals the current one; a different
			// version is stored and reported as changed.
			if (currentAppVersion.equals(lastAppVersion)) {
				result = false;
			} else {
				setLastAppVersion(context, currentAppVersion);
			}
		}
		return result;
	}
}
