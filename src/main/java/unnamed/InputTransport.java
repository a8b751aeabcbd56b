package unnamed;

/**
 * Reads a received packet from its byte array, front to back.
 */
public final class InputTransport extends Transport {

    private byte[] buffer = new byte[0];
    private int position;
    private int limit;

    /** Starts reading data from its first byte; only the first len bytes count. */
    public final void reset(byte[] data, int len) {
        buffer = data;
        position = 0;
        limit = len;
    }

    @Override
    public final void read(byte[] buf, int len) {
        System.arraycopy(buffer, position, buf, 0, len);
        position += len;
    }

    @Override
    public final void write(byte[] buf, int len) {
        throw new UnsupportedOperationException("InputTransport is read-only");
    }

    @Override
    public final byte[] getBuffer() {
        return buffer;
    }

    @Override
    public final int getBufferPosition() {
        return position;
    }

    @Override
    public final int getBytesRemainingInBuffer() {
        return limit - position;
    }

    @Override
    public final void consumeBuffer(int len) {
        position += len;
    }
}
