/*
 * Callback through which a Probe reports its outcome; RouteTracer implements it.
 */
package unnamed;

public interface ProbeListener {

    void onProbeComplete(Probe probe, boolean cancelled, boolean destinationReached, Hop hop);
}
