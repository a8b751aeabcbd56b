/*
 * Sends a map of fields as a UTF-8 URL-encoded form in an HTTP POST. The whole response body is
 * read as a string and handed to a caller-supplied parser, whose result is returned.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public final class HttpPostHelper {
	/**
	 * POSTs params as a UTF-8 form to paramString and parses the whole response body as text.
	 * IOExceptions and the parser's ParseException reach the caller.
	 */
	public static <T> T postForResult(Map<String, String> params,
			ResponseParser<T> paraResponseParser, String paramString) throws IOException, java.text.ParseException {
		HttpPost httpPost = new HttpPost(paramString);
		httpPost.setEntity(buildFormEntity(params));

		HttpEntity httpEntity = HttpClientFactory.execute(httpPost).getEntity();

		InputStream inputStream = httpEntity.getContent();

		// The reader is built without a charset, so the body is decoded with the platform default
		// charset, not one the response declares.
		return paraResponseParser.parse(IoUtils.readToString(new InputStreamReader((IoUtils
				.wrapInputStream(inputStream)))));
	}

	private static UrlEncodedFormEntity buildFormEntity(
			Map<String, String> paramMap) throws UnsupportedEncodingException {
		// Builds one pair per key, in the map's iteration order. For example {a=1, b=x y} iterated
		// in that order encodes as a=1&b=x+y.
		ArrayList<NameValuePair> localArrayList = new ArrayList<NameValuePair>();
		Set<String> localSet = paramMap.keySet();
		for (String str : localSet){
			String val = paramMap.get(str);
			localArrayList.add(new BasicNameValuePair(str, val));
		}
		return new UrlEncodedFormEntity(localArrayList, "UTF-8");
	}
}
