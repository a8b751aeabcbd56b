package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tortemex.news2.bean.CommentsData;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The expiry rules of the disk cache: an entry is fresh for the age a caller allows (10 minutes for
 * needsRefresh()), and a bean saved from the network is not fetched again for 30 s but read from the cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CacheExpiryTest {

    private FileDiskCache cache;

    @Before
    public void setUp() throws Exception {
        cache = new FileDiskCache(Files.createTempDirectory("cache").toFile());
        JsonBeanNetworkDispatcher.clearFailureRecords();
    }

    @Test
    public void anEntryExpiresAfterTheAgeTheCallerAllows() {
        String key = "http://api.news.example/list?id=1";
        assertTrue(cache.isExpired(key, 60000));
        assertTrue(cache.saveObject(key, "value"));
        assertEquals("value", cache.loadObject(key));
        assertFalse(cache.isExpired(key, 60000));
        assertFalse(cache.needsRefresh(key));

        ShadowSystemClock.advanceBy(Duration.ofMinutes(11));
        assertTrue(cache.isExpired(key, 60000));
        assertFalse(cache.isExpired(key, 12 * 60000));
        assertTrue(cache.needsRefresh(key));
        assertEquals("value", cache.loadObject(key));
    }

    @Test
    public void aSavedBeanIsReadFromTheCacheForThirtySeconds() throws Exception {
        NewsServer server = new NewsServer(new File("stubs/newsserver/data"), 0).start();
        ApiUrls.setHost("127.0.0.1:" + server.port());
        HttpManager http = new HttpManager(cache, new HttpNetwork(new HttpStack()));
        http.start();
        RequestQueue queue = new RequestQueue(http);
        String url = String.format(ApiUrls.COMMENTS_LIST_URL,
                URLEncoder.encode("http://wap.news.example/news.jsp?aid=98295722", "UTF-8"), 1);
        try {
            assertEquals(DataRequest.STATUS_FROM_NETWORK, load(queue, url).succeeded.getStatus());
            server.stop();

            ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
            TestLoads.Listener<CommentsData> again = load(queue, url);
            assertNotNull(again.succeeded);
            assertEquals(DataRequest.STATUS_FROM_CACHE, again.succeeded.getStatus());

            ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
            assertNotNull(load(queue, url).failed);
        } finally {
            http.quit();
            server.stop();
        }
    }

    private static TestLoads.Listener<CommentsData> load(RequestQueue queue, String url) throws Exception {
        TestLoads.Listener<CommentsData> listener = new TestLoads.Listener<CommentsData>();
        queue.add(new DataRequest<String, TestLoads.Listener<CommentsData>, CommentsData>(url, listener,
                CommentsData.class, new CommentsDataParser(), DataRequest.FLAG_NETWORK_ONLY));
        listener.await();
        return listener;
    }
}
