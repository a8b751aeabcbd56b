package unnamed;

import android.app.Service;

/**
 * Keeps the service a BaseIntentService runs as, the context its helpers work in.
 */
public final class ServiceHelper {

    public final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }
}
