package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tortemex.news2.R;

import java.io.File;
import java.net.URLDecoder;

import newsserver.NewsServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiUrls;
import unnamed.AppConfig;
import unnamed.GifUtil;
import unnamed.JsonBeanNetworkDispatcher;
import unnamed.Screens;

/**
 * What a reader does on an open article: the font size (from the page's bar and from the settings
 * screen), sharing its link, a tapped image in the lightbox (and saving it), night mode, a vote from the
 * page; and the lightboxes that show a picture by its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPageTest {

    private static final String IMAGE = "http://api.news.example/img/slide1-%d.jpg";

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData().inHostProperty();

    @Before
    public void pointAtServer() {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        JsonBeanNetworkDispatcher.clearFailureRecords();
    }

    @After
    public void dayMode() {
        AppConfig.nightMode = false;
    }

    @Test
    public void fontSizeFromBarAndSettingsReachesThePage() throws Exception {
        // with nothing chosen the page uses the size the settings screen shows as chosen
        DetailActivity detail = openArticle();
        assertTrue(page(detail).contains("<body class=\"big\">"));

        detail.findViewById(R.id.detail_font).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("javascript:setFontSize('small')", shadowOf(DetailActivity.getWebView(detail)).getLastLoadedUrl());
        assertTrue(page(openArticle()).contains("<body class=\"small\">"));

        Activity settings = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        settings.findViewById(R.id.font_mid_button).performClick();
        assertTrue(page(openArticle()).contains("<body class=\"mid\">"));
    }

    @Test
    public void shareCopiesTheArticleLink() throws Exception {
        DetailActivity detail = openArticle();
        page(detail);
        detail.findViewById(R.id.detail_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.getWindow().findViewById(R.id.option_dialog_share_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://wap.news.example/news.jsp?aid=98295722",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tappedImageOpensInTheLightboxAndSaves() throws Exception {
        DetailActivity detail = openArticle();
        page(detail);
        // the page's script reports a tap on its second image
        String[] images = { String.format(IMAGE, 1), String.format(IMAGE, 2), String.format(IMAGE, 3) };
        ((DetailActivity.JsInterface) shadowOf(DetailActivity.getWebView(detail)).getJavascriptInterface("ifeng"))
                .popupLightbox(images, 1);
        Screens.step(20);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailPopupLightbox.class.getName(), intent.getComponent().getClassName());
        DetailPopupLightbox lightbox = Robolectric.buildActivity(DetailPopupLightbox.class, intent).setup().get();
        assertEquals("2/3", ((TextView) lightbox.findViewById(R.id.textview_image_index)).getText().toString());

        File saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        for (int i = 0; i < 100 && !"图片已保存到相册".equals(toast()); i++) {
            lightbox.findViewById(R.id.imageview_favorite).performClick();
            Screens.step(20);
        }
        assertEquals("图片已保存到相册", toast());
        assertEquals(1, saved.list().length);
    }

    /** The live pages open a tapped picture by its URL: a still in PopupLightbox, a GIF in PopupLightboxWithGif. */
    @Test
    public void picturesOpenInTheirLightboxes() throws Exception {
        Intent still = new Intent(RuntimeEnvironment.getApplication(), PopupLightbox.class)
                .putExtra("imgUrl", String.format(IMAGE, 1));
        PopupLightbox lightbox = Robolectric.buildActivity(PopupLightbox.class, still).setup().get();
        Screens.waitUntil(100, 20, () -> PopupLightbox.getImageView(lightbox).getDrawable() != null);
        assertNotNull("the picture is shown", PopupLightbox.getImageView(lightbox).getDrawable());

        Intent gif = new Intent(RuntimeEnvironment.getApplication(), PopupLightboxWithGif.class)
                .putExtra("imgUrl", "http://api.news.example/img/live1.gif");
        PopupLightboxWithGif gifBox = Robolectric.buildActivity(PopupLightboxWithGif.class, gif).setup().get();
        WebView webView = PopupLightboxWithGif.getWebView(gifBox);
        Screens.waitUntil(100, 20, () -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertNotNull("the GIF reaches the page", shadowOf(webView).getLastLoadDataWithBaseURL());
        String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        String file = page.substring(page.indexOf("url(file:///") + 12, page.indexOf(");"));
        assertTrue(page, GifUtil.isGifFile(new File(file)));
    }

    @Test
    public void nightModeMasksThePage() throws Exception {
        ViewGroup content = (ViewGroup) openArticle().findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());

        AppConfig.nightMode = true;
        content = (ViewGroup) openArticle().findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(1) instanceof TextView);
    }

    /** The page loads the document's vote, the reader picks an item, and the server counts it. */
    @Test
    public void voteFromThePageIsCounted() throws Exception {
        DetailActivity detail = openArticle("98295750");
        page(detail);
        WebView webView = DetailActivity.getWebView(detail);
        DetailActivity.JsInterface js = (DetailActivity.JsInterface) shadowOf(webView).getJavascriptInterface("ifeng");
        js.getVoteData("load");
        String shown = pageCall(webView, "load");
        assertTrue(shown, URLDecoder.decode(shown, "UTF-8").contains("\"votecount\":\"7\""));

        js.submitVoteData("vote", "item1", "vote1");
        // the page gets the raised count at once, escaped for its script
        assertTrue(pageCall(webView, "vote").contains("\\\"votecount\\\":\\\"8\\\""));

        // and the server counted it: the vote's next answer has the total and the chosen item raised
        js.getVoteData("reload");
        String counted = URLDecoder.decode(pageCall(webView, "reload"), "UTF-8");
        assertTrue(counted, counted.contains("\"votecount\":\"8\""));
        assertTrue(counted, counted.matches("(?s).*\"id\":\"item1\"[^}]*\"votecount\":\"4\".*"));
    }

    /** Subscribing from the page while logged out opens the login and only tells the page "not done". */
    @Test
    public void subscribeFromThePageWhileLoggedOutOpensTheLogin() throws Exception {
        DetailActivity detail = openArticle();
        page(detail);
        WebView webView = DetailActivity.getWebView(detail);
        ((DetailActivity.JsInterface) shadowOf(webView).getJavascriptInterface("ifeng")).addSubscribe("sub");
        Screens.step(20);
        assertEquals("javascript:athene.complete('sub',0,false)", shadowOf(webView).getLastLoadedUrl());
        assertEquals(AccountLoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    private static DetailActivity openArticle() {
        return openArticle("98295722");
    }

    private static DetailActivity openArticle(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("extra.com.ifeng.news2.id", id);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static String page(DetailActivity detail) throws InterruptedException {
        WebView webView = DetailActivity.getWebView(detail);
        Screens.waitUntil(100, 20, () -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertNotNull("the document reaches the page", shadowOf(webView).getLastLoadDataWithBaseURL());
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /** The page's callback with that id, once the app has answered it. */
    private static String pageCall(WebView webView, String callbackId) throws InterruptedException {
        String prefix = "javascript:athene.complete('" + callbackId + "',";
        Screens.waitUntil(100, 20, () -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith(prefix));
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().startsWith(prefix + "1,"));
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The text of the app's last toast (ToastHelper shows it in its own view). */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text)).getText().toString();
    }
}
