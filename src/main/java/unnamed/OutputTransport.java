package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Collects the bytes of one packet as the protocol writes them.
 */
public final class OutputTransport extends Transport {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Override
    public final void read(byte[] buf, int len) {
        throw new UnsupportedOperationException("OutputTransport is write-only");
    }

    @Override
    public final void write(byte[] buf, int len) {
        out.write(buf, 0, len);
    }

    @Override
    public final byte[] getBuffer() {
        return out.toByteArray();
    }

    @Override
    public final int getBufferPosition() {
        return out.size();
    }

    @Override
    public final int getBytesRemainingInBuffer() {
        return 0;
    }

    @Override
    public final void consumeBuffer(int len) {
    }
}
