/*
 * Picks a server IP address for a domain, keeping the resolved addresses and the resolve time in
 * the shared preferences file. getServerIp reads the cache through getCachedIp, which re-resolves
 * when the timestamp is missing or more than 24 hours old. When the cache is empty, getServerIp
 * falls back to a built-in address list, then picks one address at random.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 服务器IP解析工具类
 */
@SuppressLint("SimpleDateFormat")
public final class ServerIpResolver {

	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * 获取缓存在本地的IP列表
	 * 
	 * @param context
	 * @param domain
	 * @return
	 */
	public static String getServerIp(Context context, String domain) {
		String ip = null;
		String cachedIps = getCachedIp(context, domain);
		// 解析IP失败时，使用默认IP列表
		if (null == cachedIps || cachedIps.length() == 0) {
			cachedIps = "203.0.113.95,203.0.113.96,203.0.113.97,203.0.113.98,203.0.113.99,203.0.113.101";
		}

		// 从缓存的IP列表中获取一个IP
		String[] iparray = cachedIps.split(",");
		if (iparray != null && iparray.length > 0) {
			ip = pickRandom(iparray);
		}

		return ip;
	}

	/**
	 * 获取随机IP
	 * 
	 * @param ips
	 * @return
	 */
	public static String pickRandom(String[] ips) {
		// Math.random returns a value in [0,1), so the index runs from 0 to length-1. With 6
		// addresses, a draw of 0.99 gives 5.94, which truncates to 5.
		return ips[(int) (Math.random() * ips.length)];
	}

	/**
	 * 解析IP，缓存到配置文件中
	 * 
	 * @param sp
	 * @param currentDate
	 * @param domain
	 */
	private static void resolveAndCache(SharedPreferences sp, Date currentDate,
			String domain) {
		Editor editor = sp.edit();
		// The timestamp goes into the same editor as the addresses, so on UnknownHostException
		// neither is committed and the next call tries again.
		editor.putString("lastResolve2",
				dateFormat.format(currentDate));
		try {
			StringBuffer sb = new StringBuffer();
			InetAddress[] inetAddressArr = InetAddress.getAllByName(domain);
			if (inetAddressArr != null && inetAddressArr.length > 0) {
				for (int i = 0; i < inetAddressArr.length; i++) {
					sb.append(inetAddressArr[i].getHostAddress());
					sb.append(",");
				}
				// Drops the trailing comma, leaving the addresses joined only by commas.
				sb.deleteCharAt(sb.length() - 1);
			}

			String cachedIp = sb.toString();
			if (cachedIp != null) {
				editor.putString("cachedIp2",
						cachedIp);
			}
			editor.commit();
		} catch (UnknownHostException ex) {// 解析失败
			Log.e("ServerIpResolveHelper", "UnknownHost(nslookup)."
					+ ex.getMessage());
		}
	}

	/**
	 * 从配置文件中获取最后一次解析的IP缓存
	 * 
	 * @param context
	 * @param domain
	 * @return
	 */
	private static String getCachedIp(Context context, String domain) {
		SharedPreferences sp = context.getSharedPreferences(
				"com.tortemex.ipush", Context.MODE_PRIVATE);
		String lastResolveDateStr = sp.getString(
				"lastResolve2", null);
		Date currentDate = new Date();
		if (lastResolveDateStr != null) {
			try {
				Date lastResolveDate = dateFormat.parse(lastResolveDateStr);
				Long interval = (currentDate.getTime() - lastResolveDate
						.getTime()) / 1000;
				// The interval is in seconds, and 86400 seconds is 24 hours.
				if (interval > 86400L) {
					Log.d("ServerIpResolveHelper", "Cached ip expired, resolve");
					resolveAndCache(sp, currentDate, domain);
				}
			} catch (ParseException ex) {
				// A timestamp that fails to parse skips resolution, and whatever is cached is
				// returned.
				Log.e("ServerIpResolveHelper", "ParseException."
						+ ex.getMessage());
			}

		} else {
			Log.d("ServerIpResolveHelper", "Resolve for the 1st time");
			resolveAndCache(sp, currentDate, domain);
		}

		return sp.getString("cachedIp2", null);
	}
}
