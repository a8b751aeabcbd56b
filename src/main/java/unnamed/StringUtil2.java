/*
 * Collects stateless string and URL helpers, most of which return null or empty input unchanged.
 * Prefix stripping depends on the shared prefix and prefixLength fields.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.xiaomi.mipush.sdk.MiPushClient;

public final class StringUtil2 {
	private static final String[] citySuffixes = { "市", "特别行政区" };
	public static String prefix = "IMCP";
	/**
	 * Computed once when the class loads; assigning prefix later leaves this at the old length,
	 * yet stripPrefix uses both.
	 */
	public static int prefixLength = prefix.length();

	/**
	 * Returns the url query parameter with &amp; turned into &. Without it, returns the input if
	 * it is http or https, else null. Null or empty input comes back unchanged.
	 */
	public static String getUrlParam(String paramString) {
		if (!TextUtils.isEmpty(paramString)) {
			Uri localUri = Uri.parse(paramString);
			String str = null;
			if (localUri.isHierarchical())
				str = localUri.getQueryParameter("url");
			if (!TextUtils.isEmpty(str))
				paramString = str.replace("&amp;", "&");
			else if (!URLUtil.isHttpUrl(paramString)
					&& !URLUtil.isHttpsUrl(paramString))
				paramString = null;
		}
		return paramString;
	}

	/**
	 * Keeps paramInt - 3 characters and appends "...", so the result is paramInt long: abcdefghij
	 * with 6 gives abc.... A paramInt below 3 makes substring throw for strings longer than 3.
	 */
	public static String abbreviate(String paramString, int paramInt) {
		if ((paramString != null) && (paramString.length() > paramInt)
				&& (paramString.length() > 3))
			paramString = paramString.substring(0, paramInt - 3) + "...";
		return paramString;
	}

	public static boolean shouldUseMiuiPush(Context paramContext) {
		boolean bool = false;
		if (paramContext == null)
			return bool;
		return MiPushClient.shouldUseMIUIPush(paramContext);
	}

	/**
	 * Returns the first non-empty value among the mt, liveId and aid query parameters, else the
	 * input. Uri.getQueryParameter throws on opaque URIs such as mailto:x.
	 */
	public static String getMediaId(String paramString) {
		String str = paramString;
		if (!TextUtils.isEmpty(str)) {
			Uri localUri = Uri.parse(str);
			str = localUri.getQueryParameter("mt");
			if (TextUtils.isEmpty(str)) {
				str = localUri.getQueryParameter("liveId");
				if (TextUtils.isEmpty(str)) {
					str = localUri.getQueryParameter("aid");
					if (!TextUtils.isEmpty(str))
						return str;
					str = paramString;
				}
			}
		}
		return str;
	}

	public static String trimSafe(String paramString) {
		return paramString == null ? "" : paramString.trim();
	}

	public static boolean containsCitySuffix(String paramString) {
		boolean bool = false;
		if (!TextUtils.isEmpty(paramString))
			for (String str : citySuffixes){
				if (paramString.contains(str)){
					return true;
				}
			}
		return bool;
	}

	public static String stripPrefix(String content) {
		try {
			if (!TextUtils.isEmpty(content)) {
				int i = content.length();
				if (content.startsWith(prefix)) {
					// A string equal to the prefix stays whole: IMCP stays IMCP, while IMCP123
					// becomes 123.
					if (prefixLength < i) {
						content = content.substring(prefixLength, i);
					}
				}
			}
		} catch (Exception localException) {
			// 防止解析失败，导致闪退
		}
		return content;
	}
}
