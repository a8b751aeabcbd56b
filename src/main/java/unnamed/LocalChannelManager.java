/*
 * Keeps one locally chosen channel inside the shared subscription in ApiUrls.channelManager. It
 * inserts that channel into the default menu order and the channel map, renames or re-points it
 * later, and persists the subscription through ChannelUtil after each change. Each change also
 * stores a switch time and a URL-to-name entry in preferences, and needsLocalRefresh reads both.
 * The mutating methods are synchronized on the class and assume channelManager, and for renames
 * orderChannels, are already set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.DynamicChannel;
import com.tortemex.news2.bean.SubscriptionBean;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LocalChannelManager{
	/**
	 * One week: 7*24*60*60 = 604,800 seconds, times 1000L gives 604,800,000 ms. The L on the last
	 * factor makes the product a long.
	 */
	public static long switchIntervalMs = 7 * 24 * 60 * 60 * 1000L;
	public static boolean localChannelReplaced = false;
	public static String prefsName = "local_channel";

	public static void setLocalSwitchTime(Context paramContext,
			long paramLong) {
		PreferenceUtil.putLong(paramContext, "local_switch_time",
				paramLong);
	}

	public static void addLocalChannel(Context paramContext,
			LocalChannelSource paramLocalChannelSource) {
		if (paramLocalChannelSource != null) {
			DynamicChannel localDynamicChannel = paramLocalChannelSource
					.getDynamicChannel();
			// Insertion happens only while the subscription has no local channel yet, and this
			// line assumes getDynamicChannel() is non-null. After insertion, an inactive source
			// makes the cached order list reload from the subscription.
			if (ApiUrls.channelManager.getDynamicChannel().getChannel() == null) {
				insertDynamicChannel(paramContext, localDynamicChannel);
				if (!paramLocalChannelSource.isActivated()) {
					ApiUrls.orderChannels = ApiUrls.channelManager.getOrderChannels();
				}
			}
		}
	}

	private static synchronized void insertDynamicChannel(Context paramContext,
			DynamicChannel paramDynamicChannel) {
		SubscriptionBean localSubscriptionBean = ApiUrls.channelManager;
		Channel localChannel = paramDynamicChannel.getChannel();
		ArrayList<String> arrayList = localSubscriptionBean
				.getDefaultOrderMenuItems();
		// A position past the end appends; otherwise the name is inserted there and later items
		// shift. With 5 items, position 7 appends at index 5 and position 2 inserts at index 2. A
		// negative position makes ArrayList.add throw.
		if (paramDynamicChannel.getPosition() > arrayList.size()) {
			arrayList.add(localChannel.getChannelName());
		} else {
			arrayList.add(paramDynamicChannel.getPosition(),
					localChannel.getChannelName());
		}
		localSubscriptionBean.getChannels().put(localChannel.getChannelName(),
				localChannel);
		paramDynamicChannel.setAvtivited(true);
		localChannel.setChannelFlag("local");
		saveSubscription(paramContext, paramDynamicChannel);
		// A zero switch time makes the elapsed-time test in needsLocalRefresh pass on its next
		// call.
		PreferenceUtil.putLong(paramContext, "local_switch_time", 0L);
		saveChannelMapping(paramContext, paramDynamicChannel);
	}

	/**
	 * paramString1 is URL-encoded as choicetype, paramString2 is the new name (also encoded as
	 * choicename), and paramString3 is stored as the statistic. An empty name does nothing.
	 */
	public static synchronized void replaceLocalChannel(Context paramContext,
			String paramString1, String paramString2, String paramString3) {
		if(!TextUtils.isEmpty(paramString2)){
			SubscriptionBean localSubscriptionBean = ApiUrls.channelManager;
			List<Channel> localList = ApiUrls.orderChannels;
			DynamicChannel localDynamicChannel = localSubscriptionBean
					.getDynamicChannel();
			List<String> localArrayList = localSubscriptionBean
					.getDefaultOrderMenuItems();
			Channel localChannel = localDynamicChannel.getChannel();
			String str1 = localChannel.getChannelName();
			int k = localArrayList.size();
			// Only the first menu item equal to the old name is renamed. This runs before the
			// check below, so the menu changes even when no order channel carries the old name.
			for (int i = 0; i < k; i++){
				if (localArrayList.get(i).equals(str1)){
					localArrayList.set(i, paramString2);
					break;
				}
			}

			k = localList.size();
			for (int j = 0;; j++){
				if (j >= k){
					break;
				}
				// The rest runs for the first order channel whose name matches, then returns. The
				// map entry is re-keyed because the map is keyed by channel name.
				if (!localList.get(j).getChannelName().equals(str1)){
					continue;
				}
				HashMap<String, Channel> localHashMap = localSubscriptionBean.getChannels();
				localHashMap.remove(str1);
				localChannel.setChannelName(paramString2);
				localChannel.setStatistic(paramString3);
				localChannel.setChannelFlag("local");
				String str3 = PreferenceUtil.getString(paramContext, "local_info", null);
				// Produces base?[local_info&]choicetype=…&choicename=…. For example, base B,
				// stored info x=1, type t and name n give B?x=1&choicetype=t&choicename=n. The
				// one-argument URLEncoder.encode uses the platform default charset.
				StringBuffer localStringBuffer = new StringBuffer(ApiUrls.localChannelBaseUrl);
				localStringBuffer.append("?");
				if (!TextUtils.isEmpty(str3)) {
					localStringBuffer.append(str3);
					localStringBuffer.append("&");
				}
				localStringBuffer.append("choicetype=" + URLEncoder.encode(paramString1))
						.append("&choicename=" + URLEncoder.encode(paramString2));
				localChannel.setChannelUrl(localStringBuffer.toString());
				localHashMap.put(paramString2, localChannel);
				saveSubscription(paramContext, localDynamicChannel);
				localChannelReplaced = true;
				PreferenceUtil.putLong(paramContext, "local_switch_time", System.currentTimeMillis());
				saveChannelMapping(paramContext, localDynamicChannel);
				return;
			}
		}
	}

	public static boolean hasLocalChannel() {
		DynamicChannel localDynamicChannel = ApiUrls.channelManager.getDynamicChannel();
		boolean bool = false;
		// True only when both the dynamic channel and its channel exist.
		if (localDynamicChannel != null) {
			bool = null != localDynamicChannel.getChannel();
		}
		return bool;
	}

	public static boolean needsLocalRefresh(Context paramContext,
			String paramString) {
		// Both tests must hold: at least switchIntervalMs since the stored time (a missing time
		// counts as 0), and a stored name for paramString that differs from the current local
		// channel's name. A missing key reads as "". This assumes a local channel exists.
		long lastSwitchTime  = PreferenceUtil.getLong(paramContext, "local_switch_time", 0L);
		long delta = System.currentTimeMillis() - lastSwitchTime;
		boolean shouldRefresh = delta >= switchIntervalMs;
		if (shouldRefresh) {
			SharedPreferences prefs = paramContext.getSharedPreferences(prefsName, 0);
			String storedChannelName = prefs.getString(paramString, "");
			String currentChannelName = ApiUrls.channelManager.getDynamicChannel()
					.getChannel().getChannelName();
			shouldRefresh = !storedChannelName.equals(currentChannelName);
		}
		return shouldRefresh;
	}

	private static synchronized void saveSubscription(Context paramContext,
			DynamicChannel paramDynamicChannel) {
		ApiUrls.channelManager.setDynamicChannels(paramDynamicChannel);
		ChannelUtil.saveSubscription(paramContext, ApiUrls.channelManager);
	}

	/**
	 * Works like replaceLocalChannel, except that paramString1 is stored directly as the channel
	 * URL instead of a URL being built.
	 */
	public static synchronized void updateLocalChannel(Context paramContext,
			String paramString1, String paramString2, String paramString3) {
		if(!TextUtils.isEmpty(paramString2)){
			SubscriptionBean localSubscriptionBean = ApiUrls.channelManager;
			List<Channel> localList = ApiUrls.orderChannels;
			DynamicChannel localDynamicChannel = localSubscriptionBean
					.getDynamicChannel();
			List<String> localArrayList = localSubscriptionBean
					.getDefaultOrderMenuItems();
			Channel localChannel = localDynamicChannel.getChannel();
			String str1 = localChannel.getChannelName();
			int k = localArrayList.size();
			for (int i = 0; i < k; i++){
				if (localArrayList.get(i).equals(str1)){
					localArrayList.set(i, paramString2);
					break;
				}
			}

			k = localList.size();
			for (int j = 0;; j++){
				if (j >= k){
					break;
				}
				if (!localList.get(j).getChannelName().equals(str1)){
					continue;
				}
				HashMap<String, Channel> localHashMap = localSubscriptionBean.getChannels();
				localHashMap.remove(str1);
				localChannel.setChannelName(paramString2);
				localChannel.setStatistic(paramString3);
				localChannel.setChannelUrl(paramString1);
				localChannel.setChannelFlag("local");
				localHashMap.put(paramString2, localChannel);
				saveSubscription(paramContext, localDynamicChannel);
				localChannelReplaced = true;
				PreferenceUtil.putLong(paramContext, "local_switch_time", System.currentTimeMillis());
				saveChannelMapping(paramContext, localDynamicChannel);
				return;
			}
		}
	}

	private static void saveChannelMapping(Context paramContext, DynamicChannel paramDynamicChannel) {
		Channel localChannel = paramDynamicChannel.getChannel();
		SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(prefsName, 0);
		SharedPreferences.Editor localEditor = localSharedPreferences.edit();
		// Keyed by channel URL, so entries for earlier URLs remain. apply() updates memory at once
		// and writes to disk in the background.
		localEditor.putString(localChannel.getChannelUrl(), localChannel.getChannelName());
		localEditor.apply();
	}
}
