/*
 * Orders File objects by ascending last-modified time, so sorting puts the oldest first; missing
 * files report 0 and sort earliest.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator {
	final CacheTrimThread owner;
	
	LastModifiedComparator(CacheTrimThread owner) {
		this.owner = owner;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		File f1 = (File) lhs;
        File f2 = (File) rhs;
        return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());
	}
}
