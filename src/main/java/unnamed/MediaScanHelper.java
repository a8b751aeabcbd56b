/*
 * Owns the scanner connection and the pending paths. Callers must set filePath, mimeType and
 * extraPaths before the connection connects, because MediaScanClient reads them in
 * onMediaScannerConnected.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class MediaScanHelper {
    public MediaScannerConnection scannerConnection = null;
    private MediaScanClient connectionClient = null;
    public String filePath = null;
    public String mimeType = null;
    String[] extraPaths = null;

    public MediaScanHelper(Context context) {
        if (connectionClient == null) {
            connectionClient = new MediaScanClient(this);
        }

        if (scannerConnection == null) {
            scannerConnection = new MediaScannerConnection(context, connectionClient);
        }

    }
}
