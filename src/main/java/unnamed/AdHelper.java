package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortemex.news2.plutus.core.Constants;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad layer: asks the ad server for ad positions and hands the answer to an AdCallback on the
 * main thread. The "select" parameter names the query: "adPositions" answers a list of
 * PlutusBean, "adPosition" one PlutusBean. Each answer is kept in the cache folder and stands in
 * for the server while it cannot be reached.
 */
public final class AdHelper {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static String commonParams = "";
    private static String cacheDir;
    private static String serverUrl;
    private static String reportUrl;

    private AdHelper() {
    }

    /** The query (without "?") sent along with every ad request. */
    public static void setCommonParams(String params) {
        commonParams = params == null ? "" : params;
    }

    public static void setCacheDir(String dir) {
        cacheDir = dir;
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    /** Where ad exposures are reported. */
    public static void setReportUrl(String url) {
        reportUrl = url;
    }

    /**
     * Loads the ads that params select; a null callback only refreshes the cached answer.
     */
    public static void requestAds(final Map<String, String> params, final AdCallback callback) {
        if (params == null || serverUrl == null) {
            deliverError(callback, Constants.ERROR.ERROR_MISSING_ARG);
            return;
        }
        final String select = params.get("select");
        if (TextUtils.isEmpty(select)) {
            deliverError(callback, Constants.ERROR.ERROR_MISSING_SELECT);
            return;
        }
        if (!"adPositions".equals(select) && !"adPosition".equals(select)) {
            deliverError(callback, Constants.ERROR.ERROR_SELECT_NOT_FOUND);
            return;
        }
        final String url = buildUrl(params);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String json = fetch(url);
                if (json == null) {
                    deliverError(callback, Constants.ERROR.ERROR_CONNECTION);
                    return;
                }
                Object result;
                try {
                    if ("adPositions".equals(select)) {
                        result = new Gson().fromJson(json, new TypeToken<ArrayList<PlutusBean>>() {
                        }.getType());
                    } else {
                        result = new Gson().fromJson(json, PlutusBean.class);
                    }
                } catch (RuntimeException e) {
                    deliverError(callback, Constants.ERROR.ERROR_EXECUTION);
                    return;
                }
                deliver(callback, result);
            }
        });
    }

    private static String buildUrl(Map<String, String> params) {
        StringBuilder url = new StringBuilder(serverUrl);
        url.append(serverUrl.contains("?") ? '&' : '?').append(commonParams);
        for (Map.Entry<String, String> e : params.entrySet()) {
            url.append('&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return url.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /** The server's answer, kept in the cache folder; the kept one when the server fails. */
    private static String fetch(String url) {
        File cached = cacheDir == null ? null : new File(cacheDir, "ad_" + Md5Util2.md5Hex(url));
        byte[] body = HttpHelper.getBytes(url);
        try {
            if (body != null) {
                if (cached != null && (cached.getParentFile().isDirectory() || cached.getParentFile().mkdirs())) {
                    FileOutputStream out = new FileOutputStream(cached);
                    try {
                        out.write(body);
                    } finally {
                        out.close();
                    }
                }
            } else if (cached != null && cached.isFile()) {
                body = Files.readAllBytes(cached.toPath());
            }
        } catch (IOException e) {
            // the answer is used even when it could not be kept
        }
        return body == null ? null : new String(body, UTF_8);
    }

    private static void deliver(final AdCallback callback, final Object result) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }

    private static void deliverError(final AdCallback callback, final Constants.ERROR error) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }
    }
}
