package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The retry rules: each retry adds timeout × backoff to the timeout, and the error is thrown once
 * the retries run out; a task that asks for no retry gets none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RetryPolicyTest {

    private static final SocketTimeoutException TIMEOUT = new SocketTimeoutException("timeout");

    private static void assertGivesUp(RetryPolicy policy) {
        try {
            policy.retry(TIMEOUT, null);
            fail("no retry left");
        } catch (IOException e) {
            assertSame(TIMEOUT, e);
        }
    }

    @Test
    public void theTimeoutGrowsUntilTheRetriesRunOut() throws IOException {
        DefaultRetryPolicy policy = new DefaultRetryPolicy(1000, 2, 1f);
        policy.retry(TIMEOUT, null);
        assertEquals(2000, policy.getCurrentTimeout());
        policy.retry(TIMEOUT, null);
        assertEquals(4000, policy.getCurrentTimeout());
        assertEquals(2, policy.getCurrentRetryCount());
        assertGivesUp(policy);

        DefaultRetryPolicy defaults = new DefaultRetryPolicy();
        assertEquals(10000, defaults.getCurrentTimeout());
        defaults.retry(TIMEOUT, null);
        assertEquals(20000, defaults.getCurrentTimeout());
        assertGivesUp(defaults);
    }

    @Test
    public void aTaskWithoutRetryIsNotRetried() throws IOException {
        DataRequest<String, Object, String> once = new DataRequest<String, Object, String>(
                "http://api.news.example/a.json", null, String.class, null, DataRequest.FLAG_NETWORK_ONLY, false);
        assertGivesUp(new BeanRequest<String>(once, new RequestQueue.TargetCallback<String>()).getRetryPolicy());

        DataRequest<String, Object, String> retried = new DataRequest<String, Object, String>(
                "http://api.news.example/a.json", null, String.class, null, DataRequest.FLAG_NETWORK_ONLY);
        RetryPolicy policy = new BeanRequest<String>(retried, new RequestQueue.TargetCallback<String>()).getRetryPolicy();
        policy.retry(TIMEOUT, null);
        assertGivesUp(policy);
    }
}
