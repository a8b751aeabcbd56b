/*
 * Shares one article to several targets: an editor screen tagged "sina" or "tenqt", WeChat text or
 * web-page messages, the shareToQq and shareToQzone helpers on background threads, the api
 * beside/friends calls, and the system SMS composer. The constructors fill the inherited title,
 * content, URL, thumbnail, short-id and type fields that every share method reads. shareInternal,
 * shareWechat, onStart and onCancel rewrite title and content in place according to articleType.
 * The text a later call on the same instance sees therefore depends on which of those ran first.
 * Each share logs a statistics record shaped "id=<shortUrl>$type=<pageType>$share=<tag>".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tortemex.news2.R;
import com.tortemex.news2.exception.WXUninstallException;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.share.BaseShareUtil.ArticleType;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;
import com.tortemex.news2.wxapi.WXEntryActivity;
import com.tortemex.share.activity.EditShareActivity;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;

public final class MultiShareUtil2 extends BaseShareUtil {

    /**
     * Sets nothing itself; all state comes from the superclass's no-argument constructor.
     */
    public MultiShareUtil2() {
    }

    /**
     * Stores only the context, so the share fields stay as the superclass leaves them.
     */
    public MultiShareUtil2(Context context) {
        this.context = context;
    }

    public MultiShareUtil2(final Context context, final WechatApi wxapi,
                           final YixinApi yxapi, final QqAuth qqAuth,
                           final ShareMessageHandler messageHandler, String title,
                           String content, String shareUrl, ArrayList<String> thumbnailUrl,
                           String shortUrl, StatisticUtil.StatisticPageType pageType, BaseShareUtil.ArticleType articleType) {
        // Passes every argument unchanged to the matching superclass constructor.
        super(context, wxapi, yxapi, qqAuth, messageHandler, title, content, shareUrl, thumbnailUrl, shortUrl, pageType, articleType);
    }

    /**
     * This is the constructor shareToSinaOrForward uses to build its forwarding instance. Empty
     * title or summary values are skipped and leave whatever the superclass set. The type argument
     * must not be null, because its toString() is called.
     */
    public MultiShareUtil2(Context context, String url, String title, String summary,
                           ArrayList<String> pics, String shortUrl, StatisticUtil.StatisticPageType type, BaseShareUtil.ArticleType articleType) {
        this.context = context;
        // The WeChat client is created only when none exists yet, so a value set by the superclass
        // is kept.
        if (shareBean == null) {
            shareBean = WechatApiFactory.createApi(context, "YOUR_WECHAT_APP_ID");
        }
        // 标题
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        // 内容
        if (!TextUtils.isEmpty(summary)) {
            this.content = summary;
        }
        // url
        this.shareUrl = url;
        // 缩略图
        this.thumbnailUrls = pics;
        // Without a caller-supplied short id, one is derived from the share URL by
        // StringUtil2.getMediaId. That id becomes the "id=" part of every statistics record.
        if (!TextUtils.isEmpty(shortUrl)) {
            this.shortUrl = shortUrl;
        } else {
            this.shortUrl = StringUtil2.getMediaId(this.shareUrl);
        }
        // The format strings used throughout this class are read through this static application
        // context, not through the instance context.
        AppContext.context = context.getApplicationContext();
        // 页面
        this.pageType = type.toString();
        // 文章类型
        this.articleType = articleType;

        // Prepares manager, which shareToSinaOrForward needs for its no-network notice.
        refreshManager();

        // api is what shareInternal calls for its beside/friends sends.
        api = ApiFactory.getApi(context, "YOUR_APP_KEY", "YOUR_APP_SECRET");
    }

    /**
     * Both flags are checked independently, so passing true for both runs the "sina" path and then
     * the WeChat forward. With no connection neither runs; a network notice is shown instead, and
     * manager is created first when it is still null.
     */
    public final void shareToSinaOrForward(Context context, String title, boolean shareToSina, boolean shareToForward, String content, String shareUrl, ArrayList<String> thumbnails, String shortUrl) {
        if (NetworkState.isConnected()) {
            if (shareToSina) {
                // Example: title "A", content "B", URL "u" gives "A/B u " followed by the resource
                // note. Only param.title carries this combined text; param.text keeps the plain
                // content.
                String shareTitle = title + "/" + content + " " + shareUrl + " " + context.getResources().getString(R.string.zhibo_share_sina_pic_info);
                ShareContent param = new ShareContent();
                param.title = shareTitle;
                param.text = content;
                param.link = shareUrl;
                LoginTracker.trackShare(param);
                LoginTracker.trackShare("sina");
                Intent intent = new Intent();
                // The broadcast carries isFinish=false on the SHARE_ACTION action for any receiver
                // registered for it.
                intent.putExtra("isFinish", false);
                intent.setAction(ImageCache.SHARE_ACTION);
                context.sendBroadcast(intent);

                // The instance context is replaced by the caller's before the credit is added, and
                // later calls on this instance keep using it.
                this.context = context;
                addShareCredit(shareUrl);
            }
            if (shareToForward) {
                try {
                    String shareTitle = title + "/" + content;
                    // The new instance has ArticleType.other, which matches no branch in
                    // prepareArticleText, so the "title/content" text reaches WeChat unchanged.
                    // shareWechat(false) sends with scene 1. Any exception is printed and
                    // swallowed, including the one thrown when WeChat is missing or too old.
                    new MultiShareUtil2(context, shareUrl, shareTitle, content, thumbnails, shortUrl, StatisticUtil.StatisticPageType.article, BaseShareUtil.ArticleType.other).shareWechat(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (manager == null) {
            refreshManager();
            manager.show(R.drawable.notice_icon, R.string.push_service_running_notice_appname,
                    R.string.network_null);
        } else {
            manager.show(R.drawable.notice_icon, R.string.push_service_running_notice_appname,
                    R.string.network_null);
        }
    }

    /**
     * Rewrites the title and content fields for the current articleType. For the live-article and
     * splash types the old title moves into content. The live and comment types wrap the title in
     * a format string, and the comment types also wrap the content. Other types are left alone.
     * Example: pic_live_article with title "T" leaves content "T" and sets title to the pic format
     * applied to "T". Because the fields are overwritten, a second call on the same instance wraps
     * the already formatted title again.
     */
    private void prepareArticleText() {
        if (BaseShareUtil.ArticleType.pic_live_article.equals(articleType)) {
            content = title;
            title = String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
        } else if (BaseShareUtil.ArticleType.sport_live_article.equals(articleType)) {
            content = title;
            title = String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
        } else if (BaseShareUtil.ArticleType.piclive.equals(articleType)) {
            title = String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
        } else if (BaseShareUtil.ArticleType.sportlive.equals(articleType)) {
            title = String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
        } else if (BaseShareUtil.ArticleType.pic_live_comment.equals(articleType)) {
            title = String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
            content = String.format(AppContext.context.getString(R.string.zhibo_default_share_text_format), content);
        } else if (BaseShareUtil.ArticleType.sport_live_comment.equals(articleType)) {
            title = String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
            content = String.format(AppContext.context.getString(R.string.zhibo_default_share_text_format), content);
        } else if (BaseShareUtil.ArticleType.splash.equals(articleType)) {
            content = title;
            title = AppContext.context.getString(R.string.zhibo_share_splash_format);
        }
    }

    /**
     * Builds the share payload without touching the title or content fields. The payload holds
     * converted image URLs, a title chosen by type, the raw title as text and the link. It is
     * tracked under "sina", then EditShareActivity opens for a result. context must be an
     * Activity, or the cast fails.
     */
    @Override
    public final void doShare() {
        ShareContent param = new ShareContent();
        // 拼图片url
        ArrayList<String> iconUrls = new ArrayList<>();
        // A null or empty thumbnail list leaves iconUrls empty instead of null.
        if (thumbnailUrls != null && !thumbnailUrls.isEmpty()) {
            for (String url : thumbnailUrls) {
                iconUrls.add(StringUtil2.getUrlParam(url));
            }
        }
        if (BaseShareUtil.ArticleType.pic_live_article.equals(articleType)) {
            param.title = String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
        } else if (BaseShareUtil.ArticleType.sport_live_article.equals(articleType)) {
            param.title = String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
        } else if (BaseShareUtil.ArticleType.vote.equals(articleType)) {
            param.title = title + " " + content;
        } else if (BaseShareUtil.ArticleType.piclive.equals(articleType)) {
            if (!TextUtils.isEmpty(content)) {
                // Example: piclive with content "C" gives "C//" followed by the formatted title.
                // An empty content drops the "C//" prefix.
                param.title = content + "//" + String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
            } else {
                param.title = String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
            }
        } else if (BaseShareUtil.ArticleType.sportlive.equals(articleType)) {
            if (!TextUtils.isEmpty(content)) {
                param.title = content + "//" + String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
            } else {
                param.title = String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
            }
        } else if (BaseShareUtil.ArticleType.pic_live_comment.equals(articleType)) {
            // Comment types put the formatted content first, then "//", then the formatted title.
            param.title = String.format(AppContext.context.getString(R.string.zhibo_default_share_text_format), content) + "//" + String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
        } else if (BaseShareUtil.ArticleType.sport_live_comment.equals(articleType)) {
            param.title = String.format(AppContext.context.getString(R.string.zhibo_default_share_text_format), content) + "//" + String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
        } else if (BaseShareUtil.ArticleType.splash.equals(articleType)) {
            param.title = String.format(AppContext.context.getString(R.string.zhibo_http_share_text_format), title);
        } else {
            param.title = title;
        }
        // The text is always the raw title, whatever param.title was chosen above.
        param.text = title;
        param.link = shareUrl;
        param.imageUrls = iconUrls;
        LoginTracker.trackShare(param);
        LoginTracker.trackShare("sina");
        Intent intent = new Intent(context, EditShareActivity.class);
        ((Activity) context).startActivityForResult(intent, 102);
        StringBuilder sb = new StringBuilder();
        sb.append("id=").append(shortUrl);
        sb.append("$type=").append(pageType);
        sb.append("$share=swb");
        // shareTitle and shareSummary are inherited fields separate from title and content. Each
        // is appended only when non-empty.
        if (!TextUtils.isEmpty(shareTitle))
            sb.append("$tag=").append(shareTitle);
        if (!TextUtils.isEmpty(shareSummary))
            sb.append("$src=").append(shareSummary);
        StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.ts, sb.toString());
    }

    /**
     * Does nothing when context is null. Otherwise it rewrites title and content through
     * prepareArticleText and picks a thumbnail. installed selects shareToBeside with the "ft"
     * record, or shareToFriends with the "ftf" record.
     */
    @Override
    public final void shareInternal(boolean installed) {
        if (this.context != null) {
            prepareArticleText();
            String url = null;
            if (thumbnailUrls != null) {
                int l = thumbnailUrls.size();
                // Stops at the first non-empty entry: ["", "a", "b"] yields "a". If every entry is
                // empty, url is left holding the last entry. A null list leaves it null.
                for (int i = 0; i < l; i++) {
                    url = thumbnailUrls.get(i);
                    if (!TextUtils.isEmpty(url))
                        break;
                }
            }
            // The credit with code 202 is added before either send, whatever the send's outcome.
            addCredit(shareUrl, 202);
            if (installed) {
                api.shareToBeside(context, this.title, context.getString(R.string.zhibo_share_sina_pic_info), this.content, url, shareUrl);
                StringBuilder sb = new StringBuilder();
                sb.append("id=").append(this.shortUrl);
                sb.append("$type=").append(this.pageType);
                sb.append("$share=ft");
                StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.ts, sb.toString());
            } else {
                api.shareToFriends(context, this.title, context.getString(R.string.zhibo_share_sina_pic_info), this.content, url, shareUrl);
                StringBuilder sb = new StringBuilder();
                sb.append("id=").append(this.shortUrl);
                sb.append("$type=").append(this.pageType);
                sb.append("$share=ftf");
                StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.ts, sb.toString());
            }
        }
    }

    @Override
    public final void prepareShare() {
        ShareContent param = new ShareContent();
        // 拼图片url
        ArrayList<String> iconUrls = new ArrayList<>();
        if (thumbnailUrls != null && !thumbnailUrls.isEmpty()) {
            for (String url : thumbnailUrls) {
                iconUrls.add(StringUtil2.getUrlParam(url));
            }
        }
        if (BaseShareUtil.ArticleType.pic_live_article.equals(articleType)) {
            param.title = String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
        } else if (BaseShareUtil.ArticleType.sport_live_article.equals(articleType)) {
            param.title = String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
        } else if (BaseShareUtil.ArticleType.vote.equals(articleType)) {
            param.title = title + " " + content;
        } else if (BaseShareUtil.ArticleType.piclive.equals(articleType)) {
            if (!TextUtils.isEmpty(content)) {
                param.title = content + "//" + String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
            } else {
                param.title = String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
            }
        } else if (BaseShareUtil.ArticleType.sportlive.equals(articleType)) {
            if (!TextUtils.isEmpty(content)) {
                param.title = content + "//" + String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
            } else {
                param.title = String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
            }
        } else if (BaseShareUtil.ArticleType.pic_live_comment.equals(articleType)) {
            param.title = String.format(AppContext.context.getString(R.string.zhibo_default_share_text_format), content) + "//" + String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
        } else if (BaseShareUtil.ArticleType.sport_live_comment.equals(articleType)) {
            param.title = String.format(AppContext.context.getString(R.string.zhibo_default_share_text_format), content) + "//" + String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
        } else if (BaseShareUtil.ArticleType.splash.equals(articleType)) {
            param.title = String.format(AppContext.context.getString(R.string.zhibo_http_share_text_format), title);
        } else {
            param.title = title;
        }
        param.text = title;
        param.link = shareUrl;
        param.imageUrls = iconUrls;
        LoginTracker.trackShare(param);
        LoginTracker.trackShare("tenqt");
        Intent intent = new Intent(context, EditShareActivity.class);
        ((Activity) context).startActivityForResult(intent, 102);
        StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.ts, "id=" + shortUrl + "$type=" +pageType+ "$share=twb");
    }

    @Override
    public final void shareWechat(boolean shareToTimeLine) throws WXUninstallException {
        // The check runs before prepareArticleText, so a thrown WXUninstallException leaves title
        // and content unchanged. The supported API value is compared against a fixed minimum.
        if (!shareBean.isInstalled()
                || shareBean.getSupportApi() < 553779201) {
            throw new WXUninstallException();
        }
        prepareArticleText();
        // Without a share URL a plain text message of the content is sent. With no content either,
        // the method returns without sending, logging or crediting.
        if (TextUtils.isEmpty(shareUrl)) {
            if(content == null || content.length()==0){
                return;
            }
            WXTextObject textObj = new WXTextObject();
            textObj.text = content;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = content;
            SendMessageRequest req = new SendMessageRequest();
            // The transaction tag starts from "text" here and "webpage" below and passes through
            // appendTimestamp.
            req.transaction = appendTimestamp("text");
            req.message = msg;
            // shareToTimeLine false maps to scene 1 and true maps to scene 0.
            req.scene = !shareToTimeLine ? 1 : 0;
            // 调用api接口发送数据到微信
            boolean success = shareBean.sendRequest(req);
            // In the text branch the credit is added only when sendRequest reports success.
            if(success) {
                addShareCredit(shareUrl);
            }

        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = content;
            // The thumbnail bytes come from the whole thumbnail list through buildThumbnailBytes.
            byte[] thumbData = buildThumbnailBytes(thumbnailUrls);
            msg.thumbData = thumbData;

            SendMessageRequest req = new SendMessageRequest();

            req.transaction = appendTimestamp("webpage");
            req.message = msg;
            req.scene = !shareToTimeLine ? 1 : 0;
            // The record is written before the request is sent: "wxgf" for the timeline, "wxcf"
            // otherwise. Tag and src are appended only when non-empty.
            if (shareToTimeLine) {
                StringBuilder sb = new StringBuilder();
                sb.append("id=").append(this.shortUrl);
                sb.append("$type=").append(this.pageType);
                sb.append("$share=wxgf");
                if (!TextUtils.isEmpty(this.shareTitle))
                    sb.append("$tag=").append(this.shareTitle);
                if (!TextUtils.isEmpty(this.shareSummary))
                    sb.append("$src=").append(this.shareSummary);
                StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.ts, sb.toString());

            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("id=").append(this.shortUrl);
                sb.append("$type=").append(this.pageType);
                sb.append("$share=wxcf");
                if (!TextUtils.isEmpty(this.shareTitle))
                    sb.append("$tag=").append(this.shareTitle);
                if (!TextUtils.isEmpty(this.shareSummary))
                    sb.append("$src=").append(this.shareSummary);

                StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.ts, sb.toString());

            }
            // 调用api接口发送数据到微信
            shareBean.sendRequest(req);
            // The static shareContext and the "shareUrl" preference are set only on the web-page
            // path. The preference is written asynchronously by apply().
            WXEntryActivity.shareContext = this.context;
            PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("shareUrl", shareUrl).apply();
        }
    }


    @Override
    public final void onStart() {
        Bundle params = new Bundle();
        if	(thumbnailUrls != null && !thumbnailUrls.isEmpty()) {
            // The original thumbnail URLs go in unconverted as a list. With none, a one-item list
            // holding a fixed default image is used.
            params.putStringArrayList("imageUrl", thumbnailUrls);
        } else {
            ArrayList<String> images = new ArrayList<>();
            images.add("http://img.news.example/a/2014/0611/defaultNewIcon.png");
            params.putStringArrayList("imageUrl", images);
        }
        if (BaseShareUtil.ArticleType.vote.equals(articleType)) {
            // Vote joins with no separator: "A" and "B" give "AB", unlike the space doShare
            // inserts.
            title = title + content;
        } else if (BaseShareUtil.ArticleType.pic_live_article.equals(articleType)) {
            content = title;
            title = AppContext.context.getString(R.string.zhibo_share_article_format);
        } else if (BaseShareUtil.ArticleType.sport_live_article.equals(articleType)) {
            content = title;
            title = AppContext.context.getString(R.string.zhibo_share_sport_live_article_format);
        } else if (BaseShareUtil.ArticleType.piclive.equals(articleType)) {
            title = AppContext.context.getString(R.string.zhibo_share_article_format);
        } else if (BaseShareUtil.ArticleType.sportlive.equals(articleType)) {
            title = AppContext.context.getString(R.string.zhibo_share_sport_live_article_format);
        } else if (BaseShareUtil.ArticleType.pic_live_comment.equals(articleType)) {
            title = String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
            content = String.format(AppContext.context.getString(R.string.zhibo_default_share_text_format), content);
        } else if (BaseShareUtil.ArticleType.sport_live_comment.equals(articleType)) {
            title = String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
            content = String.format(AppContext.context.getString(R.string.zhibo_default_share_text_format), content);
        } else if (BaseShareUtil.ArticleType.splash.equals(articleType)) {
            content = title;
            title = AppContext.context.getString(R.string.zhibo_share_splash_format);
            // Splash shares get a fixed default target URL when shareUrl is empty. That value is
            // also kept in the field.
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = "http://m.news.example";
            }
        }
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", shareUrl);
        params.putString("appName", AppContext.context.getString(R.string.share_inform));
        // The thread reads this instance and the bundle from another thread after this method
        // returns.
        Thread thread = new QzoneShareThread2(this, params);
        thread.start();
        StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.ts, "id=" + shortUrl + "$type=" +pageType+ "$share=qzone");
    }

    @Override
    public final void onCancel() {
        Bundle params = new Bundle();
        if (BaseShareUtil.ArticleType.vote.equals(articleType)) {
            title = title + content;
        } else if (BaseShareUtil.ArticleType.pic_live_article.equals(articleType)) {
            content = title;
            title = AppContext.context.getString(R.string.zhibo_share_article_format);
        } else if (BaseShareUtil.ArticleType.sport_live_article.equals(articleType)) {
            content = title;
            title = AppContext.context.getString(R.string.zhibo_share_sport_live_article_format);
        } else if (BaseShareUtil.ArticleType.piclive.equals(articleType)) {
            title = AppContext.context.getString(R.string.zhibo_share_article_format);
        } else if (BaseShareUtil.ArticleType.sportlive.equals(articleType)) {
            title = AppContext.context.getString(R.string.zhibo_share_sport_live_article_format);
        } else if (BaseShareUtil.ArticleType.pic_live_comment.equals(articleType)) {
            title = String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
            content = String.format(AppContext.context.getString(R.string.zhibo_default_share_text_format), content);
        } else if (BaseShareUtil.ArticleType.sport_live_comment.equals(articleType)) {
            title = String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
            content = String.format(AppContext.context.getString(R.string.zhibo_default_share_text_format), content);
        } else if (BaseShareUtil.ArticleType.splash.equals(articleType)) {
            content = title;
            title = AppContext.context.getString(R.string.zhibo_share_splash_format);
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = "http://m.news.example";
            }
        }
        if (thumbnailUrls != null && !thumbnailUrls.isEmpty()) {
            ArrayList<String> iconUrls = new ArrayList<>();
            for (String url : thumbnailUrls) {
                iconUrls.add(StringUtil2.getUrlParam(url));
            }
            // Every thumbnail is converted through getUrlParam, but only the first result goes
            // into the bundle.
            params.putString("imageUrl", iconUrls.get(0));
        } else {
            params.putString("imageUrl", "http://img.news.example/a/2014/0611/defaultNewIcon.png");
        }
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("targetUrl", shareUrl);
        params.putString("summary", content);
        params.putString("appName", AppContext.context.getString(R.string.share_inform));
        params.putInt("cflag", 2);
        Thread thread = new QqShareThread2(this, params);
        thread.start();
        StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.ts, "id=" + shortUrl + "$type=" +pageType+ "$share=qq");
    }

    @Override
    public final void onError() {
        String body;
        if (BaseShareUtil.ArticleType.vote.equals(articleType)) {
            body = title + content;
        } else if (BaseShareUtil.ArticleType.pic_live_article.equals(articleType)) {
            body = String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
        } else if (BaseShareUtil.ArticleType.sport_live_article.equals(articleType)) {
            body = String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
        } else if (BaseShareUtil.ArticleType.piclive.equals(articleType)) {
            if (!TextUtils.isEmpty(content)) {
                body = content + "//" + String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
            } else {
                body = String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
            }
        } else if (BaseShareUtil.ArticleType.sportlive.equals(articleType)) {
            if (!TextUtils.isEmpty(content)) {
                body = content + "//" + String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
            } else {
                body = String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
            }
        } else if (BaseShareUtil.ArticleType.pic_live_comment.equals(articleType)) {
            body = String.format(AppContext.context.getString(R.string.zhibo_default_share_text_format), content) + "//" + String.format(AppContext.context.getString(R.string.zhibo_pic_default_share_text_format), title);
        } else if (BaseShareUtil.ArticleType.sport_live_comment.equals(articleType)) {
            body = String.format(AppContext.context.getString(R.string.zhibo_default_share_text_format), content) + "//" + String.format(AppContext.context.getString(R.string.zhibo_sport_default_share_text_format), title);
        } else if(!TextUtils.isEmpty(title)) {
            body = title;
        } else {
            body = content;
        }
        body += " " + shareUrl + AppContext.context.getString(R.string.share_sms);
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        intent1.putExtra("sms_body", body);
        // This MIME type with ACTION_VIEW targets the platform SMS composer, which reads the
        // sms_body extra.
        intent1.setType("vnd.android-dir/mms-sms");
        context.startActivity(intent1);
        addShareCredit(shareUrl);
        StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.ts, "id=" + shortUrl + "$type="+pageType +"$share=sms");
    }

}
