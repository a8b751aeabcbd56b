package unnamed;

/**
 * What a request makes of one response: the parsed data and, where kept, the raw bytes.
 */
public final class NetworkResult<Result> {

    public final Result data;

    public final byte[] rawBytes;

    public NetworkResult(Result data, byte[] rawBytes) {
        this.data = data;
        this.rawBytes = rawBytes;
    }
}
