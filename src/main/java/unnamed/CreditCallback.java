/*
 * Reads the server reply to a credit-awarding request and tells the UpdateCallback listener how it
 * went. onSuccess branches on the reply code. A 200 with data may show a toast or a status-bar
 * notification, then invalidates cached user info and reports success. A 201 shows a blocking
 * UserCreditDialog, a 202 goes to listener.onUpdate, and any other code goes to onFailure. Logging
 * happens only when AppLogger.devMode is set.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.UserCreditMessage;
import com.tortemex.news2.util.UserCreditManager;

public final class CreditCallback implements LoadCallback2 {
	final Context context;
	final UpdateCallback listener;
	final com.tortemex.news2.util.UserCreditManager.CreditType creditType;
	
	public CreditCallback(Context context1, com.tortemex.news2.util.UserCreditManager.CreditType creditType1, UpdateCallback updateCallback) {
		context = context1;
		creditType = creditType1;
		listener = updateCallback;
	}

	@Override
	public final void onFailure(Object obj) {
		// The listener is called even when the message is null; only the log line guards against
		// null, using an empty suffix.
		UserCreditMessage userCreditMessage = (UserCreditMessage) obj;		
		listener.onFailure(userCreditMessage);
		
		if (AppLogger.devMode) {
			AppLogger.logInfo("UserCreditManager",
					"sendUserCredit onFail "
							+ ((userCreditMessage != null) ? (new StringBuilder())
									.append(userCreditMessage.getCode())
									.append(userCreditMessage.getErr())
									.append(userCreditMessage.getInfo())
									.toString() : ""));
		}
	}

	@Override
	public final void onSuccess(Object obj) {
		UserCreditMessage userCreditMessage = (UserCreditMessage) obj;
		// A 200 reply without data falls through every later branch: it is neither 201 nor 202,
		// and the last test excludes 200, so the listener is not called at all.
		if (userCreditMessage.getCode() == 200
				&& userCreditMessage.getData() != null) {
			// Exactly 10 points shows a first-login toast instead of a notification. Zero points
			// skips both, but still invalidates user info and reports success.
			if (10 == userCreditMessage.getData().getPoint()) {
				if (AppLogger.devMode) {
					AppLogger.logInfo("UserCreditManager", "sendUserCredit send success 10");
				}
				Context _this = context;
				ToastHelper.getInstance().showThreeTexts("首次登录成功", "" + userCreditMessage.getData().getPoint(), "财富值 / 经验值");
			} else if (userCreditMessage.getData().getPoint() != 0) {
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				Intent intent = new Intent();
				intent.setAction("android.intent.action.MAIN");
				intent.setComponent(new ComponentName(context.getPackageName(), getClass().getName()));
				intent.setFlags(0x04000000);
				intent.addCategory("android.intent.category.LAUNCHER");
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0x08000000);
				RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_item_layout);
				remoteViews.setOnClickPendingIntent(R.id.content, pendingIntent);
				// Credit types other than these four leave title null, and string concatenation
				// then shows it as "null" at the start of the ticker.
				String title = null;
				if (creditType == UserCreditManager.CreditType.addbyLogin) {
					title = context.getResources().getString(R.string.msg_login);
				} else if (creditType == UserCreditManager.CreditType.addByComment) {
					title = context.getResources().getString(R.string.msg_comment);
				} else if (creditType == UserCreditManager.CreditType.addbyshareurl) {
					title = context.getResources().getString(R.string.msg_shareurl);
				} else if (creditType == UserCreditManager.CreditType.addByViewSubscribeNews) {
					title = context.getResources().getString(R.string.msg_viewsubscribenews);
				}
				// The later setAutoCancel(true) overrides the earlier false.
				Notification notification = new NotificationBuilder2(context)
											.setContentTitle("示例资讯")
											.setSmallIcon(R.drawable.bulb_ic)
											.setAutoCancel(false)
											.setContent(remoteViews)
											.setTicker(title + " +"	+ userCreditMessage.getData().getPoint() + "经验值/财富值")
											.setAutoCancel(true)
											.setContentIntent(pendingIntent)
											.build();
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				// The notification's content intent is replaced after build(), so tapping the
				// notification fires this intent and not pendingIntent; the RemoteViews content
				// view still uses pendingIntent for its click.
				notification.contentIntent = PendingIntent.getActivity(context, 0, new Intent("android.permission.EXPAND_STATUS_BAR"), 0x00000000);
				// Cancelling id 401 first replaces any earlier credit notification. The Handler
				// made next binds to the calling thread's Looper and removes this notification
				// after 5000 ms through CancelNotificationRunnable.
				notificationManager.cancel(401);
				notificationManager.notify(401, notification);
				(new Handler()).postDelayed(new CancelNotificationRunnable(this, notificationManager), 5000L);
			}
			UserInfoManager.getInstance().invalidate();
			if (AppLogger.devMode) {
				AppLogger.logInfo("UserCreditManager", (new StringBuilder())
						.append("sendUserCredit send success ")
						.append(userCreditMessage.getCode()).toString());
			}
			listener.onSuccess(userCreditMessage);
		} else if (userCreditMessage.getCode() == 201) {
			// Code 201 is only handled when the context is an Activity that is not finishing;
			// otherwise neither the dialog nor the listener runs.
			if (context instanceof Activity && !((Activity) context).isFinishing() ) {
				Dialog dialog = new UserCreditDialog(context, userCreditMessage);
				dialog.show();
				// With these flags, neither the back key nor a touch outside closes the dialog.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				listener.onSuccess(userCreditMessage);
				if (AppLogger.devMode) {
					AppLogger.logInfo("UserCreditManager", "sendUserCredit send success 201");
				}
			}
		} else if (userCreditMessage.getCode() == 202) {
			listener.onUpdate(userCreditMessage);
			if (AppLogger.devMode) {
				AppLogger.logInfo("UserCreditManager", "sendUserCredit send 202 ");
			}
		} else if (userCreditMessage.getCode() != 202	&& userCreditMessage.getCode() != 200) {
			listener.onFailure(userCreditMessage);
			if (AppLogger.devMode) {
				AppLogger.logInfo("UserCreditManager", "sendUserCredit send fail " + userCreditMessage.getCode());
			}
		}
	}

}
