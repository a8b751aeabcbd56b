/*
 * Logs the outcome of a user-upgrade credit request when AppLogger.devMode is set; the per-code
 * branches in onSuccess run no code, so the reply has no other effect. onFailure accepts null.
 */
package unnamed;

import com.tortemex.news2.bean.UserCreditMessage;

public final class UpgradeCreditCallback implements LoadCallback2{

	public UpgradeCreditCallback() {}
	
	@Override
	public final void onFailure(Object value) {
		UserCreditMessage userCreditMessage = (UserCreditMessage)value;
		if (AppLogger.devMode) {
			AppLogger.logInfo("UserCreditManager", (new StringBuilder()).append("sendUserUpgrade onFail ").append(userCreditMessage!=null?((new StringBuilder()).append(userCreditMessage.getCode()).append(userCreditMessage.getErr()).append(userCreditMessage.getInfo()).toString()):"").toString());
		}
	}
	
	@Override
	public final void onSuccess(Object value) {
		// A null reply throws NullPointerException at the code checks below, whether or not
		// logging is on.
		UserCreditMessage userCreditMessage = (UserCreditMessage)value;
		if (AppLogger.devMode) {
			AppLogger.logInfo("UserCreditManager", (new StringBuilder()).append("sendUserUpgrade onSuccess ").append(userCreditMessage.getCode()).toString());
		}
		if (userCreditMessage.getCode() == 200) {
			
		} else if (userCreditMessage.getCode() == 201) {
			
		} else if (userCreditMessage.getCode() == 202 ) {
			
		} else if (userCreditMessage.getCode() == 202) {
			
		}  else {
			userCreditMessage.getCode();
		}
	}
	
}
