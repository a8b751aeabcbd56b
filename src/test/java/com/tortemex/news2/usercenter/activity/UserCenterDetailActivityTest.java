package com.tortemex.news2.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.UserMsgActivity;

import java.util.Map;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Screens;
import unnamed.StatisticRecorder;
import unnamed.UserAccountPrefs;

/**
 * A message row opens the comment it answers: the user's comment, its article and the reply, from the news
 * server; the comment is liked and the reply answered from there, the answer then listed under it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterDetailActivityTest {

    @Rule
    public final NewsServerRule server = NewsServerRule.onData().pointingTheApp();

    @Before
    public void start() throws Exception {
        UserAccountPrefs.getSharedInstance();
        UserAccountPrefs.putString("uid", "1001");
        UserAccountPrefs.putString("token", "token-13800138000");
        UserAccountPrefs.putString("nickname", "读者小王");
    }

    /** Opens the first message row's comment as the messages list does and waits for it. */
    private static UserCenterDetailActivity openFirstMessage() throws Exception {
        UserCenterMainActivity centre = Robolectric.buildActivity(UserCenterMainActivity.class).setup().get();
        centre.findViewById(R.id.main_menu_message_row).performClick();
        UserMsgActivity messages = Robolectric.buildActivity(UserMsgActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        ListView list = Screens.first(messages.findViewById(R.id.msg_container), ListView.class);
        Screens.waitUntil(150, 30, () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        list.getAdapter().getView(0, null, list).performClick();
        Intent intent = shadowOf(messages).getNextStartedActivity();
        assertEquals(UserCenterDetailActivity.class.getName(), intent.getComponent().getClassName());
        UserCenterDetailActivity detail = Robolectric.buildActivity(UserCenterDetailActivity.class, intent).setup().get();
        TextView content = (TextView) detail.findViewById(R.id.user_reply_content);
        Screens.waitUntil(150, 30, () -> content.getText().length() != 0);
        return detail;
    }

    @Test
    public void aMessageRowOpensTheCommentWithItsReply() throws Exception {
        UserCenterDetailActivity detail = openFirstMessage();
        assertEquals("河边的步道很宽", ((TextView) detail.findViewById(R.id.user_reply_content)).getText().toString());
        assertEquals("城市新开一座滨河公园", ((TextView) detail.findViewById(R.id.reply_source_title)).getText().toString());
        assertEquals("5", ((TextView) detail.findViewById(R.id.support_count)).getText().toString());
        ViewGroup replies = (ViewGroup) detail.findViewById(R.id.reply_list);
        assertEquals("编辑部小李：同意你的看法", ((TextView) replies.getChildAt(0).findViewById(2131297205)).getText().toString());

        // The page view names the messages list it came from.
        StatisticRecorder.send();
        String sent = "";
        for (int i = 0; i < 150 && !sent.contains("#page#id=noid$ref=notice$type=ph"); i++) {
            Screens.step(30);
            sent = server.records("/stat").toString();
        }
        assertTrue(sent, sent.contains("#page#id=noid$ref=notice$type=ph"));
    }

    @Test
    public void theCommentIsLikedAndItsReplyAnsweredThroughTheServer() throws Exception {
        final UserCenterDetailActivity detail = openFirstMessage();
        final TextView count = (TextView) detail.findViewById(R.id.support_count);
        count.performClick();
        Screens.waitUntil(150, 30, () -> "6".equals(count.getText().toString()));
        assertEquals("6", count.getText().toString());
        assertEquals("c100", server.records("/commentsupport.php").get(0).get("cmtId"));

        TextView reply = (TextView) ((ViewGroup) detail.findViewById(R.id.reply_list)).getChildAt(0).findViewById(2131297205);
        ClickableSpan[] spans = ((Spanned) reply.getText()).getSpans(0, reply.getText().length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(reply);
        assertEquals("回复编辑部小李", ((TextView) detail.findViewById(R.id.reply_input)).getHint().toString());
        ((TextView) detail.findViewById(R.id.reply_input)).setText("谢谢回复");
        detail.findViewById(R.id.reply_input_enter).performClick();
        Screens.waitUntil(150, 30, () -> !server.records("/commentpost.php").isEmpty());
        Map<String, String> sent = server.records("/commentpost.php").get(0);
        assertEquals("c101", sent.get("quoteId"));
        assertEquals("谢谢回复", sent.get("content"));
        assertEquals("http://wap.news.example/news.jsp?aid=98295722", sent.get("docUrl"));
        ViewGroup replies = (ViewGroup) detail.findViewById(R.id.reply_list);
        TextView shown = null;
        for (int i = 0; i < 150 && (shown == null || !shown.getText().toString().contains("谢谢回复")); i++) {
            Screens.step(30);
            shown = (TextView) replies.getChildAt(replies.getChildCount() - 1).findViewById(2131297205);
        }
        assertEquals("读者小王：@编辑部小李 谢谢回复", shown.getText().toString());
    }
}
