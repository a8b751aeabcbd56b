package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tortemex.news2.bean.UserAccountCallbackUnit;
import com.tortemex.news2.bean.UserAccountImageCallback;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Cookie 客户端，用来统一请求 sid
 */

public final class SidCookieClient {
	/**
	 * Each request method sets this field. postAndParse and saveSessionCookie read it when they
	 * run, not when the request was started.
	 */
	private int sidType;										//sidType 变量的值来确定拿到的为那个 sid
	static Context appContext;									// 当前应用的上下文
	private static SidCookieClient instance;
	private static SharedPreferences cookiePrefs;				// 存储 sid 的共享参考文件，这里用 SharedPreference 实现


	/**
	 * 获取客户端实例
	 */
	public static SidCookieClient getInstance(Context context) {
		SidCookieClient client;
		if(instance == null) {
			appContext = context;
			// Private prefs file holding one cookie per key from getSidKey.
			cookiePrefs = context.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
			client = new SidCookieClient();
		} else {
			client = instance;
		}

		return client;
	}

	/**
	 * 针对各种类型的 sid 返回 sid 的关键字
	 * @return sid key
	 */
	private String getSidKey() {
		String sidKey;
		// Type 1 and type 2 get their own keys. Every other value, including the 0 set by
		// requestWithCallbackAndSid, uses the default key.
		switch (sidType) {
            case 1:
                sidKey = "mobeil_sidValue";
                break;
            case 2:
                sidKey = "email_sidValue";
                break;
            default:
                sidKey = "sidValue";
                break;
        }
		return sidKey;
    }
	
	private static MultipartEntity buildUploadEntity(String filePath, String sid) {

		//其中key值要和服务器接收的文件域一致
		MultipartEntity multipartEntity = new MultipartEntity();
		try {
			// If StringBody throws, the parts added so far stay and the entity is still returned.
			multipartEntity.addPart("sid", new StringBody(sid));
			multipartEntity.addPart("client", new StringBody("mobile"));
			// The MIME subtype comes from the extension after the last dot. Example: "a/b.png"
			// gives "image/png".
			String suffix = filePath.substring(filePath.lastIndexOf(".") + 1);
			FileBody filebody = new FileBody(new File(filePath), "image/" + suffix);
			multipartEntity.addPart("userfile", filebody);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return multipartEntity;
	}

	/**
	 * UserAccount 同步网络请求，并解析返回的数据
	 */
	final Object postAndParse(String url, Class<?> parseFor, String filePath, boolean useCookie, String sid) {
		try {
			Object model = null;

			// Without a file path the query (it may hold a password) is sent as a form body, not in the URL.
			int query = TextUtils.isEmpty(filePath) ? url.indexOf('?') : -1;
			HttpPost httpPost = new HttpPost(query < 0 ? url : url.substring(0, query));

			if(!TextUtils.isEmpty(filePath))
				httpPost.setEntity(buildUploadEntity(filePath, sid));
			else if (query >= 0)
				httpPost.setEntity(new StringEntity(url.substring(query + 1), "application/x-www-form-urlencoded", "UTF-8"));

			String currentCookie = cookiePrefs.getString(this.getSidKey(), null);
			if (useCookie && !TextUtils.isEmpty(currentCookie)) {
				httpPost.setHeader("Cookie", currentCookie);
			}
			// Asks for an uncompressed body, since the content stream is read as text directly.
			httpPost.setHeader("Accept-Encoding","identity");

			HttpResponse response;

			try {
				response = HttpClientFactory.execute(httpPost);
			} catch (Exception e) {
				// Any failure while executing returns null.
				return model;
			}


			InputStream in = null;
			// The body is read only for status 200.
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				in = response.getEntity().getContent();
			}

			String jsonString = StreamUtil.readAll(new InputStreamReader(StreamUtil.buffer(in)));

			if(in != null) {
				in.close();
			}

			try {
				// Classes other than these two leave the model null, and so does a ParseException.
				if(UserAccountCallbackUnit.class.equals(parseFor)) {
					model = new UserAccountCallbackParser((byte) 0).parse(jsonString);
				} else if(UserAccountImageCallback.class.equals(parseFor)) {
					model = new BeanParser<UserAccountImageCallback>(UserAccountImageCallback.class).parse(jsonString);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return model;
		} catch (Throwable thrown) {
			// Other exceptions, checked ones included, propagate unchanged without being declared.
			throw rethrow(thrown);
		}
	}

	/**
	 * 按指定的 sid 类型异步执行图片请求
	 * @param sidType sid 类型
	 * @param url 请求链接
	 * @param imageView 显示图片的 view
	 * @param listener 回调 listener
	 */
	public final void uploadImage(int sidType, String url, ImageView imageView, ImageLoadListener2 listener) {
		this.sidType = sidType;
		ImageLoadTask task = new ImageLoadTask(this, imageView, listener);
		task.execute(url);
	}

	/**
	 * 异步请求并处理返回 callback 信息
	 * @param sid sid 类型
	 * @param url 请求链接
	 * @param callback 回调 listener
	 * @param callbackModel 返回 Object model
	 */
	public final void requestWithCallback(int sid, String url, MessageCallback callback, Class<?> callbackModel) {
		this.requestWithCallbackOptions(sid, url, callback, callbackModel, false);
	}

	/**
	 * 异步请求并处理返回 callback 信息
	 * @param sidType sid 类型
	 * @param url 请求链接
	 * @param callback 回调 listener
	 * @param callbackModel 返回 Object model
	 * @param useCookie 是否使用 cookie
	 */
	public final void requestWithCallbackOptions(final int sidType, String url, MessageCallback callback,
										   Class<?> callbackModel, boolean useCookie) {
		this.sidType = sidType;
		UserAccountTask task = new UserAccountTask(this, callback, callbackModel, useCookie);
		task.execute(url);
	}

	/**
	 * 异步请求并处理返回 callback 信息, sid 手动传入
	 * @param url 上传链接
	 * @param callback 回调 listener
	 * @param callbackModel 返回 Object model
	 * @param filePath 文件 path
	 * @param sid 直接传入的 sid
	 */
	public final void requestWithCallbackAndSid(final String url, MessageCallback callback,
										   Class<?> callbackModel, String filePath, String sid) {
		this.sidType = 0;
		UserAccountTask task = new UserAccountTask(this, callback, callbackModel, filePath, sid);
		task.execute(url);
	}
	
	final void saveSessionCookie(HttpResponse response) {
		try {
			String sessionCookieName = "PHPSESSID";
			String sessionCookie = null;
            String currentCookie = null;
			Header[] responseHeaders = response.getHeaders("Set-Cookie");
			for(Header header : responseHeaders) {
				String value = header.getValue();
				// Only the first Set-Cookie header that contains PHPSESSID is kept.
				if(!TextUtils.isEmpty(value) && value.contains(sessionCookieName)) {
					sessionCookie = value;
                    break;
                }
			}
			
			if(!TextUtils.isEmpty(sessionCookie)) {
				// Keeps only the name=value pair. Example: "PHPSESSID=abc; path=/" stores
				// "PHPSESSID=abc". Without a ';' substring throws, and nothing is stored.
				currentCookie = sessionCookie.substring(0, sessionCookie.indexOf(";"));
                cookiePrefs.edit().putString(this.getSidKey(), currentCookie).apply();
			}
		} catch (Exception e) {

		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the unchecked cast lets any
		// Throwable through. The return type lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
