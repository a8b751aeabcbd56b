package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortemex.share.activity.SinaAuthoActivity;
import com.tortemex.share.activity.TenqtAuthoActivity;
import com.tortemex.share.activity.TenqzAuthoActivity;
import com.tortemex.share.activity.WebAuthoActivity;
import com.tortemex.share.receiver.ShareReceiver;

import cn.com.fetion.openapi.gamecenter.ui.loginPageAct;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Weibo sharing and third-party binding: an unbound account goes to its auth page first, the token
 * the page gets is kept, and the edited text and link then reach the weibo stand-in; WeChat sign-in
 * without WeChat tells the user so; plus the text and URL rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareAuthTest {

    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        for (String name : new String[] { "sina", "tenqt", "tenqz", "wechat" }) {
            ShareAccountStore.clear(host, name);
        }
        WeiboApi.posted.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("share.tenqt.token");
        AuthHelper.callback = null;
    }

    private static ShareContent pendingShare(String text, String link) {
        ShareContent content = new ShareContent();
        content.title = text;
        content.link = link;
        content.imageUrls = new ArrayList<String>();
        content.imageUrls.add("http://127.0.0.1:1/pic.jpg");
        return content;
    }

    private void sendShareBroadcast() {
        Intent intent = new Intent();
        intent.putExtra("isFinish", true);
        new ShareReceiver(host).onReceive(host, intent);
    }

    /** Follows the redirect the OAuth page would make to its callback address. */
    private static void redirect(WebAuthoActivity page, String url) {
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void anUnboundWeiboOpensItsAuthPageFirstThenTheEditedTextAndLinkArePosted() throws Exception {
        LoginTracker.setShareParams(pendingShare("Rain in the north", "http://news.example/a/1.html"));
        LoginTracker.setPlatform("sina");
        sendShareBroadcast();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SinaAuthoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(WebAuthPlatform.REQUEST_AUTH, started.requestCode);
        assertTrue(WeiboApi.posted.isEmpty());

        LoginTracker.setShareParams(pendingShare("Rain in the north", "http://news.example/a/1.html"));
        LoginTracker.setPlatform("tenqz");
        sendShareBroadcast();
        started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(TenqzAuthoActivity.class.getName(), started.intent.getComponent().getClassName());

        TenqzAuthoActivity page = Robolectric.buildActivity(TenqzAuthoActivity.class, started.intent).setup().get();
        redirect(page, "http://open.z.qq.com/moc2/success.jsp#access_token=QZ-TOKEN&expires_in=7776000");
        assertTrue(page.isFinishing());
        assertEquals("QZ-TOKEN", ShareAccountStore.getToken(host, "tenqz"));
        ShadowActivity pageShadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, pageShadow.getResultCode());

        // The host hands the auth page's result on as BaseFragmentActivity does.
        PluginHost.dispatchResult("sina", started.requestCode, pageShadow.getResultCode(), pageShadow.getResultIntent());
        for (int i = 0; i < 100 && WeiboApi.posted.isEmpty(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, WeiboApi.posted.size());
        WeiboApi.Post post = WeiboApi.posted.get(0);
        assertEquals("tenqz", post.platform);
        assertEquals("Rain in the north http://news.example/a/1.html", post.status);
        assertEquals("http://127.0.0.1:1/pic.jpg", post.imageUrl);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.isFinishing());
    }

    @Test
    public void bindingKeepsTheTokenAndUnbindingForgetsIt() {
        final boolean[] loggedIn = new boolean[1];
        PluginHost plugins = new PluginHost(host);
        assertFalse(plugins.isPluginAvailable("tenqt"));
        plugins.bindPlugin("tenqt", new LoginListener() {
            @Override
            public void onLogin() {
                loggedIn[0] = true;
            }
        });
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(TenqtAuthoActivity.class.getName(), started.intent.getComponent().getClassName());

        System.setProperty("share.tenqt.token", "TQ-TOKEN");
        TenqtAuthoActivity page = Robolectric.buildActivity(TenqtAuthoActivity.class, started.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("TQ-TOKEN", ShareAccountStore.getToken(host, "tenqt"));
        PluginHost.dispatchResult("sina", started.requestCode, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(loggedIn[0]);
        assertTrue(plugins.isPluginAvailable("tenqt"));

        PluginHost.findPlugin("tenqt").platform.unbind(host);
        assertFalse(plugins.isPluginAvailable("tenqt"));
    }

    @Test
    public void aRefusedSignInStoresNothingAndReportsLogout() {
        final boolean[] loggedOut = new boolean[1];
        new PluginHost(host).bindPlugin("tenqt", new LoginListener() {
            @Override
            public void onLogout() {
                loggedOut[0] = true;
            }
        });
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        TenqtAuthoActivity page = Robolectric.buildActivity(TenqtAuthoActivity.class, started.intent).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        PluginHost.dispatchResult("sina", started.requestCode, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(loggedOut[0]);
        assertNull(ShareAccountStore.getToken(host, "tenqt"));
    }

    @Test
    public void leavingTheFetionSignInPageByEitherCancelAddressReportsTheCancel() {
        final int[] cancels = new int[1];
        loginPageAct page = Robolectric.buildActivity(loginPageAct.class).setup().get();
        AuthHelper.callback = new AuthCallback2() {
            @Override
            public void onCancel() {
                cancels[0]++;
            }
        };
        WebView webView = loginPageAct.getWebView(page);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.shouldOverrideUrlLoading(webView, "http://www.baidu.com/?flag=cancel_login");
        client.shouldOverrideUrlLoading(webView, "http://www.baidu.com/?flag=cancel");
        assertEquals(2, cancels[0]);
    }

    @Test
    public void weChatSignInWithoutWeChatSaysItIsNotInstalled() {
        final boolean[] loggedOut = new boolean[1];
        new PluginHost(host).bindPlugin("wechat", new LoginListener() {
            @Override
            public void onLogout() {
                loggedOut[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(loggedOut[0]);
    }

    @Test
    public void textAndUrlRules() {
        assertEquals("https://api.weibo.com/oauth2/authorize?client_id=k%201&redirect_uri=http%3A%2F%2Fm.portal.example%2F%23"
                + "&response_type=token&display=mobile",
                WebAuthoActivity.buildAuthorizeUrl("https://api.weibo.com/oauth2/authorize", "k 1", "http://m.portal.example/#"));
        assertEquals("a?x=1&client_id=k&redirect_uri=cb&response_type=token&display=mobile",
                WebAuthoActivity.buildAuthorizeUrl("a?x=1", "k", "cb"));
        assertEquals("T 1", WebAuthoActivity.valueOf("http://cb/#access_token=T%201&expires_in=60", "access_token"));
        assertEquals("60", WebAuthoActivity.valueOf("http://cb/?access_token=T&expires_in=60", "expires_in"));
        assertNull(WebAuthoActivity.valueOf("http://cb/", "access_token"));

        ShareContent content = pendingShare("Headline", "http://l");
        assertEquals("Headline http://l", WebAuthPlatform.buildStatus(content));
        content.title = "Headline http://l pics";
        assertEquals("Headline http://l pics", WebAuthPlatform.buildStatus(content));
        content.title = null;
        content.text = "Plain";
        content.link = null;
        assertEquals("Plain", WebAuthPlatform.buildStatus(content));

        assertEquals("TOK", TencentShareSession.getAccessToken("access_token=TOK&expires_in=99"));
        assertEquals("99", TencentShareSession.getExpiresIn("access_token=TOK&expires_in=99"));
    }
}
