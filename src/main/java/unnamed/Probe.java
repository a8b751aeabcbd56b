package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One hop of a route trace: pings the address once with the given TTL on its own thread and
 * reports the answering host (the router where the TTL ran out, or the address itself) with the
 * loss and delay to its listener.
 */
final class Probe implements Runnable {
    private static final Pattern FROM = Pattern.compile("[Ff]rom ([^ :]+)");
    private static final Pattern TIME = Pattern.compile("time=([0-9.]+)");

    private final String ip;
    private final int ttl;
    private final ProbeListener listener;
    private volatile boolean cancelled;
    private volatile Process process;

    Probe(String ip, int ttl, ProbeListener listener) {
        this.ip = ip;
        this.ttl = ttl;
        this.listener = listener;
        new Thread(this, "Probe-" + ttl).start();
    }

    void cancel() {
        cancelled = true;
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }

    @Override
    public void run() {
        Hop hop = null;
        boolean reached = false;
        try {
            process = new ProcessBuilder("ping", "-c", "1", "-w", "5", "-t", String.valueOf(ttl), ip)
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String host = null;
            float delay = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher from = FROM.matcher(line);
                if (host == null && from.find()) {
                    host = from.group(1);
                } else if (host == null && line.contains("bytes from")) {
                    host = ip;
                }
                Matcher time = TIME.matcher(line);
                if (time.find()) {
                    delay = Float.parseFloat(time.group(1));
                    reached = true;
                    host = ip;
                }
            }
            reader.close();
            if (host != null) {
                hop = new Hop(ttl, host, reached ? 0f : 1f, delay);
            }
        } catch (Exception e) {
            hop = null;
        }
        listener.onProbeComplete(this, cancelled, reached, hop);
    }
}
