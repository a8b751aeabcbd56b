/*
 * Builds explicit intents for article and video detail screens and starts them from the given
 * context. The context must be an Activity, because it is cast to start the screen and to set the
 * transition animations. Article screens go to the copy-enabled activity or to the regular one,
 * depending on ApiUrls.detailCopyEnabled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.activity.VideoDetailNewActivity;
import com.tortemex.news2.bean.Channel;

import java.util.HashMap;
import java.util.Map;

public final class DetailLauncher {
    public static void startDetailWithExtras(Context context, String id, String thumbnail, Channel cacheChannel, String action, Map<String, Object> extras) {
        Intent intent = new Intent(context, ApiUrls.detailCopyEnabled
                ? DetailCopyActivity.class : DetailActivity.class);
        intent.setAction(action);
        intent.putExtra("extra.com.ifeng.news2.id", id);
        intent.putExtra("id", id);
        // Each extra value is stored as its toString, so a null value throws; a null map adds
        // nothing.
        if (extras != null) for (String key : extras.keySet()) {
            intent.putExtra(key, extras.get(key).toString());
        }
        // Unlike startDetail, this puts the channel extra even when the channel is null, and the
        // introduction is always null.
        intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) cacheChannel);
        intent.putExtra("extra.com.ifeng.news2.thumbnail", thumbnail);
        intent.putExtra("extra.com.ifeng.news2.introduction", (String) null);
        // A channel whose name equals that string resource also gets the fixed sports topic id
        // extra.
        if ((cacheChannel != null) && (cacheChannel.getChannelName() != null)
                && (cacheChannel.getChannelName().equals(context.getString(2131165680))))
            intent.putExtra("extra.com.ifeng.news2.topic_sports", "10000083");
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(2130968584
                , 2130968587);
    }

    public static void startDetail(Context context, String id, String thumbnail, String introduction, Channel cacheChannel, String action) {
        Intent intent = new Intent(context, ApiUrls.detailCopyEnabled
                ? DetailCopyActivity.class : DetailActivity.class);
        intent.setAction(action);

        // The id is stored under both the namespaced key and the plain "id" key, so a reader using
        // either key finds it.
        intent.putExtra("extra.com.ifeng.news2.id", id);
        intent.putExtra("id", id);
        if (cacheChannel != null){
            intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) cacheChannel);
        }
        intent.putExtra("extra.com.ifeng.news2.thumbnail", thumbnail);
        intent.putExtra("extra.com.ifeng.news2.introduction", introduction);

        if ((cacheChannel != null) && (cacheChannel.getChannelName() != null) && (cacheChannel.getChannelName().equals(context.getString(2131165680)))) {
            intent.putExtra("extra.com.ifeng.news2.topic_sports", "10000083");
        }
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(2130968584, 2130968587);
    }

    public static void startVideoDetail(Context context, HashMap<String, String> map, Channel cacheChannel, String action) {
        // Video details always target this one activity, whatever the copy flag says.
        Intent intent = new Intent(context, VideoDetailNewActivity.class);
        intent.setAction(action);

        intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) cacheChannel);
        // Every map entry is copied as a string extra; the map must be non-null.
        for (String key : map.keySet()) {
            intent.putExtra(key, map.get(key));
        }
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(2130968584, 2130968587);
    }
}
