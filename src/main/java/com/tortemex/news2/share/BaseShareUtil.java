/*
 * Abstract base for one share channel. The constructor collects the page's URL, title, text and
 * thumbnail URLs, derives a short URL, and builds the messaging and toast helpers that subclasses
 * use. Subclasses supply the steps listed in the class comment. The final helpers here award share
 * or comment credit only while a stored flag is still false, turn cached images into a small JPEG
 * thumbnail, and post a fixed message to the handler.
 */
package com.tortemex.news2.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Message;
import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.exception.WXUninstallException;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.UserCreditManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppContext;
import unnamed.CommentScoreCallback;
import unnamed.UserAccountPrefs;
import unnamed.ShareMessageHandler;
import unnamed.ShareScoreCallback;
import unnamed.StringUtil2;
import unnamed.PreferenceUtil;
import unnamed.NetworkUtil;
import unnamed.ToastHelper;
import unnamed.AppLogger;
import unnamed.IWXAPI;
import unnamed.QqAuth;
import unnamed.IYXAPI;
import unnamed.ApiFactory;
import unnamed.FetionApi;

/**
 * 分享抽象类<br>
 * 
 * <pre>
 * 1.prepareShare()：在分享之前要做的工作
 * 2.doShare()  ：进行分享操作
 * 3.onStart()  ：界面初始化
 * 4.onCancel() ：取消分享
 * 5.onError()  ：分享失败
 * </pre>
 */
public abstract class BaseShareUtil {

    /**
     * Passed in by callers to tag the kind of page being shared; kept in articleType for
     * subclasses.
     */
    public static enum ArticleType {
        vote, pic_live_article, sport_live_article, piclive, sportlive, pic_live_comment, sport_live_comment, splash, other
    };

    protected IWXAPI shareBean;
    public ToastHelper manager;
    public Context context;
    public String shareUrl;
    public QqAuth shareHelper;
    protected FetionApi api;
    protected ShareMessageHandler handler;

    public String title;
    protected IYXAPI shareCallback;
    /**
     * Null until the constructor runs, which always sets it, falling back to a value derived from
     * shareUrl.
     */
    protected String shortUrl = null;
    protected String pageType = null;
    protected ArticleType articleType = null;
    protected ArrayList<String> thumbnailUrls;
    public String shareTitle;
    protected String content;
    public String shareSummary;

    public BaseShareUtil() {
    }

    /**
     * type must not be null, because its toString() becomes pageType. The context's application
     * context is also written to the static AppContext.context, so every new instance overwrites
     * that shared value.
     */
    public BaseShareUtil(Context context, IWXAPI shareBean, IYXAPI shareCallback, QqAuth shareHelper,
            ShareMessageHandler handler, String shareUrl, String title, String content, ArrayList<String> thumnailUrls,
            String shortUrl, StatisticPageType type, ArticleType articleType) {
        this.context = context;
        this.content = content;
        this.shareUrl = shareUrl;
        this.title = title;
        this.thumbnailUrls = thumnailUrls;
        this.shareBean = shareBean;
        this.shareCallback = shareCallback;
        this.shareHelper = shareHelper;
        // An empty or null shortUrl falls back to StringUtil2.getMediaId(shareUrl), so a caller
        // without a short link still gets one derived from the full URL.
        if (!TextUtils.isEmpty(shortUrl)) {
            this.shortUrl = shortUrl;
        } else {
            this.shortUrl = StringUtil2.getMediaId(this.shareUrl);
        }
        AppContext.context = context.getApplicationContext();
        this.pageType = type.toString();
        this.articleType = articleType;
        this.handler = handler;
        manager = ToastHelper.getInstance();
        this.api = ApiFactory.getApi(context, "YOUR_APP_ID", "YOUR_APP_SECRET");
    }

    /**
     * 预处理分享的数据
     * 
     * @return void
     */
    public abstract void prepareShare();

    /**
     * url为空时返回当前系统时间，否则返回url+当前系统时间
     * 
     * @param url
     * @return String
     */
    public static String appendTimestamp(String url) {
        // Appends the millisecond clock as text with no separator. A null url yields the clock
        // value alone, not the text null.
        return ((url == null) ? String.valueOf(System.currentTimeMillis()) : url + System.currentTimeMillis());
    }

    /**
     * Dispatches on point: 202 requests share credit and 301 requests comment credit. Each is sent
     * only when its stored flag is still false and the user is logged in; any other value does
     * nothing. The url is the only request parameter.
     */
    public final void addCredit(String url, int point) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("url", url);
        switch (point) {
        case 202:
            if (!PreferenceUtil.getBoolean(context, "shareScroeAddedKey", false)) {
                if (UserAccountPrefs.getInstance().isLoggedIn()) {
                    UserCreditManager.sendUserCredit(context, new ShareScoreCallback(this), params,
                            UserCreditManager.CreditType.addbyshareurl);
                }
            }
            break;
        case 301:
            if (!PreferenceUtil.getBoolean(context, "commentScroeAddedKey", false)) {
                if (UserAccountPrefs.getInstance().isLoggedIn()) {
                    UserCreditManager.sendUserCredit(context, new CommentScoreCallback(this), params,
                            UserCreditManager.CreditType.addByComment);
                }
            }
            break;
        default:
            break;
        }
    }

    public abstract void shareInternal(boolean isWx);

    /**
     * 构建缩略图自己定义的缩略图bytes数组
     * 
     * @param thumbnailUrls
     *            缩略图地址列表
     * @return byte[]
     */
    public final byte[] buildThumbnailBytes(ArrayList<String> thumbnailUrls) {
        Bitmap bm = null;
        // Cached images are tried only while the network is connected and the list is non-empty.
        // Otherwise, or if nothing decodes, the bundled default icon is used.
        if (NetworkUtil.isConnected() && thumbnailUrls != null && thumbnailUrls.size() > 0) {
            try {
                for (String url : thumbnailUrls) {
                    // Only files already in the app's disk cache are read; nothing is downloaded
                    // here. The first url whose cached file decodes and crops to a non-null
                    // 120x120 bitmap wins, and a null result moves on to the next url.
                    String path = IfengNewsApp.getInstance().getHttpManager().getDiskCache().getFilePath(url);
                    if (!TextUtils.isEmpty(path)) {
                        bm = BitmapFactory.decodeFile(path);
                        bm = ThumbnailUtils.extractThumbnail(bm, 120, 120);
                        if (bm != null) {
                            break;
                        }
                    }

                }
            } catch (Exception e) {
                // Any exception ends the search early. The null check below then supplies the
                // default image if no bitmap was produced.
                AppLogger.logDebug("Other", "BaseShareUtil exception:" + e.getMessage());
            }
        }
        if (bm == null) {
            bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.home_icon_channel_default);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoded at full JPEG quality first; the size check below decides whether a smaller crop
        // is needed.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
        byte[] bytes = out.toByteArray();
        int length = bytes.length;

        // 超过32KB时缩小缩略图
        if (length > 32768) {
            bm = ThumbnailUtils.extractThumbnail(bm, 75, 75);
            out.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            bytes = out.toByteArray();
        }
        // The bitmap is released once its bytes have been copied into the array, and the returned
        // array does not depend on it.
        bm.recycle();
        try {
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 进行分享操作
     * 
     * @return void
     */
    public abstract void doShare();

    /**
     * Same gate as the 202 branch of addCredit, but the parameter map is built only when the
     * request will actually be sent.
     */
    public final void addShareCredit(String url) {
        if (!PreferenceUtil.getBoolean(context, "shareScroeAddedKey", false)) {
            if (UserAccountPrefs.getInstance().isLoggedIn()) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("url", url);
                UserCreditManager
                        .sendUserCredit(context, new ShareScoreCallback(this), params, UserCreditManager.CreditType.addbyshareurl);
            }
        }
    }

    /**
     * 微信分享
     * 
     * @return void
     */
    public abstract void shareWechat(boolean b) throws WXUninstallException;

    // 分享相关回调接口
    public abstract void onStart();

    public abstract void onCancel();

    public abstract void onError();

    /**
     * Does nothing when no handler was passed in; otherwise posts a message with a fixed what code
     * and no payload.
     */
    public final void notifyHandler() {
        if (handler != null) {
            Message message = handler.obtainMessage(2131165465);
            handler.sendMessage(message);
        }
    }

    /**
     * Re-reads the ToastHelper singleton into the public manager field, replacing whatever
     * instance it held.
     */
    protected final void refreshManager() {
        manager = ToastHelper.getInstance();
    }

}
