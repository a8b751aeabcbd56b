/*
 * Reports a user action to the credit service for the logged-in account. sendUserCredit adds the
 * stored uid and token to the request parameters and builds the URL from the action's CreditType
 * string. It then runs a LoadTask2 whose CreditCallback receives the parsed reply along with the
 * type and the caller's updateCallback.
 */
package com.tortemex.news2.util;

import android.content.Context;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.UserCreditMessage;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.AppLogger;
import unnamed.CreditCallback;
import unnamed.LoadTask2;
import unnamed.ResponseParsers;
import unnamed.UpdateCallback;
import unnamed.UrlBuilder;
import unnamed.UserAccountPrefs;

public final class UserCreditManager {

	public static void sendUserCredit(Context context, UpdateCallback<UserCreditMessage> updateCallback, Map<String, String> params, CreditType type) {
		if(AppLogger.devMode){
			AppLogger.logInfo("UserCreditManager", "sendUserCredit type:"
					+ (type != null ? type.toString() : ""));
		}

		// When no user is logged in, nothing is sent and updateCallback is never called. A null
		// params gets a fresh map; otherwise the caller's map is modified in place.
		if (UserAccountPrefs.getInstance().isLoggedIn()) {
			if (params == null) params = new HashMap<String, String>();
			IfengNewsApp.getInstance();
            params.put("guid", UserAccountPrefs.getInstance().getString("uid"));
			IfengNewsApp.getInstance();
            params.put("token", UserAccountPrefs.getInstance().getString("token"));
			// The type's string is passed to String.format with creditUrl as the pattern, so
			// addByComment supplies "addByComment".
			String url = UrlBuilder.build(String.format(ApiUrls.creditUrl, type.toString()));

			if(AppLogger.devMode){
			AppLogger.logInfo("UserCreditManager", "sendUserCredit send type:"
					+ (type != null ? type.toString() : ""));
			}
			new LoadTask2<UserCreditMessage>(params, ResponseParsers.userCreditParser(),
					new CreditCallback(context, type, updateCallback), url).execute();

		}
	}

	/**
	 * Each constant's toString returns a literal equal to its own name, and that literal, not the
	 * constant name, is what goes into the request URL.
	 */
	public enum CreditType {
		addbyLogin {
			public final String toString() {
				return "addbyLogin";
			}
		},
		addbyshareurl {
			public final String toString() {
				return "addbyshareurl";
			}
		},
		addByViewSubscribeNews {
			public final String toString() {
				return "addByViewSubscribeNews";
			}
		},
		addByComment {
			public final String toString() {
				return "addByComment";
			}
		}
	}

}
