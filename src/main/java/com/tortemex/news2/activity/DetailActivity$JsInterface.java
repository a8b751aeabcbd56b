package com.tortemex.news2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tortemex.news2.share.BaseShareUtil$ArticleType;
import com.tortemex.news2.util.StatisticUtil$StatisticPageType;
import com.tortemex.news2.util.StatisticUtil$TagId;

import unnamed.ApiUrls;
import unnamed.LoadViewRunnable;
import unnamed.JsValueRunnable;
import unnamed.JsTitleRunnable;
import unnamed.AtheneCompleteRunnable;
import unnamed.AtheneCompleteRetryRunnable;
import unnamed.OpenSubscriptionRunnable;
import unnamed.ScriptCallRunnable;
import unnamed.ApplyStringRunnable;
import unnamed.VoteRunnable;
import unnamed.ShareTripleRunnable;
import unnamed.ShareOrLoginRunnable;
import unnamed.LoadFinishRunnable;
import unnamed.SurveyRunnable;
import unnamed.SearchKeywordRunnable;
import unnamed.VideoUpdateRunnable;
import unnamed.ListDialogRunnable;
import unnamed.TripleArgRunnable;
import unnamed.CachedBlockLoader;
import unnamed.ContentLoadTask;
import unnamed.JsInvokeTask;
import unnamed.JsShowTask;
import unnamed.DetailParams;
import unnamed.ExtendedShareHelper;
import unnamed.ShareMessageHandler;
import unnamed.SubscriptionManager;
import unnamed.UserAccountPrefs;
import unnamed.NetworkState;
import unnamed.AppLogger;

//用于调用js方法，也用于js回调java 方法
public class DetailActivity$JsInterface
{
    public final DetailActivity this$0;

    DetailActivity$JsInterface(DetailActivity detailactivity)
    {
        this$0 = detailactivity;
    }

    private static String escapeJsString(String value)
    {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for(int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.')
                sb.append(c);
            else
                sb.append(String.format("\\u%04x", (int)c));
        }
        return sb.toString();
    }

    @JavascriptInterface
    public void addSubscribe(String callbackId)
    {
        // Sent back to the page as the new subscription state, so it stays false when the call
        // ends in an unsubscribe.
        boolean subscribed = false;
        Activity activity = this$0.activity;
        UserAccountPrefs.getSharedInstance();
        boolean hasAccount = false;
        // An account counts only when the user is logged in and a uid is stored.
        if(UserAccountPrefs.isLoggedIn())
        {
            Activity activity1 = this$0.activity;
            UserAccountPrefs.getSharedInstance();
            hasAccount = UserAccountPrefs.getString("uid") != null;
        }
        if(!hasAccount)
        {
            // Without an account, the login screen is opened for result 101 and the page's
            // callback is told 0 and false at once.
            Intent intent = new Intent(this$0.activity, AccountLoginActivity.class);
            intent.putExtra("UserCenter", false);
            intent.putExtra("ifeng.page.attribute.ref", DetailActivity.getPageRef(this$0));
            this$0.overridePendingTransition(2130968584, 2130968587);
            this$0.startActivityForResult(intent, 101);
            if(DetailActivity.getWebView(this$0) != null)
                DetailActivity.getWebView(this$0).loadUrl((new StringBuilder("javascript:athene.complete('")).append(escapeJsString(callbackId)).append("',").append(0).append(",").append(false).append(")").toString());
        }
        String cateId = DetailActivity.getDocUnit(this$0).getBody().getSubscribe().getCateid();
        // This toggles the state: an existing subscription to the document's category is removed,
        // otherwise one is added.
        boolean wasSubscribed = SubscriptionManager.isSubscribed(cateId);
        DetailActivity.refreshSubscribeState(this$0);
        if(wasSubscribed)
            SubscriptionManager.unsubscribe(cateId);
        else
        {
            SubscriptionManager.subscribe(cateId);
            subscribed = true;
        }
        this$0.runOnUiThread(new AtheneCompleteRetryRunnable(this, callbackId, subscribed));
    }

    @JavascriptInterface
    public void showCommentsView(String value)
    {
    }

    @JavascriptInterface
    public int checkNetWorkState()
    {
        // The page reads an int, so this returns 1 when connected and 0 otherwise. Being offline
        // also shows a toast.
        int state = 1;
        if(!NetworkState.isConnected())
        {
            this$0.appManager.showToast(2130838459, 2131165470, 2131165473);
            state = 0;
        }
        return state;
    }

    @JavascriptInterface
    public void reload(String value)
    {
        // A document already in memory is only re-rendered; without one it is fetched again.
        if(DetailActivity.getDocUnit(this$0) != null)
            this$0.runOnUiThread(new LoadViewRunnable(this));
        else
            DetailActivity.reloadDocument(this$0);
    }

    @JavascriptInterface
    public int is2g3gloadMode()
    {
        DetailActivity activity = this$0;
        // Returns 1 or 0 for the page rather than a boolean.
        return DetailActivity.isMobileLoadMode() ? 1 : 0;
    }

    @JavascriptInterface
    public void gotoSubscribe()
    {
        this$0.runOnUiThread(new OpenSubscriptionRunnable(this));
    }

    @JavascriptInterface
    public void isSubscribe(String callbackId)
    {
        // The state is read here, but the page is answered on the UI thread, where the WebView
        // must be called.
        String cateId = DetailActivity.getDocUnit(this$0).getBody().getSubscribe().getCateid();
        boolean isSubscribed = SubscriptionManager.isSubscribed(cateId);
        this$0.runOnUiThread(new AtheneCompleteRunnable(this, callbackId, isSubscribed));
    }

    @JavascriptInterface
    public void jump(String type, String url, String id, String extra)
    {
        // While jumps are locked the request is dropped, not queued. The lightbox, survey and
        // slide calls use the same guard.
        if(!this$0.isJumpLocked)
        {
            this$0.runOnUiThread(new JsInvokeTask(this, type, url, id, extra));
            return;
        } else
        {
            return;
        }
    }

    @JavascriptInterface
    public void loadAdv01(String advId, String callbackId)
    {
        this$0.runOnUiThread(new JsShowTask(this, advId, callbackId));
    }

    @JavascriptInterface
    public void loadAdv02(String advId, String callbackId)
    {
        this$0.runOnUiThread(new JsValueRunnable(this, advId, callbackId));
    }

    @JavascriptInterface
    public void loadAdv2(String advId, String callbackId)
    {
        this$0.runOnUiThread(new JsTitleRunnable(this, advId, callbackId));
    }

    @JavascriptInterface
    public void loadImage(String url, String superImgUrl, String title, String pageId)
    {
        // This queues the image instead of posting it to the UI thread; loadImageDirectly posts
        // instead.
        DetailActivity.getImageLoadQueue(this$0).add(new DetailParams(this$0, url, superImgUrl, pageId));
    }

    @JavascriptInterface
    public void loadImageDirectly(String url, String superImgUrl, String title, String pageId)
    {
        this$0.runOnUiThread(new TripleArgRunnable(this, url, superImgUrl, pageId));
    }

    @JavascriptInterface
    public void playVideo(String topStr, String leftStr, String heightStr, String normalVideoUrl, String liveVideoUrl, String videoType, String thumb)
    {
        int width = 0;
        int top = 0;
        int left = 0;
        int height = 0;
        // Page coordinates may arrive as decimals and are truncated. They are parsed in the order
        // height, left, top, so the first value that fails leaves itself and every later one at 0,
        // and width stays 0. Width keeps the same left margin on both sides: a 1080 px screen with
        // left 20 gives 1040.
        try
        {
            height = (int)Float.parseFloat(heightStr);
            left = (int)Float.parseFloat(leftStr);
            top = (int)Float.parseFloat(topStr);
            DisplayMetrics dm = this$0.getResources().getDisplayMetrics();
            width = dm.widthPixels - left * 2;
        }
        catch(Exception exception) 
        {
            
        }
        //直播流地址为空时使用常规流地址
        String wifiUrl = TextUtils.isEmpty(liveVideoUrl) ? normalVideoUrl : liveVideoUrl;
        // A "liveStream" type always plays the live URL. Any other type plays the normal URL
        // unless the live-on-Wi-Fi switch is on and Wi-Fi is connected; then the live URL is
        // preferred when present.
        String playUrl;
        //视频类型
        if(!"liveStream".equals(videoType))
            //视频地址，是否使用wifi的直播视频流地址
            playUrl = ApiUrls.useLiveUrlOnWifi && NetworkState.isWifi() ? wifiUrl : normalVideoUrl;
        else
            playUrl = liveVideoUrl;
        // With no usable URL a message is shown instead of playback, and videoPlayTime is left
        // unchanged.
        if(TextUtils.isEmpty(playUrl))
        {
            this$0.showMessage("\u89C6\u9891\u6682\u65F6\u4E0D\u80FD\u64AD\u653E\u54E6");
        } else
        {
            this$0.runOnUiThread(new VideoUpdateRunnable(this, playUrl, left, height, width, top));
            this$0.videoPlayTime = System.currentTimeMillis();
        }
    }

    @JavascriptInterface
    public void popupLightbox(String[] imgUrls, int position)
    {
        if(!this$0.isJumpLocked)
        {
            this$0.runOnUiThread(new ListDialogRunnable(this, imgUrls, position));
            return;
        } else
        {
            return;
        }
    }

    @JavascriptInterface
    public void shareDetail(int shareType)
    {
        ExtendedShareHelper extendedshareHelper = new ExtendedShareHelper(this$0, new ShareMessageHandler(this$0), this$0.getShareUrl(), this$0.getShareTitle(), this$0.getShareContent(), this$0.getShareImage(), DetailActivity.getDocUnit(this$0).getMeta().getDocumentId(), StatisticUtil$StatisticPageType.article, BaseShareUtil$ArticleType.other);
        String recommendid = this$0.getIntent().getStringExtra("ifeng.page.attribute.src");
        // Types 1 and 2 call share with true and false, 3 uses the default share, and any other
        // value does nothing. All of them pass tag t13 and the src extra, which may be null.
        switch(shareType)
        {
        default:
            break;
        case 3: // '\003'
            extendedshareHelper.shareDefault(new String[] {
                StatisticUtil$TagId.t13.toString(), recommendid
            });
            break;
        case 1: // '\001'
            extendedshareHelper.share(true, new String[] {
                StatisticUtil$TagId.t13.toString(), recommendid
            });
            break;
        case 2: // '\002'
            extendedshareHelper.share(false, new String[] {
                StatisticUtil$TagId.t13.toString(), recommendid
            });
            break;
        }
        
    }

    @JavascriptInterface
    public void goToSearch(String keyWord)
    {
        this$0.runOnUiThread(new SearchKeywordRunnable(this, keyWord));
    }

    @JavascriptInterface
    public void shareVoteData(String voteShareData)
    {
        this$0.runOnUiThread(new ShareOrLoginRunnable(this, voteShareData));
    }

    @JavascriptInterface
    public void getVoteData(String vote)
    {
        this$0.runOnUiThread(new VoteRunnable(this, vote));
    }

    @JavascriptInterface
    public void submitVoteData(String vote, String voteResult, String voteSum)
    {
        // The flag is set before posting, so repeated calls send only one submission until the
        // flag is cleared.
        if(!this$0.isVoteSubmitting)
        {
            DetailActivity.setVoteSubmitting(this$0, true);
            this$0.runOnUiThread(new ShareTripleRunnable(this, vote, voteResult, voteSum));
            return;
        } else
        {
            return;
        }
    }

    @JavascriptInterface
    public void tipSupport()
    {
        Toast.makeText(this$0, "\u4F60\u5DF2\u7ECF\u652F\u6301\u8FC7\u4E86", 0).show();
    }

    @JavascriptInterface
    public void goToSurvey(String value)
    {
        if(!this$0.isJumpLocked)
        {
            this$0.runOnUiThread(new ScriptCallRunnable(this, value));
            return;
        } else
        {
            return;
        }
    }

    @JavascriptInterface
    public void goToSlide(String value)
    {
        if(!this$0.isJumpLocked)
        {
            this$0.runOnUiThread(new ApplyStringRunnable(this, value));
            return;
        } else
        {
            return;
        }
    }

    @JavascriptInterface
    public void getSurveyData(String survey)
    {
        this$0.runOnUiThread(new SurveyRunnable(this, survey));
    }

    @JavascriptInterface
    public void hideLoadingMask(String value)
    {
        this$0.runOnUiThread(new LoadFinishRunnable(this, value));
    }

    @JavascriptInterface
    public void webLog(String text)
    {
        AppLogger.logInfo("Sdebug", (new StringBuilder("Log from JsInterface: ")).append(text).toString());
    }

    @JavascriptInterface
    public void getHotComments(String commentsUrl, String counts, String joinCount)
    {
        // Skipped once hot comments are marked loaded. The URL comes from the loaded document
        // rather than the arguments, and loading starts 1000 ms later on the main looper.
        if(!this$0.isHotCommentsLoaded)
        {
            String url = DetailActivity.getDocUnit(this$0).getBody().getCommentsUrl();
            Handler handler = new Handler(this$0.getMainLooper());
            Runnable contentLoadTask = new ContentLoadTask(this, url);
            handler.postDelayed(contentLoadTask, 1000L);
        }
    }

    @JavascriptInterface
    public void startDownload()
    {
        this$0.runOnUiThread(new CachedBlockLoader(this));
    }
}
