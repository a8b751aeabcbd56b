package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Posts report data to the statistics server.
 */
public final class HttpUtil {

    private HttpUtil() {
    }

    /**
     * Posts the data as the form field "content". A 2xx answer is a success with its body as the
     * message; anything else fails with the status or the error as the message.
     */
    public static HttpResult post(String url, String data) {
        HttpResult result = new HttpResult();
        try {
            HttpPost post = new HttpPost(url);
            List<NameValuePair> form = new ArrayList<NameValuePair>();
            form.add(new BasicNameValuePair("content", data));
            post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
            HttpResponse response = HttpClientFactory.execute(post);
            int status = response.getStatusLine().getStatusCode();
            String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
            result.success = status >= 200 && status < 300;
            result.message = result.success ? body : "status " + status;
        } catch (Exception e) {
            result.success = false;
            result.message = String.valueOf(e);
        }
        return result;
    }
}
