package unnamed;

/**
 * A byte buffer the protocol reads from (InputTransport) or writes to (OutputTransport).
 */
public abstract class Transport {

    /** Copies the next len bytes into buf and moves past them. */
    public abstract void read(byte[] buf, int len);

    /** Appends the first len bytes of buf. */
    public abstract void write(byte[] buf, int len);

    /** The input's whole array, or a copy of the bytes written so far. */
    public abstract byte[] getBuffer();

    public abstract int getBufferPosition();

    public abstract int getBytesRemainingInBuffer();

    public abstract void consumeBuffer(int len);
}
