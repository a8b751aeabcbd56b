/*
 * Maps a channel name to the ad position IDs requested for it. shouldLoad reports whether the name
 * equals one of six channel names read from string resources. getAdsPosition2 picks a
 * ChannelPositionAds array for those same six names and joins it with commas. Any other name falls
 * back to the default array. Both methods call equals on the resource string, so a null
 * channelName gives false or the default array rather than an exception.
 */
package unnamed;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.util.ChannelPositionAds;

public final class ChannelAdUtils {
    public static boolean shouldLoad(String channelName) {
        // Each resource string is looked up again on every call. A match must be exact and
        // case-sensitive.
        boolean shouldShow = IfengNewsApp.getInstance().getApplicationContext().getString(R.string.channel_name_headline).equals(channelName) || IfengNewsApp.getInstance().getApplicationContext().getString(R.string.channel_name_phoenix_video).equals(channelName) || IfengNewsApp.getInstance().getApplicationContext().getString(R.string.channel_name_fm).equals(channelName) || IfengNewsApp.getInstance().getApplicationContext().getString(R.string.channel_name_digest).equals(channelName) || IfengNewsApp.getInstance().getApplicationContext().getString(R.string.channel_name_phoenix_level3_pic).equals(channelName) || IfengNewsApp.getInstance().getApplicationContext().getString(R.string.channel_name_phoenix_level3_video).equals(channelName);
        if (AppLogger.devMode) {
            AppLogger.logDebug("ChannelAdUtils", "shouldLoadChannelPositionAds():channelName=" + channelName + " shouldShow=" + shouldShow);
        }
        return shouldShow;
    }

    public static String getAdsPosition2(String channelName) {
        String position;
        String[] adPositionIds;
        // Each listed channel selects its own array. The headline channel and unmatched names
        // share the default array.
        if (IfengNewsApp.getInstance().getString(R.string.channel_name_headline).equals(channelName)) {
            adPositionIds = ChannelPositionAds.defaultAdPositionIds;
        } else if (IfengNewsApp.getInstance().getString(R.string.channel_name_phoenix_video).equals(channelName)) {
            adPositionIds = ChannelPositionAds.secondAdPositionIds;
        } else if (IfengNewsApp.getInstance().getString(R.string.channel_name_fm).equals(channelName)) {
            adPositionIds = ChannelPositionAds.thirdAdPositionIds;
        } else if (IfengNewsApp.getInstance().getString(R.string.channel_name_digest).equals(channelName)) {
            adPositionIds = ChannelPositionAds.fifthAdPositionIds;
        } else if (IfengNewsApp.getInstance().getString(R.string.channel_name_phoenix_level3_pic).equals(channelName)) {
            adPositionIds = ChannelPositionAds.fourthAdPositionIds;
        } else if (IfengNewsApp.getInstance().getString(R.string.channel_name_phoenix_level3_video).equals(channelName)) {
            adPositionIds = ChannelPositionAds.threeAdPositionIds;
        } else {
            adPositionIds = ChannelPositionAds.defaultAdPositionIds;
        }
        // Joins the IDs with no trailing separator. For IDs {a, b, c} the loop appends "a," and
        // "b,", then c is appended after the loop, giving "a,b,c". This assumes each array holds
        // at least one ID.
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < adPositionIds.length - 1; i++) {
            str.append(adPositionIds[i]).append(",");
        }
        position = str.append(adPositionIds[adPositionIds.length - 1]).toString();
        if (AppLogger.devMode) {
            AppLogger.logDebug("ChannelAdUtils", "getAdsPosition():channelName=" + channelName + " mAdsPosition=" + position);
        }
        return position;
    }
}
