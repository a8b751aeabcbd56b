package android.widget.code;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.share.BaseShareUtil$ArticleType;
import com.tortemex.news2.util.StatisticUtil$StatisticPageType;
import com.tortemex.news2.util.StatisticUtil$TagId;

import unnamed.ApiUrls;
import unnamed.ExtendedShareHelper;
import unnamed.ShareMessageHandler;
import unnamed.SubscriptionManager;
import unnamed.UserAccountPrefs;
import unnamed.NetworkState;
import unnamed.AppLogger;
import unnamed.LoadPageRunnable;
import unnamed.JsFirstStringRunnable;
import unnamed.JsSecondStringRunnable;
import unnamed.JsCompleteCallRunnable;
import unnamed.JsCompleteCallbackRunnable;
import unnamed.OpenSubscriptionRunnable2;
import unnamed.JsRefreshRunnable;
import unnamed.JsOpenLinkRunnable;
import unnamed.JsVoteRunnable;
import unnamed.JsPageLoadRunnable;
import unnamed.JsShareLoginRunnable;
import unnamed.JsLoadFinishRunnable;
import unnamed.JsSurveyRunnable;
import unnamed.JsSearchRunnable;
import unnamed.JsUpdateVideoRunnable;
import unnamed.JsShowChoicesRunnable;
import unnamed.JsShareContentRunnable;
import unnamed.ContentLoader;
import unnamed.ListSetupTask;
import unnamed.ActivityCallTask;
import unnamed.ActivityInvokeTask;
import unnamed.CopyItem;

public class DetailCopyActivity$JsInterface
{
    public final DetailCopyActivity detailActivity;
    
    DetailCopyActivity$JsInterface(DetailCopyActivity detailactivity)
    {
        super();
        detailActivity=detailactivity;
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '.') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++)
                    sb.append('0');
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    @JavascriptInterface
    public void addSubscribe(final String callBackName) {
        boolean isSubscribe = false;
        // A missing uid is treated the same as being logged out.
        if(!UserAccountPrefs.getSharedInstance().isLoggedIn() || UserAccountPrefs.getSharedInstance().getString("uid") == null)
        {
            Intent intent = new Intent(detailActivity.mActivity, AccountLoginActivity.class);
            intent.putExtra("UserCenter", false);
            intent.putExtra("ifeng.page.attribute.ref", DetailCopyActivity.getPageRef(
                    detailActivity));
            detailActivity.overridePendingTransition(0x7f040008, 0x7f04000b);
            detailActivity.startActivityForResult(intent, 101);
            // The page is told right away that the action did not complete (0, false), while the
            // login screen is started for a result with code 101.
            if(DetailCopyActivity.getWebView(detailActivity) != null)
                DetailCopyActivity.getWebView(detailActivity).loadUrl((new 
                        StringBuilder("javascript:athene.complete('")).append(escapeJsString(callBackName)).append("',0,false)").toString());
        } else 
        {
            String cateId = DetailCopyActivity.getDetailData(detailActivity).getBody().getSubscribe()
                    .getCateid();
            isSubscribe = SubscriptionManager.isSubscribed(cateId);
            // The change flag is raised before the toggle, whichever way the toggle goes.
            DetailCopyActivity.markSubscribeChanged(detailActivity);
            if(isSubscribe) {
                SubscriptionManager.unsubscribe(cateId);
                isSubscribe = false;
            } else {
                SubscriptionManager.subscribe(cateId);
                isSubscribe = true;
            }
            // Reports the new state: true after subscribe, false after unsubscribe.
            detailActivity.runOnUiThread(new 
                    JsCompleteCallbackRunnable(this, callBackName, isSubscribe));
        }
    }

    @JavascriptInterface
    public int checkNetWorkState() {
        // Returns an int rather than a boolean: 1 when connected, 0 when offline. Offline also
        // shows the tip.
        if(!NetworkState.isConnected()) {
            detailActivity.tipManager.showMessage(0x7f0203bb, 0x7f07011e, 0x7f070121);
            return 0;
        }
        return 1;
    }

    @JavascriptInterface
    public void getHotComments(String articleid, String docId, String callback) {
        // Once comments are loaded, further calls do nothing. Otherwise setup runs on the main
        // looper one second later, using the comments URL from the detail data.
        if(!detailActivity.commentsLoaded) {
            String sme = DetailCopyActivity.getDetailData(detailActivity).getBody().getCommentsUrl();
            Handler subscribe = new Handler(detailActivity.getMainLooper());
            subscribe.postDelayed(new ListSetupTask(this, sme), 1000);
        }
    }

    @JavascriptInterface
    public void getSurveyData(String data) {
        detailActivity.runOnUiThread(new JsSurveyRunnable(this, data));
    }

    @JavascriptInterface
    public void getVoteData(String data) {
        detailActivity.runOnUiThread(new JsVoteRunnable(this, data));
    }

    @JavascriptInterface
    public void goToSearch(String baiduUrl) {
        detailActivity.runOnUiThread(new JsSearchRunnable(this, baiduUrl));
    }

    @JavascriptInterface
    public void goToSlide(String url) {
        // Nothing is posted once the activity is destroyed.
        if(!detailActivity.destroyed)
            detailActivity.runOnUiThread(new JsOpenLinkRunnable(this, url));
    }

    @JavascriptInterface
    public void goToSurvey(String url) {
        if(!detailActivity.destroyed)
            detailActivity.runOnUiThread(new JsRefreshRunnable(this, url));
    }

    @JavascriptInterface
    public void gotoSubscribe() {
        detailActivity.runOnUiThread(new OpenSubscriptionRunnable2(this));
    }

    @JavascriptInterface
    public void hideLoadingMask(String id) {
        detailActivity.runOnUiThread(new JsLoadFinishRunnable(this, id));
    }

    @JavascriptInterface
    public int is2g3gloadMode() {
        if(DetailCopyActivity.is2g3gMode())
            return 1;
        else
            return 0;
    }

    @JavascriptInterface
    public void isSubscribe(String url) {
        String cateId = DetailCopyActivity.getDetailData(detailActivity).getBody().getSubscribe().getCateid();
        boolean isSubscribe = SubscriptionManager.isSubscribed(cateId);
        detailActivity.runOnUiThread(new JsCompleteCallRunnable(this, url, 
                isSubscribe));
    }

    @JavascriptInterface
    public void jump(String pageId, String pagePosition, String pageName, String enterMode) {
        if(!detailActivity.destroyed)
            detailActivity.runOnUiThread(new ActivityCallTask(this, pageId, 
                    pagePosition, pageName, enterMode));
    }

    @JavascriptInterface
    public void loadAdv01(String left, String top) {
        detailActivity.runOnUiThread(new ActivityInvokeTask(this, left, 
                top));
    }

    @JavascriptInterface
    public void loadAdv02(String left, String top) {
        detailActivity.runOnUiThread(new JsFirstStringRunnable(this, left, 
                top));
    }

    @JavascriptInterface
    public void loadAdv2(String left, String top) {
        detailActivity.runOnUiThread(new JsSecondStringRunnable(this, left, 
                top));
    }

    @JavascriptInterface
    public void loadImage(String id, String url, String newslinks, String lazy) {
        DetailCopyActivity.getImageLoadQueue(detailActivity).add(new CopyItem(
                detailActivity, id, url, lazy));
    }

    @JavascriptInterface
    public void loadImageDirectly(String contentId, String url, String isMp4, String author) {
        detailActivity.runOnUiThread(new JsShareContentRunnable(this, 
                contentId, url, author));
    }

    @JavascriptInterface
    public void playVideo(String top, String left, String height, String url, String liveUrl, String mode, String withNetTip) {
        int videowidth = 0;
        int y = 0;
        int x = 0;
        int videoheight = 0;
        // If a parse throws, the values not yet assigned stay 0. For example, height "300.5" with
        // left "abc" gives videoheight 300 and x, y and videowidth 0. With widthPixels 1080 and
        // left "20.7", x is 20 and videowidth is 1040, an equal margin on each side.
        try {
            videoheight = (int)Float.parseFloat(height);
            x = (int)Float.parseFloat(left);
            y = (int)Float.parseFloat(top);
            videowidth = detailActivity.getResources().getDisplayMetrics().widthPixels - x * 2;
        }catch(Exception e) {
        }
        // When liveUrl is empty, the auto-play choice falls back to url.
        String autoPlayUrl = TextUtils.isEmpty(liveUrl) ? url : liveUrl;
        String videoUrl;
        // live streams always take the live url, other videos only when auto play is on over wifi
        if (!"liveStream".equals(mode)) {
            videoUrl = ApiUrls.videoAutoPlay && NetworkState.isWifi() ? autoPlayUrl : url;
        }
        else {
            videoUrl = liveUrl;
        }
        // Reached by a live stream with an empty liveUrl, or by any other video whose chosen URL
        // is empty.
        if (TextUtils.isEmpty(videoUrl)) {
            detailActivity.showTip("视频暂时不能播放哦");
        }
        else {
            detailActivity.runOnUiThread(new JsUpdateVideoRunnable(this, videoUrl, 
                    x, videoheight, videowidth, y));
        }
    }

    @JavascriptInterface
    public void popupLightbox(String[] pictureUrlList, int index) {
        if(!detailActivity.destroyed)
            detailActivity.runOnUiThread(new JsShowChoicesRunnable(this, pictureUrlList, index));
    }

    @JavascriptInterface
    public void reload(String DocumentId) {
        // With detail data present, the reload runs on the UI thread. Without it, reloadPage is
        // called directly on the calling thread.
        if(DetailCopyActivity.getDetailData(detailActivity) != null)
            detailActivity.runOnUiThread(new 
                    LoadPageRunnable(this));
        else
            DetailCopyActivity.reloadPage(detailActivity);
    }

    @JavascriptInterface
    public void shareDetail(int type) {
        ExtendedShareHelper mExtendedShareHelper1 = new ExtendedShareHelper(this.detailActivity, new ShareMessageHandler(detailActivity), this.detailActivity.getShareTitle(), 
                this.detailActivity.getShareContent(), this.detailActivity.getShareImage(), this.detailActivity.getShareUrl(), 
                DetailCopyActivity.getDetailData(detailActivity).getMeta().getDocumentId(), 
                StatisticUtil$StatisticPageType.article, BaseShareUtil$ArticleType.other);
        // getStringExtra gives null when the intent lacks this extra, so src may be null.
        String src = this.detailActivity.getIntent().getStringExtra("ifeng.page.attribute.src");
          // Types 1 and 2 differ only in the boolean passed to shareWithParams, and 3 uses plain
          // share. Any other value does nothing, even though the helper has already been built.
          switch (type) {
            case 1: {
                mExtendedShareHelper1.shareWithParams(true, new String[]{StatisticUtil$TagId.t13.toString(), src});
                break;
            }
            case 2: {
                mExtendedShareHelper1.shareWithParams(false, new String[]{StatisticUtil$TagId.t13.toString(), src});
                break;
            }
            case 3: {
                mExtendedShareHelper1.share(new String[] { StatisticUtil$TagId.t13.toString(), src });
                break;
            }
            default:
                break;
        }
    }

    @JavascriptInterface
    public void shareVoteData(String data) {
        detailActivity.runOnUiThread(new JsShareLoginRunnable(this, data));
    }

    @JavascriptInterface
    public void showCommentsView(String fly) {
    }

    @JavascriptInterface
    public void startDownload() {
        detailActivity.runOnUiThread(new 
                ContentLoader(this));
    }

    @JavascriptInterface
    public void submitVoteData(String resultCallback, String params, String apiVoteData) {
        // The flag is set before posting, so calls made while it stays true are dropped.
        if(!detailActivity.voteSubmitting) {
            DetailCopyActivity.setVoteSubmitting(detailActivity, true);
            detailActivity.runOnUiThread(new JsPageLoadRunnable(this, resultCallback, 
                    params, apiVoteData));
        }
    }

    @JavascriptInterface
    public void tipSupport() {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(detailActivity, "你已经支持过了", 0).show();
    }

    @JavascriptInterface
    public void webLog(String string) {
        AppLogger.logInfo("Sdebug", (new StringBuilder("Log from JsInterface: ")).append(string).toString());
    }
}
