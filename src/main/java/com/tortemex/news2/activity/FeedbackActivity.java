/*
 * Runs the feedback screen on top of SubjectActivity's WebView composer. It switches the toolbar
 * to feedback mode, caps photos, checks text length before submit, and adds a second input whose
 * text travels in the content Bundle under "userinfo". When a comment is sent, sendComment turns
 * the Bundle into a javascript: URL that calls the page's subject_callback, or
 * grounds.sendFailCallback when that function is missing. Submitting also starts a one-off network
 * diagnosis and schedules a log upload three minutes later unless the "dev_mode" preference is on.
 * Logging in while the screen is open reloads the feedback page with the new uid.
 */
package com.tortemex.news2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.statistics.PageStatistic.Builder;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;

import java.util.ArrayList;
import java.util.Timer;

import unnamed.AppConfig;
import unnamed.ClearHistoryTask;
import unnamed.UserAccountPrefs;
import unnamed.NetDiagnosisThread;
import unnamed.PreferenceUtil;
import unnamed.SendLogTask;
import unnamed.ToastHelper;
import unnamed.UrlUtil;
import android.webkit.JavascriptInterface;
import unnamed.FeedbackTypeTask;

/**
 * 意见反馈
 */
public class FeedbackActivity extends SubjectActivity {
    /**
     * Stands in for each newline of the comment text, because a raw line break inside the
     * single-quoted JS string built by sendComment would end that string.
     */
    private final String breakLineToken = "{breakLine}";
    private EditText feedbackInput;
    /**
     * Login state already acted on: taken from the account in initViews and set to true in
     * onResume once the page has been reloaded for a new login.
     */
    private boolean loggedIn = false;
    /**
     * Shared by every submit; each submit outside dev mode adds one more SendLogTask to this same
     * Timer.
     */
    private Timer timer = new Timer();

    @Override
    public void onResume() {
        // loggedIn is set once the reload is issued, so a login made on this screen reloads only
        // once.
        if (UserAccountPrefs.getSharedInstance().isLoggedIn() && !loggedIn) {
            loggedIn = true;
            String uid = UserAccountPrefs.getSharedInstance().getString("uid");
            // Only the WebView at currentIndex is reloaded.
            final WebView subView = mWebViewList.get(currentIndex);
            // FEEDBACK_URL takes the uid through String.format; the common parameters are appended
            // after '&' and the whole URL is passed to UrlUtil.build.
            String url = String.format(AppConfig.FEEDBACK_URL, uid);
            url = UrlUtil.build(url + "&" + UrlUtil.getCommonParams());
            subView.loadUrl(url);
            subView.postDelayed(new ClearHistoryTask(this,subView), 1000L);
        }
        super.onResume();
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // Type 4 is the feedback toolbar, handled by the overrides below rather than by
        // SubjectActivity.
        setToolbarState(4);
        feedbackInput = (EditText) findViewById(R.id.feedback_input);
        // Records whether the user was already logged in when the screen was built, so onResume
        // reloads only for a login that happens later.
        loggedIn = UserAccountPrefs.getSharedInstance().isLoggedIn();
    }

    @Override
    protected final void updateToolbar(int elementType) {
        // Type 4 shows the photo row, the feedback title and the photo hint, the same as
        // setToolbarState(4); other types go to the parent.
        if (elementType == 4) {
            mPhotoLy.setVisibility(View.VISIBLE);
            mToolbarTitle.setText("发表意见");
            mInput.setHint("可点击右下角相机图标上传图片");
        } else {
            super.updateToolbar(elementType);
        }
    }

    @Override
    protected final ViewGroup createContainer() {
        return (ViewGroup) getLayoutInflater().inflate(R.layout.activity_feedback, null);
    }

    @Override
    public final void addGroundsInterface(WebView subView) {
        // The bridge is exposed to page scripts as "grounds", the same name the script built in
        // sendComment calls sendFailCallback on.
        subView.addJavascriptInterface(new FeedbackActivity.FeedbackInterface(this), "grounds");
    }

    @Override
    protected final void resetComposer(boolean clearPhoto) {
        // The extra feedback field is cleared only when clearPhoto is false; the parent's reset
        // runs in both cases.
        if (!clearPhoto) {
            feedbackInput.setText("");
        }
        super.resetComposer(clearPhoto);
    }

    @Override
    protected final boolean checkImageCount() {
        boolean ret = true;
        // More than 8 photos is refused, so 8 is the most allowed: with 9 ids a toast shows and
        // false is returned. A null list passes.
        if (mPhotoIdList != null && mPhotoIdList.size() > 8) {
            Toast.makeText(this, "超过图片上传上线", Toast.LENGTH_SHORT).show();
            ret = false;
        }
        return ret;
    }

    @Override
    protected final boolean validateSubmit(int type) {
        boolean ret = false;
        // Type 2 uses the parent's check unchanged. Any other type is first checked by the parent
        // as type 5, then must carry a photo, a positive mSendCount or trimmed text of at least 10
        // characters.
        if (2 == type) {
            ret = super.validateSubmit(2);
        } else {
            if (super.validateSubmit(5)) {
                // Trimmed so surrounding spaces don't count: "  hello  " is 5 characters and, with
                // no photo and no prior send, is refused.
                String content = mInput.getText().toString().trim();
                // 没有图片且文字少于10个时提示
                if (mSendCount <= 0 && (mPhotoIdList == null || mPhotoIdList.size() <= 0)
                        && content.length() < 10) {
                    Activity activity = this.activity;
                    ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.toast_feedback_failed, R.string.toast_title_feedback_invalidate, R.string.toast_feedback_invalidate_hints);
                } else {
                    ret = true;
                }
            }
        }
        return ret;
    }

    @Override
    protected final void submit() {
        // The parent's submit runs first; the steps below only add network diagnosis and log
        // upload.
        super.submit();
        // Skipped when the "dev_mode" preference is true; it defaults to false, so without that
        // setting both steps run.
        if (!PreferenceUtil.getBoolean(activity, "dev_mode", false)) {
            NetDiagnosisThread.getInstance(activity);
            // The thread is started at most once: not again while it runs or after it has
            // finished.
            if(!NetDiagnosisThread.isFinished() && !NetDiagnosisThread.isRunning()){
                NetDiagnosisThread.getInstance(activity).start();
            }
            // 180000 ms is three minutes after submit; the task runs on the Timer's own thread.
            timer.schedule(new SendLogTask(this), 180000L);
        }
    }

    @Override
    protected final Bundle buildContentBundle() {
        Bundle bundle = super.buildContentBundle();
        // Read back in sendComment and passed as the seventh callback argument.
        bundle.putString("userinfo", feedbackInput.getText().toString().trim());
        return bundle;
    }

    @Override
    public final void sendComment(Bundle content) {
        // The Bundle must hold "content", because it is used directly. Newlines become the token
        // before escaping, so the token itself is never escaped.
        String input = escapeJs(content.getString("content").replace("\n", breakLineToken));
        String userinfo = escapeJs(content.getString("userinfo"));
        String[] urls = content.getStringArray("images");
        String uid = UserAccountPrefs.getSharedInstance().getString("uid");
        String username = escapeJs(UserAccountPrefs.getSharedInstance().getString("nickname"));
        String useravatar = UserAccountPrefs.getSharedInstance().getString("thumbnails");

        // Arguments to subject_callback, in order: uid, nickname twice, text, avatar, image list
        // as JSON, userinfo, then the four reply fields from the parent. The try block turns any
        // script error into a 'callback_error' console log.
        StringBuilder sb = new StringBuilder();
        sb.append("javascript: try { if(typeof subject_callback=='function')");
        sb.append(" { subject_callback('");
        sb.append(uid);
        sb.append("','");
        sb.append(username);
        sb.append("','");
        sb.append(username);
        sb.append("','");
        sb.append(input);
        sb.append("','");
        sb.append(useravatar);
        sb.append("','");
        sb.append(toJsonArray(urls));
        sb.append("','");
        sb.append(userinfo);
        sb.append("','");
        sb.append(replyArgB);
        sb.append("','");
        sb.append(replyArgC);
        sb.append("','");
        sb.append(replyTarget);
        sb.append("','");
        sb.append(replyTargetId);
        sb.append("');");
        sb.append(" } else { grounds.sendFailCallback(");
        sb.append(");}");
        sb.append("}catch(e){console.log('callback_error');}");

        // The script runs in the WebView at currentIndex, and only if the list and that view
        // exist.
        if (mWebViewList != null) {
            WebView subView = mWebViewList.get(currentIndex);
            if (subView != null) {
                subView.loadUrl(sb.toString());
            }
        }
        // Photo ids and other pending data are cleared even when no WebView received the script.
        mPhotoIdList = new ArrayList<String>();
        clearPendingData();
    }

    // 转义反斜杠和单引号，避免破坏拼接的js字符串
    private static String escapeJs(String value) {
        // Null stays null so missing Bundle values pass through. Backslashes are doubled before
        // quotes are escaped; in the other order, the backslash added before each quote would
        // itself be doubled, and it's would become it\\'s, ending the string early.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public final void setToolbarState(int type) {
        // Mirrors updateToolbar(4) but also sets up and shows the fragment toolbar.
        if (4 == type) {
            mFragmentToolbar.setupViews(type);
            mFragmentToolbar.setVisibility(View.VISIBLE);
            mPhotoLy.setVisibility(View.VISIBLE);
            mToolbarTitle.setText("发表意见");
            mInput.setHint("可点击右下角相机图标上传图片");
        } else {
            super.setToolbarState(type);
        }
    }

    @Override
    public void finish() {
        // Raises StatisticUtil's flag before the activity closes.
        StatisticUtil.finished = true;
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a page view with id fbk, type set and the ref passed in the intent extra.
        new PageStatistic.Builder()
                .addID(StatisticUtil.StatisticPageType.fbk.toString())
                .addRef(getIntent().getStringExtra("ifeng.page.attribute.ref"))
                .addType(StatisticUtil.StatisticPageType.set)
                .builder().runStatistics();
    }

    /**
     * Script bridge registered as "grounds". It keeps a typed reference to the activity so toolbar
     * changes can be posted to it.
     */
    public static class FeedbackInterface extends SubjectActivity.SubjectInterface
    {
      public final FeedbackActivity outer;

      public FeedbackInterface(FeedbackActivity activity)
      {
        super(activity);
        this.outer = activity;
      }

      @Override
      @JavascriptInterface
      public void setToolBarType(int elementType)
      {
        // Bridge methods are called on a WebView background thread, so the toolbar change is
        // posted to the UI thread through FeedbackTypeTask.
        this.outer.runOnUiThread(new FeedbackTypeTask(this, elementType));
      }
    }
}
