/*
 * Handles the result of a user upgrade check, treating the value in both callbacks as a
 * UserCreditMessage. Failures are only logged, and only in dev mode. On success the message code
 * picks the action: 201 shows a non-cancelable UserCreditDialog and notifies the listener, 202
 * passes the message to the listener's onUpdate, and other codes do nothing further.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.tortemex.news2.bean.UserCreditMessage;

public final class UpgradeCheckCallback implements LoadCallback2 {
	final Context context;
	final UpdateCallback listener;
	
	public UpgradeCheckCallback(Context context1, UpdateCallback updateCallback) {
		context = context1;
		listener = updateCallback;
	}
	
	@Override
	public final void onFailure(Object value) {
		UserCreditMessage userCreditMessage = (UserCreditMessage)value;
		if (AppLogger.devMode) {
			// A null message on failure logs an empty detail.
			AppLogger.logInfo("UserCreditManager", (new StringBuilder()).append("sendUserUpgradeCheck onFail ").append(userCreditMessage!=null?((new StringBuilder()).append(userCreditMessage.getCode()).append(userCreditMessage.getErr()).append(userCreditMessage.getInfo()).toString()):"").toString());
		}
	}
	
	@Override
	public final void onSuccess(Object value) {
		// getCode is called without a null check, so the value must be a non-null message.
		UserCreditMessage userCreditMessage = (UserCreditMessage)value;
		if (AppLogger.devMode) {
			AppLogger.logInfo("UserCreditManager", (new StringBuilder()).append("sendUserUpgradeCheck onSuccess ").append(userCreditMessage.getCode()).toString());
		}
		if (userCreditMessage.getCode() == 200) {
			
		} else if (userCreditMessage.getCode() == 201) {
			// The dialog and the listener call need a live Activity. Any other context, or a
			// finishing activity, skips both.
			if (context instanceof Activity && !((Activity) context).isFinishing() ) {
				Dialog dialog = new UserCreditDialog(context, userCreditMessage);
				dialog.show();
				// With both flags false, the dialog cannot be dismissed with back or by touching
				// outside it.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				listener.onSuccess(userCreditMessage);
			}
		} else if (userCreditMessage.getCode() == 202 ) {
			listener.onUpdate(userCreditMessage);
		} else if (userCreditMessage.getCode() == 202) {
			
		}  else {
			userCreditMessage.getCode();
		}
	}
	
}
