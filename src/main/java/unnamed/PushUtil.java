package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tortemex.ipush.client.service.PushService;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * The app's side of push: the user's push switch, Xiaomi registration, and turning a pushed
 * message (title, message, aid, type, sound) into a notification or a pass-through popup that
 * opens the document, slide, video or topic it names.
 */
public final class PushUtil {

    private PushUtil() {
    }

    /** The settings switch; on until the user turns it off. */
    public static boolean isPushActivated(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("push_activated", true);
    }

    /**
     * Stores the switch and, unless Xiaomi push is in use (the caller handles that), starts or
     * stops the push service.
     */
    public static void setPushActivated(Context context, boolean activated) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("push_activated", activated).commit();
        if (StringUtil2.shouldUseMiuiPush(context)) {
            return;
        }
        if (activated) {
            PushControl.start(context);
        } else {
            PushPreferences.setServiceState(context, PushService.State.stopped);
            context.stopService(new Intent(context, PushService.class));
        }
    }

    public static void registerMiPush(Context context) {
        MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    }

    /** The screen that shows a pushed item of the given type; documents by default. */
    public static String getTargetClassName(String type) {
        if ("slide".equals(type)) {
            return "com.tortemex.news2.activity.SlideActivity";
        } else if ("video".equals(type)) {
            return "com.tortemex.news2.activity.VideoDetailNewActivity";
        } else if ("topic".equals(type)) {
            return "com.tortemex.news2.activity.TopicDetailModuleActivity";
        }
        return "com.tortemex.news2.activity.DetailActivity";
    }

    /** The intent extra under which that screen reads the item's id. */
    public static String getExtraKey(String type) {
        if ("video".equals(type)) {
            return "extra.com.ifeng.news2.video.id";
        } else if ("topic".equals(type)) {
            return "id";
        }
        return "extra.com.ifeng.news2.id";
    }

    /** The intent that opens the pushed item, or the app's start screen when it names none. */
    public static Intent buildTargetIntent(Context context, String aid, String type) {
        Intent intent;
        if (TextUtils.isEmpty(aid)) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                intent = new Intent();
            }
        } else {
            intent = new Intent("action.com.ifeng.news2.push");
            intent.setClassName(context, getTargetClassName(type));
            intent.putExtra(getExtraKey(type), aid);
            intent.putExtra("extra.com.ifeng.news2.push.id", aid);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Shows a pushed message: a pass-through message (mi_push_type 1) as the popup unless it comes
     * back from the popup (run_access false), anything else as a notification.
     */
    public static void showPush(Context context, Bundle bundle) {
        CharSequence title = bundle.getCharSequence("title");
        CharSequence message = bundle.getCharSequence("message");
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
            return;
        }
        CharSequence aid = bundle.getCharSequence("aid");
        if (aid == null) {
            aid = bundle.getCharSequence("id");
        }
        String id = aid == null ? null : aid.toString();
        CharSequence typeText = bundle.getCharSequence("type");
        String type = typeText == null ? null : typeText.toString();
        if (bundle.getInt("mi_push_type", 0) == 1 && bundle.getBoolean("run_access", true)) {
            Intent popup = new Intent();
            popup.setClassName(context, "com.tortemex.news2.activity.PushPassThroughActivity");
            popup.putExtra("title", title.toString());
            popup.putExtra("message", message.toString());
            popup.putExtra("aid", id);
            popup.putExtra("type", type);
            popup.putExtra("sound", bundle.getString("sound"));
            popup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(popup);
            return;
        }
        int notificationId = (id != null ? id : title.toString()).hashCode();
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
                buildTargetIntent(context, id, type), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationBuilder2 builder = new NotificationBuilder2(context).setSmallIcon(2130837907).setTicker(title)
                .setContentTitle(title).setContentText(message).setContentIntent(contentIntent).setAutoCancel(true);
        String sound = bundle.getString("sound");
        if (!TextUtils.isEmpty(sound)) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + sound));
        }
        Notification notification = builder.build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(notificationId, notification);
    }
}
