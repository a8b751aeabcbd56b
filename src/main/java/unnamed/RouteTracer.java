/*
 * Runs a parallel traceroute. It resolves the host, takes the first address, and launches one
 * probe per processor in each round, each probe on the next block of TTLs. Probes report through
 * onProbeComplete on other threads; each report removes its probe, records its hop and counts down
 * the round's latch. trace() waits on each round, cancels any probes still running, and stops
 * early on cancellation, on reaching the destination, or after more than three cancelled reports.
 * Hops are sorted by TTL and cut at the first repeated host, and toString shows the result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class RouteTracer extends BaseDiagnostic implements ProbeListener {

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Integer division: 4 processors give 7 rounds of 4 TTLs, covering TTLs 1 to 28; more than 30
     * processors give 0 rounds, so no probe runs.
     */
    private static final int roundCount = 30 / cpuCount;
    private String ip;
    /**
     * Guards probes and hops, which both the tracing thread and probe callbacks touch.
     */
    private final Object lock = new Object();
    private String host;
    private List<String> routes = null;
    private transient int errorCount = 0;
    private transient boolean cancelled = false;
    private transient boolean destinationReached = false;
    private transient List<Hop> hops = null;
    private transient List<Probe> probes = null;
    private transient CountDownLatch roundLatch = null;

    public RouteTracer(String host) {
        this.host = host;
    }

    private void cancelProbes() {
        if (probes != null) {
            synchronized (lock) {
                for (Probe probe : probes)
                    probe.cancel();
            }
        }
    }

    public final String trace() {
        DnsResolver resolver = new DnsResolver(host);
        resolver.resolve();
        List<String> addresses = resolver.getAddresses();

        if (resolver.getErrorCode() != 0 || addresses == null || addresses.size() == 0)
            return null;

        ip = addresses.get(0);
        hops = new ArrayList<Hop>();
        probes = new ArrayList<Probe>(cpuCount);
        final int count = roundCount;
        final int cpu = cpuCount;
        for (int round = 0; round < count; round++) {
            // A fresh latch for each round, counted down once per probe report.
            roundLatch = new CountDownLatch(cpu);
            synchronized (lock) {
                for (int p = 1; p <= cpu; p++) {
                    // Example: round 1 with 4 processors gives TTLs 5, 6, 7 and 8.
                    int ttl = round * cpu + p;
                    probes.add(new Probe(ip, ttl, this));
                }
            }

            try {
                // Waits at most 40 seconds; a nonzero count afterwards means some probes have not
                // reported.
                roundLatch.await(40, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (roundLatch.getCount() > 0)
                cancelProbes();

            roundLatch = null;
            synchronized (lock) {
                probes.clear();
            }
            // errorCount grows only on cancelled probe reports, so the fourth such report ends
            // tracing.
            if (cancelled || destinationReached || errorCount > 3)
                break;
        }

        if (hops.size() > 0) {
            Collections.sort(hops, new TtlComparator());
            ArrayList<String> result = new ArrayList<String>();
            int size = hops.size();
            String previousHost = null;
            for (int i = 0; i < size; i++) {
                Hop hop = hops.get(i);
                // The list ends at the first hop whose host equals the one before it, so repeated
                // replies from one host appear once.
                if (previousHost != null && hop.host.equals(previousHost))
                    break;
                result.add(hop.toString());
                previousHost = hop.host;
            }
            result.trimToSize();
            routes = result;
        }
        hops = null;
        probes = null;

        return null;
    }

    @Override
    public final void onProbeComplete(Probe probe, boolean cancelled, boolean destinationReached, Hop hop) {
        if (probes != null) {
            synchronized (lock) {
                try {
                    probes.remove(probe);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        if (!this.cancelled) {
            if (cancelled)
                errorCount++;

            // Every report overwrites this flag, so the latest report of a round decides whether
            // tracing stops.
            this.destinationReached = destinationReached;

            synchronized (lock) {
                if (hops != null) {
                    if (hop != null)
                        hops.add(hop);
                }
            }
        }
        // Skipped when no round is waiting or the count has already reached zero.
        if (roundLatch != null && roundLatch.getCount() > 0)
            roundLatch.countDown();
    }

    public final String getIp() {
        return ip;
    }

    @Override
    public final String toString() {
        return "IP:"
                + ip
                + " Routes:"
                + (routes == null ? "[]" : routes.toString());
    }
}
