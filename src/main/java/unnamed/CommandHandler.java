package unnamed;

import android.app.Service;
import android.os.Binder;

/**
 * The binder CommandService hands to the clients that bind it; it holds the service until stop().
 */
public final class CommandHandler extends Binder {

    private Service service;

    public CommandHandler(Service service) {
        this.service = service;
    }

    public final void stop() {
        service = null;
    }
}
