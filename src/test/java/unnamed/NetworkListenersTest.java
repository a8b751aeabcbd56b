package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A connectivity broadcast reaches the listeners of the app's NetworkReceiver and of NetworkMonitor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkListenersTest {

    static final class Heard implements NetworkChangeListener {
        final List<String> calls = new ArrayList<String>();

        @Override
        public void onWifiConnected() {
            calls.add("wifi");
        }

        @Override
        public void onMobileConnected() {
            calls.add("mobile");
        }

        @Override
        public void onDisconnected() {
            calls.add("none");
        }
    }

    @Test
    public void aConnectivityChangeReachesTheNetworkListeners() {
        Application app = RuntimeEnvironment.getApplication();
        ReceiverManager receivers = ReceiverManager.getInstance(app);
        receivers.updateReceiver(receivers.primaryReceiver, receivers.contextRef.get());
        Heard direct = new Heard();
        Heard monitored = new Heard();
        receivers.addListener(direct);
        receivers.addListener(ConnectionReceiver.getInstance(app));
        NetworkMonitor.getInstance(app).addListener(monitored);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[none, wifi]", direct.calls.toString());
        assertEquals("[none, wifi]", monitored.calls.toString());
    }
}
