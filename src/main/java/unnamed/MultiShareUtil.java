/*
 * Turns one article's URL, title, summary and thumbnails into the payload each share target
 * expects, then hands it off. The targets are an edit screen for two microblog platforms, a WeChat
 * request, QQ and Qzone threads, an SMS intent, and the api object's friend or nearby calls. Every
 * entry point rewrites the inherited title, content and thumbnailUrls fields in place, filling
 * title and content from string-resource templates. Because of this, a second call on one instance
 * starts from already-changed text. Each path records a statistic tagged with its target.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tortemex.news2.R;
import com.tortemex.news2.exception.WXUninstallException;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.share.BaseShareUtil.ArticleType;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;
import com.tortemex.share.activity.EditShareActivity;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.Iterator;

public final class MultiShareUtil extends BaseShareUtil {
    /**
     * Field initializers run after the superclass constructor, so this captures the title field as
     * it stands once that constructor has run. onStart may later shorten it.
     */
    private String originalTitle = title;

    public MultiShareUtil(Context context, WechatApi wxApi, YixinApi yxApi, QqAuth tencentApi, ShareMessageHandler handler,
            String shareUrl, String title, String content, ArrayList<String> thumbnailUrls, String shortUrl, StatisticPageType pageType) {
        // Title and content pass through StringUtil2.trimSafe before reaching the superclass, and
        // the article type is always other.
        super(context, wxApi, yxApi, tencentApi, handler, shareUrl, StringUtil2.trimSafe(title), StringUtil2.trimSafe(content),
                thumbnailUrls, shortUrl, pageType, ArticleType.other);
    }

    /**
     * Used by shareInternal and shareWechat. It cuts content to 40 characters, then puts that
     * summary into the title template and originalTitle into the content template. Afterwards,
     * title holds summary text and content holds title text.
     */
    private void applyTemplates() {
        this.trimSummary();
        this.title = String.format(AppContext.context.getString(R.string.share_wy_title), new Object[] { this.content });
        this.content = String.format(AppContext.context.getString(R.string.share_wy_content), new Object[] { this.originalTitle });
    }

    /**
     * Fits the summary so that URL, title and summary together stay within 121 characters.
     * Example: a 30-character URL and a 20-character title leave 71, so a 100-character summary
     * becomes its first 68 characters plus three dots. If fewer than 3 characters remain, the
     * summary is kept whole. title, content and shareUrl must be non-null.
     */
    private void buildContent() {
        this.sanitizeImageUrls();

        String view;
        String topic;
        String remaining;
        String summary;
        int listSize;
        int reserved;
        int maxContentChars;

        summary = shareUrl;
        view = title;
        topic = content;

        // substring from 0 to length returns the whole string, so both slices equal their sources.
        String summarySlice = view.substring(0, view.length());
        String topicSlice = topic.substring(0, topic.length());

        maxContentChars = 121 - summary.length() - summarySlice.length();
        listSize = topicSlice.length();
        if (maxContentChars >= 3 && listSize > maxContentChars - 3) {
            reserved = maxContentChars - 3;
            remaining = "...";
            topicSlice = topicSlice.substring(0, reserved) + remaining;
        }
        content = topicSlice;
        content = String.format(AppContext.context.getString(R.string.share_weibo_content), content, title);
    }

    /**
     * Replaces thumbnailUrls with a new list holding StringUtil2.getUrlParam of each entry, in
     * order. A null or empty list becomes an empty list, never null.
     */
    private void sanitizeImageUrls() {
        ArrayList<String> imageUrls;
        imageUrls = new ArrayList<String>();
        if (thumbnailUrls != null && !thumbnailUrls.isEmpty()) {
            Iterator<String> it = thumbnailUrls.iterator();
            while (it.hasNext()) {
                String keyword = (String) it.next();
                imageUrls.add(StringUtil2.getUrlParam(keyword));
            }
        }
        thumbnailUrls = imageUrls;
    }

    private void trimSummary() {
        content = StringUtil2.abbreviate(content, 40);
    }

    /**
     * Weibo path, reached through share(). It builds the text, stores it in LoginTracker under
     * platform sina and opens EditShareActivity for a result with request code 102. params.title
     * takes the built content and params.text takes the title. The context must be an Activity, or
     * the cast throws.
     */
    @Override
    public final void doShare() {
        this.buildContent();
        ShareContent params = new ShareContent();
        params.title = this.content;
        params.text = this.title;
        params.link = this.shareUrl;
        params.imageUrls = this.thumbnailUrls;
        // The intent below carries no extras, so these static LoginTracker values are the only
        // share data this method sets for the next screen.
        LoginTracker.setShareParams(params);
        LoginTracker.setPlatform("sina");

        Intent intent = new Intent(this.context, EditShareActivity.class);
        ((Activity) context).startActivityForResult(intent, 102);
        StatisticUtil.recordAction(StatisticRecordAction.ts, "id=" + this.shortUrl + "$type=" + this.pageType + "$share=swb");
    }

    /**
     * Codes 9 and 10, reached through shareWithErrorHandling. It applies the templates, picks an
     * image URL and calls shareToFriends when contacts is true, otherwise shareToBeside. A null
     * context returns before any field changes.
     */
    @Override
    public final void shareInternal(boolean contacts) {
        if (context == null) {
            return;
        }
        applyTemplates();

        String url = null;

        // Keeps the first non-empty thumbnail URL. If none is non-empty, url ends as the last
        // entry, and a null or empty list leaves it null. This path does not run sanitizeImageUrls
        // first.
        if (thumbnailUrls != null) {
            int size = thumbnailUrls.size();
            for (int i = 0; i < size; i++) {
                url = thumbnailUrls.get(i);
                if (!TextUtils.isEmpty(url)) {
                    break;
                }
            }
        }

        // Credit is added before the share call, so it stands even if that call throws.
        addCredit(shareUrl, 202);
        if (contacts) {
            this.api.shareToFriends(context, title, context.getString(R.string.app_share_description), content, url, shareUrl);
        } else {
            this.api.shareToBeside(context, title, context.getString(R.string.app_share_description), content, url, shareUrl);
        }
    }

    /**
     * Tencent-weibo path, code 3: the same steps as doShare, but with platform tenqt and statistic
     * tag twb.
     */
    @Override
    public final void prepareShare() {
        this.buildContent();
        ShareContent params = new ShareContent();
        params.title = this.content;
        params.text = this.title;
        params.link = this.shareUrl;
        params.imageUrls = this.thumbnailUrls;
        LoginTracker.setShareParams(params);
        LoginTracker.setPlatform("tenqt");

        Intent intent = new Intent(this.context, EditShareActivity.class);
        ((Activity) context).startActivityForResult(intent, 102);
        StatisticUtil.recordAction(StatisticRecordAction.ts, "id=" + this.shortUrl + "$type=" + this.pageType + "$share=twb");
    }

    /**
     * Codes 1 and 2, reached through shareWithParams. It throws WXUninstallException before
     * changing any field when WeChat is not installed or reports a support level below the
     * constant. Otherwise it sends a webpage message if shareUrl is non-empty, else a text message
     * if content is non-empty, else nothing. scene is 0 when contacts is true and 1 otherwise.
     * Credit is added only when sendRequest returns true.
     */
    @Override
    public final void shareWechat(boolean contacts) throws WXUninstallException {
        // WeChat must be installed and support the required API level
        if (!shareBean.isInstalled() || shareBean.getSupportApi() < 553779201) {
            throw new WXUninstallException();
        }

        applyTemplates();

        if (!TextUtils.isEmpty(shareUrl)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            // Build WXMediaMessage
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = content;
            msg.thumbData = buildThumbnailBytes(thumbnailUrls);
            // Build the send request
            SendMessageRequest req = new SendMessageRequest();
            req.transaction = appendTimestamp("webpage");
            req.message = msg;
            req.scene = contacts ? 0 : 1;
            // Log we begin sharing
            if (contacts) {
                // Only the webpage branch records a statistic; the text branch sends without one.
                StatisticUtil.recordAction(StatisticRecordAction.ts, "id=" + shortUrl + "$type=" + pageType + "$share=wxgf");
            } else {
                StatisticUtil.recordAction(StatisticRecordAction.ts, "id=" + shortUrl + "$type=" + pageType + "$share=wxcf");
            }
            // Send the request to WeChat
            if (shareBean.sendRequest(req)) {
                addShareCredit(shareUrl); // Plus credit
            }
        } else if (content != null && content.length() != 0) {
            // Build WXTextObject
            WXTextObject text = new WXTextObject();
            text.text = content;
            // Build WXMediaMessage
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = text;
            msg.description = content;
            // Build the send request
            SendMessageRequest req = new SendMessageRequest();
            req.transaction = appendTimestamp("text");
            req.message = msg;
            req.scene = contacts ? 0 : 1;
            // Send the request to WeChat
            if (shareBean.sendRequest(req)) {
                addShareCredit(shareUrl); // Plus credit
            }
        }
    }

    /**
     * Qzone path, code 4. The budget is 143 minus the URL length minus 7, then minus the summary
     * length, which is capped at 40, and minus 5 more before any title goes in. Example: a
     * 30-character URL gives 106, and a 50-character summary cut to 40 leaves 66, then 61, so a
     * longer originalTitle is cut to 61. A 100-character URL with a 40-character summary gives -4,
     * so the template without a title is used.
     */
    @Override
    public final void onStart() {
        sanitizeImageUrls();

        String summary = content;
        int targetLength = 143 - shareUrl.length() - 7;

        // Keep at most 40 characters of the summary
        if (summary.length() > 40) {
            content = summary.substring(0, 40);
            targetLength -= 40;
        } else {
            targetLength -= summary.length();
        }

        if (targetLength > 5) {
            targetLength -= 5;
            // Shorten the original title to fit the remaining space
            if (targetLength < originalTitle.length()) {
                // This shortens originalTitle for the rest of this instance's life, so later
                // templates see the cut title.
                originalTitle = originalTitle.substring(0, targetLength);
            }
            content = String.format(AppContext.context.getString(R.string.share_qzone_info), content, this.originalTitle, shareUrl);
        } else {
            content = String.format(AppContext.context.getString(R.string.share_qzone_info_default), content, shareUrl);
        }
        // Prepare parameter bundle
        Bundle params = new Bundle();

        // Empty getUrlParam results are dropped. If nothing is left, or the list was null or
        // empty, the default icon is the only image.
        ArrayList<String> urls = new ArrayList<String>();
        if (this.thumbnailUrls != null && !this.thumbnailUrls.isEmpty()) {
            for(String url:this.thumbnailUrls){
                String imgUrl = StringUtil2.getUrlParam(url);
                if (!TextUtils.isEmpty(imgUrl)) {
                    urls.add(imgUrl);
                }
            }
            if (urls.isEmpty()) {
                urls.add("http://images.example/a/2014/0611/defaultNewIcon.png");
            }
        } else {
            urls.add("http://images.example/a/2014/0611/defaultNewIcon.png");
        }
        params.putStringArrayList("imageUrl", urls);
        params.putInt("req_type", 1);
        params.putString("title", AppContext.context.getString(R.string.app_name));
        params.putString("summary", content);
        params.putString("targetUrl", shareUrl);

        // Start share thread
        new QzoneShareThread(this, params).start();

        StatisticUtil.recordAction(StatisticRecordAction.ts, "id=" + this.shortUrl + "$type=" + this.pageType + "$share=qzone");
    }

    /**
     * QQ path, code 5, run on a QqShareLauncher thread. It repeats applyTemplates' steps inline,
     * then bundles the first usable image URL, the templated title and content, the QQ app name
     * and cflag 2. It then starts QqShareThread.
     */
    @Override
    public final void onCancel() {
        sanitizeImageUrls();
        this.trimSummary();

        this.title = String.format(AppContext.context.getString(R.string.share_wy_title), new Object[] { this.content });
        this.content = String.format(AppContext.context.getString(R.string.share_wy_content), new Object[] { this.originalTitle });
        Bundle params = new Bundle();

        ArrayList<String> urls = new ArrayList<String>();
        if (this.thumbnailUrls != null && !this.thumbnailUrls.isEmpty()) {
            for(String url:this.thumbnailUrls){
                String imgUrl = StringUtil2.getUrlParam(url);
                if (!TextUtils.isEmpty(imgUrl)) {
                    urls.add(imgUrl);
                }
            }
            if (urls.isEmpty()) {
                urls.add("http://images.example/a/2014/0611/defaultNewIcon.png");
            }
            params.putString("imageUrl", urls.get(0));
        } else {
            params.putString("imageUrl", "http://images.example/a/2014/0611/defaultNewIcon.png");
        }

        params.putInt("req_type", 1);
        params.putString("title", this.title);
        params.putString("targetUrl", this.shareUrl);
        params.putString("summary", this.content);
        params.putString("appName", AppContext.context.getString(R.string.app_share_qq));
        params.putInt("cflag", 2);
        // Start share thread
        new QqShareThread(this, params).start();

        StatisticUtil.recordAction(StatisticRecordAction.ts, "id=" + this.shortUrl + "$type=" + this.pageType + "$share=qq");
    }

    /**
     * SMS path, code 6. It abbreviates content to 36 characters, formats it with the title and URL
     * into the SMS template and opens the messaging app with it as sms_body. Credit is added right
     * after startActivity, without waiting for a send.
     */
    @Override
    public final void onError() {
        content = StringUtil2.abbreviate(content, 36);
        content = String.format(AppContext.context.getString(R.string.share_sms_content), new Object[] { content, title, shareUrl });

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("sms_body", content);
        intent.setType("vnd.android-dir/mms-sms");
        context.startActivity(intent);

        addShareCredit(shareUrl);
        StatisticUtil.recordAction(StatisticRecordAction.ts, "id=" + shortUrl + "$type=" + pageType + "$share=sms");
    }
}
