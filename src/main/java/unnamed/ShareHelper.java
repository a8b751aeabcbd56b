/*
 * Entry point for sharing one article. A constructor creates the WeChat, Yixin and QQ API objects
 * and a share utility bound to them. showShareDialog asks createDialog for the options dialog and
 * passes a ShareActionListener that routes taps back to this helper. The public share methods copy
 * optional title and summary overrides into the utility and call its target method, turning
 * failures into message ids sent to the optional handler. The base createDialog returns null, so
 * showShareDialog needs a subclass such as ExtendedShareHelper.
 */
package unnamed;

import com.tortemex.news2.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;

import com.tortemex.news2.exception.WXUninstallException;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.share.BaseShareUtil.ArticleType;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;

import java.util.ArrayList;

public class ShareHelper {
    protected BaseShareUtil shareUtil = null;
    protected WechatApi wxApi = null;
    protected YixinApi yxApi = null;
    protected QqAuth tencentApi = null;
    /**
     * May be null, in which case showMessage drops failure notices.
     */
    private ShareMessageHandler handler = null;

    public ShareHelper(Context context, ShareMessageHandler handler, String shareUrl, String title,
            String content, ArrayList<String> thumbnailUrls, String shortUrl, StatisticPageType pageType) {
        this.handler = handler;
        // These fields start null, so each creation branch runs on every construction.
        if (wxApi == null) {
            wxApi = WechatApiFactory.createApi(context, "YOUR_WECHAT_APP_ID");
        }
        if (yxApi == null) {
            yxApi = new YixinApi(context, "YOUR_YIXIN_APP_ID");
        }
        if (tencentApi == null) {
            tencentApi = new QqAuth("YOUR_QQ_APP_ID");
        }
        // Uses MultiShareUtil, whose article type is always other.
        shareUtil = new MultiShareUtil(context, wxApi, yxApi, tencentApi, handler, shareUrl, title, content, thumbnailUrls, shortUrl, pageType);
    }

    public ShareHelper(Context context, ShareMessageHandler handler, String shareUrl, String title,
            String content, ArrayList<String> thumbnailUrls, String shortUrl, StatisticPageType pageType, ArticleType articleType) {
        this.handler = handler;
        if (wxApi == null) {
            wxApi = WechatApiFactory.createApi(context, "YOUR_WECHAT_APP_ID");
            // Only this constructor calls wxApi.registerApp with the app id. It also builds MultiShareUtil2
            // with the article type.
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        if (yxApi == null) {
            yxApi = new YixinApi(context, "YOUR_YIXIN_APP_ID");
        }
        if (tencentApi == null) {
            tencentApi = new QqAuth("YOUR_QQ_APP_ID");
        }
        shareUtil = new MultiShareUtil2(context, wxApi, yxApi, tencentApi, handler, shareUrl, title, content, thumbnailUrls, shortUrl, pageType, articleType);
    }

    protected Dialog createDialog(Context context, ShareActionCallback callback) {
        return null;
    }

    /**
     * Sends a message whose what field is the given string resource id; the handler decides how to
     * show it.
     */
    private void showMessage(int msgId) {
        Message msg;
        if (handler != null) {
            msg = handler.obtainMessage(msgId);
            handler.sendMessage(msg);
        }
    }

    public final void showShareDialog(Context context) {
        // The dialog must be non-null here, which the base createDialog does not provide.
        Dialog dialog = createDialog(context, new ShareActionListener(this, context));
        dialog.show();
    }

    public final void show(Context context) {
        showShareDialog(context);
    }

    /**
     * Used for codes 9 and 10. An UnsupportedOperationException from shareInternal reports
     * share_failure, and any other exception reports share_ex_error.
     */
    protected final void shareWithErrorHandling(boolean contacts) {
        try {
            shareUtil.shareInternal(contacts);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
            showMessage(R.string.share_failure);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(R.string.share_ex_error);
        }
    }

    public final void shareWithParams(boolean contacts, String... params) {
        // A null array leaves the overrides unchanged, and an empty one clears both. With one
        // element, only the title is set and the summary is cleared.
        if (params != null) {
            shareUtil.shareTitle = params.length > 0 ? params[0] : null;
            shareUtil.shareSummary = params.length >= 2 ? params[1] : null;
        }
        try {
            // WXUninstallException is caught before Exception and maps to the not-installed
            // message; every other failure maps to share_fail.
            shareUtil.shareWechat(contacts);
        } catch (WXUninstallException e) {
            e.printStackTrace();
            showMessage(R.string.share_weixin_uninstalled);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(R.string.share_fail);
        }
    }

    /**
     * Weibo path with the same override rules as shareWithParams, but exceptions from doShare
     * reach the caller.
     */
    public final void share(String... params) {
        if (params != null) {
            shareUtil.shareTitle = params.length > 0 ? params[0] : null;
            shareUtil.shareSummary = params.length >= 2 ? params[1] : null;
        }
        shareUtil.doShare();
    }
}
