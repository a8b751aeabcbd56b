package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.tortemex.news2.bean.CommentsData;
import com.tortemex.news2.bean.UpLoadResult;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.nio.file.Files;

import newsserver.NewsServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A bean load through RequestQueue and DataRequest from the local news server, then from the disk cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestQueueTest {

    private static final String DOC = "http://wap.news.example/news.jsp?aid=98295722";

    @Rule
    public final NewsServerRule server = NewsServerRule.onData().pointingTheApp();

    private HttpManager http;

    @Before
    public void setUp() throws Exception {
        http = new HttpManager(new FileDiskCache(Files.createTempDirectory("cache").toFile()),
                new HttpNetwork(new HttpStack()));
        http.start();
    }

    @After
    public void tearDown() {
        http.quit();
    }

    private TestLoads.Listener<CommentsData> load(RequestQueue queue, String url, int flag) throws Exception {
        TestLoads.Listener<CommentsData> listener = new TestLoads.Listener<CommentsData>();
        queue.add(new DataRequest<String, TestLoads.Listener<CommentsData>, CommentsData>(url, listener,
                CommentsData.class, new CommentsDataParser(), flag));
        listener.await();
        return listener;
    }

    @Test
    public void commentsAreParsedFromTheServerAndThenServedFromTheDiskCache() throws Exception {
        String url = String.format(ApiUrls.COMMENTS_LIST_URL, URLEncoder.encode(DOC, "UTF-8"), 1);
        RequestQueue queue = new RequestQueue(http);

        TestLoads.Listener<CommentsData> fromNetwork = load(queue, url, DataRequest.FLAG_NETWORK_ONLY);
        assertNull(fromNetwork.failed);
        assertEquals(DataRequest.STATUS_FROM_NETWORK, fromNetwork.succeeded.getStatus());
        CommentsData data = fromNetwork.succeeded.getResult();
        assertEquals("A good place for a walk.", data.getComments().getNewest().get(0).getComment_contents());

        TestLoads.Listener<CommentsData> fromCache = load(queue, url, DataRequest.FLAG_CACHE_ONLY);
        assertNotNull(fromCache.succeeded);
        assertEquals(DataRequest.STATUS_FROM_CACHE, fromCache.succeeded.getStatus());
        assertEquals(1, fromCache.succeeded.getResult().getCount());
    }

    private TestLoads.Listener<UpLoadResult> upload(String path, MultipartParams params) throws Exception {
        final TestLoads.Listener<UpLoadResult> listener = new TestLoads.Listener<UpLoadResult>();
        DataRequest<String, TestLoads.Listener<UpLoadResult>, UpLoadResult> task = new DataRequest<String, TestLoads.Listener<UpLoadResult>, UpLoadResult>(
                server.baseUrl() + path, listener, UpLoadResult.class, new BeanParser<UpLoadResult>(UpLoadResult.class), 257)
                .setLoadPolicy(DataRequest.UPLOAD_POLICY).prepare();
        http.addRequest(new MultipartRequest<UpLoadResult>(task, new ResponseCallback<UpLoadResult>() {
            @Override
            public void onSuccess(DataRequest<?, ?, UpLoadResult> request) {
                listener.onSuccess(request);
            }

            @Override
            public void onError(DataRequest<?, ?, UpLoadResult> request) {
                listener.onFailure(request);
            }
        }, params));
        listener.await();
        return listener;
    }

    @Test
    public void anUploadWithOnlyTextFieldsIsSent() throws Exception {
        MultipartParams params = new MultipartParams();
        params.addParam("sid", "t1");
        TestLoads.Listener<UpLoadResult> listener = upload("/upload/query", params);
        assertNotNull(listener.succeeded);
        assertEquals("t1", server.records("/upload/query").get(0).get("sid"));
    }

    @Test
    public void anUploadAnsweredWithAPageThatIsNotJsonFails() throws Exception {
        MultipartParams params = new MultipartParams();
        params.addFile("file", new ByteArrayInputStream(new byte[] {1, 2, 3}), "a.jpg");
        TestLoads.Listener<UpLoadResult> listener = upload("/ad/landing/9001.html", params);
        assertNull(listener.succeeded);
        assertNotNull(listener.failed);
    }

    @Test
    public void aMissingPageFailsAndACacheOnlyMissFails() throws Exception {
        RequestQueue queue = new RequestQueue(http);
        String url = server.baseUrl() + "/no/such/page.json";
        assertNotNull(load(queue, url, DataRequest.FLAG_NETWORK_ONLY).failed);
        assertNotNull(load(queue, url, DataRequest.FLAG_CACHE_ONLY).failed);
    }
}
