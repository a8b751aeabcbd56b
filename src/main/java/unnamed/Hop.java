/*
 * Mutable record of one traceroute hop: its TTL, responding host, loss and delay, with the
 * one-line text form RouteTracer puts in its route list.
 */
package unnamed;

final class Hop {

    public String host;
    public float loss;
    public float delay;
    public int ttl;

    public Hop(int ttl, String host, float loss, float delay) {
        this.ttl = ttl;
        this.host = host;
        this.loss = loss;
        this.delay = delay;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Ttl:") //
                .append(ttl) //
                .append(" ") //
                .append(host) //
                .append(" Loss:") //
                .append(loss) //
                .append(" Delay:") //
                .append(delay);
        return sb.toString();
    }
}
