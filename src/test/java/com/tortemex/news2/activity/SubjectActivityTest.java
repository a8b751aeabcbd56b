package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.Extension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ExtensionIntentLauncher;

/**
 * A subject page opened as a "subject" link opens it; its script's calls to the "ifeng" interface
 * (no script runs here, so the test makes them) share the page, open its comments, and open a
 * document link or a web link.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {

    @Test
    public void pageScriptSharesOpensCommentsAndFollowsLinks() throws Exception {
        Extension link = new Extension();
        link.setType("subject");
        link.setUrl("http://wap.news.example/subject?id=s1");
        link.setTitle("河边公园大家谈");
        Intent intent = ExtensionIntentLauncher.buildExtensionIntent(RuntimeEnvironment.getApplication(), link, 0, 0, null);
        SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
        WebView page = (WebView) subject.findViewById(R.id.main_webview);
        SubjectActivity.JsInterface script = (SubjectActivity.JsInterface) shadowOf(page).getJavascriptInterface("ifeng");

        script.setValues("http://wap.news.example/subject/s1", "公园怎么改", "河边公园", "undefined", "河边公园大家谈");
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.option_dialog_share_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) subject.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://wap.news.example/subject/s1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        script.redirect2Comments("http://wap.news.example/subject/s1", "河边公园", "公园怎么改", "", "subject_s1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(subject).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://wap.news.example/subject/s1", opened.getStringExtra("URL"));
        assertEquals("河边公园", opened.getStringExtra("title"));

        script.dispatch("doc", "http://api.news.example/ipadtestdoc?aid=98295722", "", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        opened = shadowOf(subject).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("extra.com.ifeng.news2.id").contains("98295722"));

        script.dispatch("web", "http://wap.news.example/park/map", "", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        WebView shown = subject.mWebViewList.get(subject.getCurrentIndex());
        assertTrue("the link opens in a new page of the subject", shown != page);
        assertEquals("http://wap.news.example/park/map", shadowOf(shown).getLastLoadedUrl());
    }
}
