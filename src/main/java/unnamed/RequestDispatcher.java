package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.jaltavia.loader.Request;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the requests in flight and the main-thread handler that results are delivered on.
 */
public final class RequestDispatcher {

    private final Handler handler;

    private final Set<Request<?>> current = new HashSet<Request<?>>();

    public RequestDispatcher() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final Handler getHandler() {
        return handler;
    }

    final void start(Request<?> request) {
        synchronized (current) {
            current.add(request);
        }
    }

    public final void finish(Request<?> request) {
        synchronized (current) {
            current.remove(request);
        }
    }

    /** Cancels every request in flight whose tag is the given one. */
    final void cancelAll(Object tag) {
        synchronized (current) {
            for (Request<?> request : current) {
                if (tag == null || tag == request.getTag() || tag == request.getTask().getTag()
                        || tag == request.getTask().getTarget()) {
                    request.cancel();
                }
            }
        }
    }

    /** Cancels every request in flight. */
    public final void stop() {
        cancelAll(null);
    }

    final int size() {
        synchronized (current) {
            return current.size();
        }
    }
}
