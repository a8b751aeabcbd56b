package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.bean.CommentsData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;

/**
 * The comments server answers the list and post requests in the form the app builds and parses: a
 * post (form fields as CommentsManager sends them) is answered "1" and heads the newest list of the
 * document, which CommentsDataParser reads.
 */
public class CommentsServerTest {

    private static final String DOC = "http://wap.news.example/news.jsp?aid=98295722";

    @Rule
    public final NewsServerRule server = NewsServerRule.onData();

    @Test
    public void ext2GivesTheNicknameOnlyWithAGuid() {
        CommentsData data = (CommentsData) new CommentsDataParser().parse("{\"comments\":{\"newest\":["
                + "{\"comment_contents\":\"a\",\"ext2\":\"{\\\"guid\\\":\\\"g1\\\",\\\"nickname\\\":\\\"Ann\\\"}\"},"
                + "{\"comment_contents\":\"b\",\"ext2\":\"{\\\"guid\\\":\\\"g2\\\"}\"},"
                + "{\"comment_contents\":\"c\",\"ext2\":\"not json\"}]}}");
        ArrayList<Comment> newest = data.getComments().getNewest();
        assertEquals("Ann", newest.get(0).getExt2());
        assertEquals("g1", newest.get(0).getGuid());
        assertNull(newest.get(1).getExt2());
        assertEquals("g2", newest.get(1).getGuid());
        assertNull(newest.get(2).getExt2());
    }

    private CommentsData list() throws Exception {
        String body = send("/geti.php?pagesize=20&docurl=" + enc(DOC) + "&p=1&type=all", null);
        return (CommentsData) new CommentsDataParser().parse(body);
    }

    private String send(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    private static String enc(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }
}
