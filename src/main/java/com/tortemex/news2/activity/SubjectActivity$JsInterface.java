package com.tortemex.news2.activity;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.advertise.BaseWebActivity$BaseAbstractJsInterface;

import unnamed.SubjectLoadTask;
import unnamed.JsCommentRunnable;
import unnamed.ImageRequest;

/**
 * 页面 JS 接口
 */
public class SubjectActivity$JsInterface extends BaseWebActivity$BaseAbstractJsInterface {
    public final SubjectActivity activity;

    public SubjectActivity$JsInterface(SubjectActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @JavascriptInterface
    public void finishActivity() {
        activity.finish();
        activity.overridePendingTransition(2130968583, 2130968588);
    }

    /**
     * 分发器
     */
    @Override
    @JavascriptInterface
    public void dispatch(String currentUid, String currentMobile, String currentImgUrl, String artUrl, String artTitle) {
        activity.runOnUiThread(new SubjectLoadTask(activity, currentUid, currentMobile, artUrl, artTitle, currentImgUrl));
    }

    /**
     * 分享
     */
    @JavascriptInterface
    private void newShare(String shareUrl, String desc, String title, String thumbnails) {
        if (activity.shareBean != null) {
            activity.shareBean.setContent(desc);
            activity.shareBean.setShareUrl(shareUrl);
            activity.shareBean.setTitle(title);
            activity.shareArticle(activity.shareBean.getShareUrl(), activity.shareBean.getTitle(), activity.shareBean.getContent(),
                    activity.shareBean.getThumbnail(), activity.shareBean.getThumbnail());

        } else {
            activity.pageUrl = shareUrl;
            activity.pageTitle = title;
            activity.pageContent = desc;
            activity.pageSubtitle = thumbnails;
            activity.shareArticle(activity.pageUrl, activity.pageTitle, activity.pageContent, activity.pageSubtitle, null);
        }

    }

    /**
     * 回复
     */
    @Override
    @JavascriptInterface
    public void redirect2Comments(String shareuUrl, String title, String desc, String thumnail, String print) {
        activity.runOnUiThread(new JsCommentRunnable(this, shareuUrl, title, print, thumnail, desc));

    }

    @JavascriptInterface
    public void setThumbal(String thumbUrl) {
        // 添加到下载队列
        if (TextUtils.isEmpty(thumbUrl) || "undefined".equals(thumbUrl)) {
            thumbUrl = "http://images.example/a/2014/0611/defaultNewIcon.png";
        }
        IfengNewsApp.getFileCache().addRequest(new ImageRequest(thumbUrl, null, String.class, 258));

    }


    @JavascriptInterface
    public void setValues(String shareurl, String desc, String title, String thumnail, String headTitle) {

        String link = activity.pageUrl;
        String shareThumb = "http://images.example/a/2014/0611/defaultNewIcon.png";
        if (TextUtils.isEmpty(title) || "undefined".equals(title)) {
            title = TextUtils.isEmpty(headTitle) ? "晨光资讯" : headTitle;
        }
        if (TextUtils.isEmpty(desc) || "undefined".equals(desc)) {
            desc = "-来自晨光资讯";
        }

        if (!(TextUtils.isEmpty(shareurl) || "undefined".equals(shareurl))) {
            link = shareurl;
        }
        if (!(TextUtils.isEmpty(thumnail) || "undefined".equals(thumnail))) {
            shareThumb = thumnail;
        }
        newShare(link, desc, title, shareThumb);

    }

}
