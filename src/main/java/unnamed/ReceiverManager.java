package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.jaltavia.app.BaseBroadcastReceiver;
import com.jaltavia.system.receiver.BatteryReceiver;
import com.jaltavia.system.receiver.NetworkReceiver;

import java.lang.ref.WeakReference;

/**
 * The app-wide system receivers: the network receiver (primary), whose listeners hear every
 * connectivity change, and the battery receiver (secondary). updateReceiver registers a receiver
 * afresh on the given context.
 */
public final class ReceiverManager {

    private static ReceiverManager instance;

    public final WeakReference<Context> contextRef;
    public final NetworkReceiver primaryReceiver = new NetworkReceiver();
    public final BatteryReceiver secondaryReceiver = new BatteryReceiver();

    private ReceiverManager(Context context) {
        contextRef = new WeakReference<Context>(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
    }

    public static synchronized ReceiverManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReceiverManager(context);
        }
        return instance;
    }

    /** Unregisters the receiver if it was registered, then registers it again. */
    public void updateReceiver(BaseBroadcastReceiver receiver, Context context) {
        unregister(receiver, context);
        context.registerReceiver(receiver, receiver.getIntentFilter());
    }

    private static void unregister(BroadcastReceiver receiver, Context context) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegistered) {
            // first registration
        }
    }

    public void addListener(NetworkChangeListener listener) {
        primaryReceiver.addListener(listener);
    }
}
