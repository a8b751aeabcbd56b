// Stand-in for the iPush push server: takes the client's connection, answers heartbeats and sends the messages it is given.
package pushserver;

import com.tortemex.ipush.protocol.exception.ProtocolException;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.FeedbackPacket;
import unnamed.Message2;
import unnamed.MessagePacket;
import unnamed.PacketCodec;
import unnamed.ReportMsg;

/**
 * Listens on 127.0.0.1. Each packet is a type byte, a 4-byte length and that many bytes, coded
 * by the app's own converters (PacketCodec). A heartbeat (3) is answered with a heartbeat; a
 * report (1) marks the client as registered; feedback (2) is kept. deliver() sends a notify packet
 * (0) to every connected client.
 */
public final class PushServer {

    private final ServerSocket serverSocket;
    private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();
    private final List<ReportMsg> reports = new CopyOnWriteArrayList<ReportMsg>();
    private final List<FeedbackPacket> feedbacks = new CopyOnWriteArrayList<FeedbackPacket>();
    private volatile int heartbeats;

    /** Binds 127.0.0.1 on the port (0 for any free one) and starts accepting. */
    public PushServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "PushServer-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                clients.add(socket);
                Thread reader = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        readLoop(socket);
                    }
                }, "PushServer-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte type = in.readByte();
                int len = in.readInt();
                byte[] packet = new byte[len + 5];
                packet[0] = type;
                packet[1] = (byte) (len >> 24);
                packet[2] = (byte) (len >> 16);
                packet[3] = (byte) (len >> 8);
                packet[4] = (byte) len;
                in.readFully(packet, 5, len);
                Message2 message = PacketCodec.getInstance().decode(packet);
                if (message instanceof ReportMsg) {
                    reports.add((ReportMsg) message);
                } else if (message instanceof FeedbackPacket) {
                    feedbacks.add((FeedbackPacket) message);
                } else if (message.getType() == 3) {
                    heartbeats++;
                    Message2 answer = new Message2();
                    answer.setType((byte) 3);
                    answer.setContent("0");
                    send(socket, PacketCodec.getInstance().encode(answer));
                }
            }
        } catch (IOException e) {
            // the client went away
        } catch (ProtocolException e) {
            System.err.println("PushServer: bad packet: " + e.getMessage());
        } finally {
            clients.remove(socket);
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static void send(Socket socket, byte[] data) throws IOException {
        synchronized (socket) {
            OutputStream out = socket.getOutputStream();
            out.write(data);
            out.flush();
        }
    }

    /**
     * Sends one message to every connected client and returns how many got it. json is the
     * message body the client reads (title, content, feedback, notifyType, extra).
     */
    public int deliver(long msgId, String title, String json) throws ProtocolException {
        MessagePacket packet = new MessagePacket();
        packet.msgId = msgId;
        packet.title = title;
        packet.setContent(json);
        byte[] data = PacketCodec.getInstance().encode(packet);
        int sent = 0;
        for (Socket socket : clients) {
            try {
                send(socket, data);
                sent++;
            } catch (IOException e) {
                clients.remove(socket);
            }
        }
        return sent;
    }

    /** Waits until a client has connected and sent its report; false on timeout. */
    public boolean awaitReport(long timeoutMillis) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
        while (reports.isEmpty()) {
            if (System.nanoTime() > end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    public List<ReportMsg> getReports() {
        return new ArrayList<ReportMsg>(reports);
    }

    public List<FeedbackPacket> getFeedbacks() {
        return new ArrayList<FeedbackPacket>(feedbacks);
    }

    public int getHeartbeatCount() {
        return heartbeats;
    }

    public void close() throws IOException {
        serverSocket.close();
        for (Socket socket : clients) {
            socket.close();
        }
        clients.clear();
    }

    /**
     * Runs on the given port; each line read from standard input is a message JSON sent to the
     * connected clients, with its "title" as the packet title.
     */
    public static void main(String[] args) throws Exception {
        PushServer server = new PushServer(args.length > 0 ? Integer.parseInt(args[0]) : 8000);
        System.out.println("push server on 127.0.0.1:" + server.getPort());
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        long msgId = System.currentTimeMillis();
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.trim().length() > 0) {
                String title = new JSONObject(line).optString("title", "");
                System.out.println("sent to " + server.deliver(++msgId, title, line) + " client(s)");
            }
        }
        server.close();
    }
}
