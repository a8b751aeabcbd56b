package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Reuses byte arrays up to a total size limit; the oldest arrays go first when it is full.
 */
public final class BufferPool {

    private static final Comparator<byte[]> BY_SIZE = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }
    };

    private final List<byte[]> byLastUse = new LinkedList<byte[]>();

    private final List<byte[]> bySize = new ArrayList<byte[]>(64);

    private int currentSize = 0;

    private final int sizeLimit;

    public BufferPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /** An array of at least len bytes, pooled when one fits. */
    public final synchronized byte[] getBuf(int len) {
        for (int i = 0; i < bySize.size(); i++) {
            byte[] buf = bySize.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                bySize.remove(i);
                byLastUse.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    public final byte[] acquire(int len) {
        return getBuf(len);
    }

    public final void release(byte[] buf) {
        returnBuf(buf);
    }

    /** Gives an array back; null and over-large arrays are dropped. */
    public final synchronized void returnBuf(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        byLastUse.add(buf);
        int pos = Collections.binarySearch(bySize, buf, BY_SIZE);
        if (pos < 0) {
            pos = -pos - 1;
        }
        bySize.add(pos, buf);
        currentSize += buf.length;
        while (currentSize > sizeLimit) {
            byte[] oldest = byLastUse.remove(0);
            bySize.remove(oldest);
            currentSize -= oldest.length;
        }
    }
}
