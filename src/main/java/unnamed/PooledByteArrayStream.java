/*
 * ByteArrayOutputStream whose backing array comes from a BufferPool and goes back to it when the
 * array is replaced, on close, and on finalize.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayStream extends ByteArrayOutputStream {

    private final BufferPool pool;

    public PooledByteArrayStream(BufferPool pool, int size) {
        this.pool = pool;
        this.buf = this.pool.getBuf(Math.max(size, 256));
    }

    private void ensureCapacity(int minCapacity) {
        if (count + minCapacity > buf.length) {
            // Grows to twice the needed size: with 250 bytes held in a 256-byte array, writing 10
            // more asks the pool for 520.
            byte[] newbuf = pool.getBuf((count + minCapacity) * 2);
            System.arraycopy(buf, 0, newbuf, 0, count);
            pool.returnBuf(buf);
            buf = newbuf;
        }
    }

    @Override
    public final void close() throws IOException {
        pool.returnBuf(buf);
        // Cleared so a later finalize hands back null rather than the array close already
        // returned.
        buf = null;
        super.close();
    }

    @Override
    public final void finalize() {
        pool.returnBuf(buf);
    }

    @Override
    public final synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public final synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
