package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tortemex.news2.bean.SubscriptionBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Keeps the user's channel setup. init loads it (the saved "ChannelConfig.txt", else the default
 * one the app ships as an asset of that name) and makes it the one setup every part of the app
 * reads; the save methods write it back, and the upload methods send the channel order of a
 * signed-in user to the server.
 */
public final class ChannelUtil {

    static final String CONFIG_FILE = "ChannelConfig.txt";

    private ChannelUtil() {
    }

    public static void init(Context context) {
        SubscriptionBean bean = null;
        String json = readSaved(context);
        if (TextUtils.isEmpty(json)) {
            json = readAsset(context);
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                bean = new Gson().fromJson(json, SubscriptionBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bean == null) {
            bean = new SubscriptionBean();
        }
        ApiUrls.channelManager = bean;
        ApiUrls.channelNames.clear();
        ApiUrls.channelNames.addAll(bean.getChannels().keySet());
        ApiUrls.orderChannels = bean.getOrderChannels();
    }

    public static void saveSubscription(Context context, SubscriptionBean subscription) {
        new Thread(new ChannelConfigWriter(context.getApplicationContext(), subscription)).start();
    }

    public static void saveChannelOrder(Context context, SubscriptionBean subscription) {
        saveSubscription(context, subscription);
    }

    /**
     * Sends the current channel order (names joined by commas) for the user; nothing happens
     * without a user id and token.
     */
    public static void uploadChannelOrder(String token, String uid) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(uid) || ApiUrls.channelManager == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("profile", TextUtils.join(",", ApiUrls.channelManager.getDefaultOrderMenuItems()));
        String url = UrlBuilder.build(String.format(ApiUrls.CHANNEL_ORDER_URL, uid, token));
        new LoadTask2<String>(params, null, null, url).execute();
    }

    /**
     * The server holds no order for the user yet: the local one is sent.
     */
    public static void syncChannelOrder(String token, String uid) {
        uploadChannelOrder(token, uid);
    }

    private static String readSaved(Context context) {
        try {
            return readAll(context.openFileInput(CONFIG_FILE));
        } catch (IOException e) {
            return null;
        }
    }

    private static String readAsset(Context context) {
        try {
            return readAll(context.getAssets().open(CONFIG_FILE));
        } catch (IOException e) {
            return null;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
