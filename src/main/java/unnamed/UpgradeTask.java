package unnamed;

import android.os.Handler;

import com.tortemex.news2.commons.upgrade.UpgradeResult;

import org.apache.http.HttpResponse;

/**
 * One version check for UpgradeThread: the check URL, the version and platform asked about,
 * whether the check is forced, the checker that reads the server's answer, and the listener that
 * hears the result on the handler's thread (or the error on the worker thread).
 */
public final class UpgradeTask {

    /** Reads the check's answer into a result. */
    public interface Checker {
        UpgradeResult check(HttpResponse response, String version, String platform, boolean force) throws Exception;
    }

    public interface Listener {
        void onResult(UpgradeResult result, Request request);

        void onError();
    }

    public static final class Request {
        public final String version;
        public final String platform;

        public Request(String version, String platform) {
            this.version = version;
            this.platform = platform;
        }
    }

    final String url;
    final Request request;
    final boolean force;
    final Checker checker;
    final Handler handler;
    final Listener errorHandler;

    public UpgradeTask(String url, Request request, boolean force, Checker checker, Handler handler, Listener listener) {
        this.url = url;
        this.request = request;
        this.force = force;
        this.checker = checker;
        this.handler = handler;
        this.errorHandler = listener;
    }
}
