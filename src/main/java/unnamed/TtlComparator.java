/*
 * Orders Hop objects by ascending TTL and places null entries last.
 */
package unnamed;

import java.util.Comparator;

public final class TtlComparator implements Comparator {

    protected TtlComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Hop hop1 = ((Hop) o1);
        Hop hop2 = ((Hop) o2);

        int delta = -1;
        // Example: TTLs 5 and 3 give 1, so the hop with TTL 3 sorts first.
        return hop1 == null ? 1 : hop2 == null ? delta : hop1.ttl < hop2.ttl ? delta : hop1.ttl == hop2.ttl ? 0 : 1;
    }
}
