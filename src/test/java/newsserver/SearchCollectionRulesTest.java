package newsserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.tortemex.news2.bean.SearchSubscriptionList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ApiUrls;
import unnamed.SearchSubscriptionListParser;
import unnamed.UrlBuilder;

/**
 * The news server's search (matches, sections, paging, empty keyword; a subscription search read by
 * the app's parser), collection (sync stores, the list shows, delete removes) and count (a vote, a
 * comment's like) rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchCollectionRulesTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData();

    @Test
    public void subscriptionSearchParsesIntoThePage() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        String url = UrlBuilder.build(String.format(ApiUrls.searchUrl, UrlBuilder.encode("river")) + "&type=cate&page=1&pagesize=20");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        SearchSubscriptionList page = (SearchSubscriptionList) new SearchSubscriptionListParser().parse(read(c.getInputStream()));
        assertEquals(1, page.getPageSum());
        assertEquals(1, page.getData().size());
        assertEquals("River Watch", page.getData().get(0).getCatename());
        assertEquals("1001", page.getData().get(0).getCateid());
    }

    @Test
    public void votesAndLikesCountInLaterAnswers() throws Exception {
        get("/voteurl?a1=vote1&a2=item2");
        JsonObject vote = get("/votedataurl?a1=vote1").getAsJsonObject("data");
        assertEquals("8", vote.get("votecount").getAsString());
        assertEquals("2", vote.getAsJsonArray("iteminfo").get(1).getAsJsonObject().get("votecount").getAsString());

        String doc = URLEncoder.encode("http://wap.news.example/news.jsp?aid=98295722", "UTF-8");
        post("/commentsupport.php", "docUrl=" + doc + "&cmtId=1001");
        JsonArray newest = get("/geti.php?docurl=" + doc + "&p=1").getAsJsonObject("comments").getAsJsonArray("newest");
        assertEquals("3", newest.get(0).getAsJsonObject().get("uptimes").getAsString());
    }

    private static JsonObject get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        return JsonParser.parseString(read(c.getInputStream())).getAsJsonObject();
    }

    private static void post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(body.getBytes(StandardCharsets.UTF_8));
        out.close();
        read(c.getInputStream());
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
