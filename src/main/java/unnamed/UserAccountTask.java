package unnamed;

import android.os.AsyncTask;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.UserAccountCallbackUnit;
import com.tortemex.news2.bean.UserAccountImageCallback;

/**
 * Sends one account request of SidCookieClient off the main thread and hands the answer to the
 * callback: code 1 goes to displayData and displayText (with the answer's message), any other code
 * to displayError and displayErrorText; no answer at all gives displayError(null) with a
 * no-response text.
 */
final class UserAccountTask extends AsyncTask<String, Void, Object> {

    private final SidCookieClient client;
    private final MessageCallback callback;
    private final Class<?> model;
    private final boolean useCookie;
    private final String filePath;
    private final String sid;

    UserAccountTask(SidCookieClient client, MessageCallback callback, Class<?> model, boolean useCookie) {
        this.client = client;
        this.callback = callback;
        this.model = model;
        this.useCookie = useCookie;
        this.filePath = null;
        this.sid = null;
    }

    UserAccountTask(SidCookieClient client, MessageCallback callback, Class<?> model, String filePath, String sid) {
        this.client = client;
        this.callback = callback;
        this.model = model;
        this.useCookie = false;
        this.filePath = filePath;
        this.sid = sid;
    }

    @Override
    protected Object doInBackground(String... urls) {
        try {
            return client.postAndParse(urls[0], model, filePath, useCookie, sid);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback == null) {
            return;
        }
        int code;
        String message;
        if (result instanceof UserAccountCallbackUnit) {
            code = ((UserAccountCallbackUnit) result).getCode();
            message = ((UserAccountCallbackUnit) result).getMessage();
        } else if (result instanceof UserAccountImageCallback) {
            code = ((UserAccountImageCallback) result).getCode();
            message = ((UserAccountImageCallback) result).getData();
        } else {
            callback.displayError(null);
            callback.displayErrorText(SidCookieClient.appContext.getString(R.string.error_network_no_response));
            return;
        }
        if (code == 1) {
            callback.displayData(result);
            callback.displayText(message);
        } else {
            callback.displayError(result);
            callback.displayErrorText(message);
        }
    }
}
