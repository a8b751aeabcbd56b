package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.share.activity.EditShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The share screens: the edited text and link of EditShareActivity reach the bound weibo; the share
 * dialog's WeChat target tells the user WeChat is missing; its SMS target starts the message; the
 * 144-character count.
 */
@RunWith(RobolectricTestRunner.class)
public class EditShareTest {

    @Test
    public void theEditedTextAndLinkArePostedToTheBoundWeibo() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        ShareAccountStore.saveToken(app, "sina", "S-TOKEN", "60");
        WeiboApi.posted.clear();
        ShareContent content = new ShareContent();
        content.title = "Rain in the north";
        content.link = "http://news.example/a/1.html";
        LoginTracker.setShareParams(content);
        LoginTracker.setPlatform("sina");
        EditShareActivity page = Robolectric.buildActivity(EditShareActivity.class).setup().get();
        EditText text = (EditText) page.findViewById(R.id.edit_share_text);
        assertEquals("Rain in the north", text.getText().toString());
        // 144 less the link and its space (29) less the 17 characters typed.
        assertEquals("98", ((TextView) page.findViewById(R.id.edit_share_count)).getText().toString());
        text.setText("My words");
        page.findViewById(R.id.edit_share_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && WeiboApi.posted.isEmpty(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("My words http://news.example/a/1.html", WeiboApi.posted.get(0).status);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theDialogsWeChatTargetSaysWeChatIsNotInstalled() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        new ExtendedShareHelper(host, new ShareMessageHandler(host), "http://news.example/a/1.html", "Title", "Summary",
                null, "1", StatisticUtil.StatisticPageType.article, BaseShareUtil.ArticleType.other).show(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Action 1: WeChat friends.
        dialog.getWindow().findViewById(R.id.option_dialog_share_yxfriend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDialogsSmsTargetStartsTheMessageWithTitleAndLink() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        new ExtendedShareHelper(host, new ShareMessageHandler(host), "http://news.example/a/1.html", "Title", "Summary",
                null, "1", StatisticUtil.StatisticPageType.article, BaseShareUtil.ArticleType.other).show(host);
        // Action 6: SMS.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.option_dialog_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent sms = shadowOf(host).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body").startsWith("Title http://news.example/a/1.html"));
    }
}
