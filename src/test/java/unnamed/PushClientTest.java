package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tortemex.ipush.client.service.PushService;
import com.tortemex.ipush.protocol.exception.ProtocolException;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import pushserver.PushServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushClientTest {

    private Application app;
    private PushServer server;
    private ServiceController<PushService> controller;

    @Before
    public void connect() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server = new PushServer(0);
        System.setProperty("ipush.host", "127.0.0.1");
        PushService.ports = new int[] {server.getPort()};
        PushControl.enable(app, false);
        Intent start = new Intent(app, PushService.class)
                .putExtra("OT", "com.tortemex.ipush.client.SERVICE_ORDER_TYPE_START");
        controller = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
        assertTrue("client connected and reported", server.awaitReport(10000));
    }

    @After
    public void disconnect() throws Exception {
        controller.destroy();
        server.close();
        System.clearProperty("ipush.host");
    }

    @Test
    public void pushedMessageBecomesNotificationOpeningTheDocument() throws Exception {
        assertEquals(app.getPackageName(), server.getReports().get(0).items.get(0).label);
        String json = "{\"title\":\"Morning news\",\"content\":\"A story\",\"feedback\":1,\"notifyType\":1,"
                + "\"extra\":{\"aid\":\"doc42\",\"type\":\"doc\"}}";
        assertEquals(1, server.deliver(7L, "Morning news", json));

        Notification notification = awaitNotification();
        assertEquals("Morning news", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A story", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("action.com.ifeng.news2.push", target.getAction());
        assertEquals("com.tortemex.news2.activity.DetailActivity", target.getComponent().getClassName());
        assertEquals("doc42", target.getStringExtra("extra.com.ifeng.news2.id"));

        // the client confirmed the message: feedback carries its id
        long end = System.currentTimeMillis() + 5000;
        while (server.getFeedbacks().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(7L, server.getFeedbacks().get(0).deviceToken);
    }

    @Test
    public void pushedMessageWithoutFeedbackIsStillShown() throws Exception {
        String json = "{\"title\":\"Evening news\",\"content\":\"B story\",\"notifyType\":1,"
                + "\"extra\":{\"aid\":\"doc43\",\"type\":\"doc\"}}";
        assertEquals(1, server.deliver(8L, "Evening news", json));
        assertEquals("Evening news", awaitNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void heartbeatIsAnswered() throws Exception {
        PushPreferences.setHeartBeatFlag(app, 1);
        controller.get().connection.sendHeartbeat();
        long end = System.currentTimeMillis() + 5000;
        while (PushPreferences.getHeartBeatFlag(app) != 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(1, server.getHeartbeatCount());
        assertEquals("answer clears the heartbeat flag", 0, PushPreferences.getHeartBeatFlag(app));
    }

    @Test
    public void pushSwitchStopsAndStartsTheService() {
        PushUtil.setPushActivated(app, false);
        assertEquals(PushService.State.stopped, PushPreferences.getServiceState(app));
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        shadowOf(app).clearStartedServices();
        PushUtil.setPushActivated(app, true);
        assertTrue(PushUtil.isPushActivated(app));
        assertEquals(PushService.State.running, PushPreferences.getServiceState(app));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.tortemex.ipush.client.SERVICE_ORDER_TYPE_START", started.getStringExtra("OT"));
    }

    @Test
    public void packetSplitAcrossReadsIsDelivered() throws Exception {
        ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        List<Message2> received = new CopyOnWriteArrayList<Message2>();
        DataClient client = new DataClient(event -> {
            if (event instanceof DataEvent) {
                received.add(((DataEvent) event).message);
            }
        }, "127.0.0.1", new int[] {listener.getLocalPort()});
        client.channel = SocketChannel.open(new InetSocketAddress("127.0.0.1", listener.getLocalPort()));
        client.channel.configureBlocking(false);
        client.selector = Selector.open();
        client.channel.register(client.selector, SelectionKey.OP_READ);
        Socket peer = listener.accept();
        new Thread(client::readLoop).start();

        Message2 beat = new Message2();
        beat.setType((byte) 3);
        beat.setContent("0");
        byte[] packet = PacketCodec.getInstance().encode(beat);
        OutputStream out = peer.getOutputStream();
        // a whole packet, then the next one's header in two parts
        out.write(packet);
        out.write(packet, 0, 3);
        out.flush();
        Thread.sleep(300);
        out.write(packet, 3, packet.length - 3);
        out.flush();
        long end = System.currentTimeMillis() + 5000;
        while (received.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        client.close();
        peer.close();
        listener.close();
        assertEquals(2, received.size());
        assertEquals("0", received.get(1).getContent());
    }

    @Test
    public void malformedPacketRaisesProtocolException() throws Exception {
        expectProtocolException(new byte[] {9, 0, 0, 0, 0});

        Message2 beat = new Message2();
        beat.setType((byte) 3);
        beat.setContent("0");
        byte[] data = PacketCodec.getInstance().encode(beat);
        byte[] cut = new byte[data.length - 1];
        System.arraycopy(data, 0, cut, 0, cut.length);
        expectProtocolException(cut);

        MessagePacket packet = new MessagePacket();
        packet.msgId = 1L;
        packet.title = "t";
        packet.setContent("{}");
        data = PacketCodec.getInstance().encode(packet);
        data[14] = 0x7f; // title length far past the packet's end
        expectProtocolException(data);
    }

    private static void expectProtocolException(byte[] data) {
        try {
            PacketCodec.getInstance().decode(data);
            fail("decoded a malformed packet");
        } catch (ProtocolException expected) {
            assertNotNull(expected.getMessage());
        }
    }

    private Notification awaitNotification() throws InterruptedException {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Notification> all = shadowOf(nm).getAllNotifications();
            if (!all.isEmpty()) {
                return all.get(0);
            }
            Thread.sleep(20);
        }
        fail("no notification");
        return null;
    }
}
