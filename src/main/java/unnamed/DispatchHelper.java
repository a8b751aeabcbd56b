package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Hands what a background service has to tell (an Intent) to the rest of the app as a broadcast
 * within the app, sent from the main thread.
 */
public final class DispatchHelper {

    public final Dispatcher dispatcher;

    public DispatchHelper(Service service) {
        dispatcher = new Dispatcher(service);
    }

    public static final class Dispatcher {
        private final Service service;
        private final Handler handler = new Handler(Looper.getMainLooper());

        Dispatcher(Service service) {
            this.service = service;
        }

        public void dispatch(Object message) {
            if (!(message instanceof Intent)) {
                return;
            }
            final Intent intent = (Intent) message;
            intent.setPackage(service.getPackageName());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    service.sendBroadcast(intent);
                }
            });
        }
    }
}
