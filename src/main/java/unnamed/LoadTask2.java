/*
 * Runs a form POST off the main thread and reports the parsed result to an optional callback on
 * the main thread. A non-null result goes to onSuccess and a null one goes to onFailure.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.Map;

@SuppressWarnings(value = { "rawtypes", "unchecked" })
public final class LoadTask2<T> extends AsyncTask<String, Integer, T> {
	private ResponseParser parser;
	private LoadCallback2 callback;
	private Map<String, String> params;
	private String url;

	// The varargs given to execute are ignored; the URL and fields come from the constructor.
	@Override
	protected final T doInBackground(String... paramArrayOfString) {
		return fetch();
	}

	private T fetch() {
		T result = null;
		try {
			if (parser == null) {
				result = (T)HttpPostHelper.postForResult(params, ResponseParsers.stringParser(), url);
			} else {
				result = (T)HttpPostHelper.postForResult(params, parser, url);
			}
		} catch (Exception e) {
			// Any failure, parsing included, leaves result null, so onFailure always receives
			// null.
			e.printStackTrace();
		}
		return result;
	}

	public <T> LoadTask2(Map<String, String> paramMap,
			ResponseParser<T> paramResponseParser,
			LoadCallback2<T> paramLoadCallback, String paramString) {
		this.params = paramMap;
		this.parser = paramResponseParser;
		this.callback = paramLoadCallback;
		this.url = paramString;
	}

	@Override
	protected final void onPostExecute(T result) {
		if (callback != null) {
			if (result != null) {
				callback.onSuccess(result);
			} else {
				callback.onFailure(result);
			}
		}
	}
}
