package com.tortemex.news2.activity;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import unnamed.SubjectLoadTask;
import unnamed.SubjectTextRunnable;
import unnamed.SubjectStateRunnable;
import unnamed.SubjectActionRunnable;
import unnamed.SubjectPostRunnable;
import unnamed.SubjectBackRunnable;

/**
 * 话题页面的 JS 接口
 */
public class SubjectActivity$SubjectInterface {

    public final SubjectActivity activity;

    public SubjectActivity$SubjectInterface(SubjectActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 分发器
     */
    @JavascriptInterface
    public void dispatch(String currentUid, String currentMobile, String currentImgUrl, String artUrl, String artTitle) {

        activity.runOnUiThread(new SubjectLoadTask(activity, currentUid, currentMobile, artUrl, artTitle, currentImgUrl));
    }

    /**
     * 打开输入框
     */
    @JavascriptInterface
    public void openInputView(String argA, String argB, String argC, String replyTo, String replyId) {
        activity.replyArgA = argA;
        activity.replyArgB = argB;
        activity.replyArgC = argC;
        activity.replyTarget = replyTo;
        activity.replyTargetId = replyId;
        activity.runOnUiThread(new SubjectStateRunnable(this));
    }

    @JavascriptInterface
    public void sendFailCallback() {
        activity.runOnUiThread(new SubjectPostRunnable(this));
    }

    @JavascriptInterface
    public void showAlert(String alert, String label, String value) {
        Toast.makeText(activity, label, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void getBackValue(boolean isBack) {
        if (isBack) {
            activity.runOnUiThread(new SubjectBackRunnable(this));

        }

    }

    @JavascriptInterface
    public void showShareButton(String str) {
        activity.runOnUiThread(new SubjectTextRunnable(this, str));
    }

    @JavascriptInterface
    public void setToolBarType(int type) {
        activity.runOnUiThread(new SubjectActionRunnable(this, type));
    }

}
