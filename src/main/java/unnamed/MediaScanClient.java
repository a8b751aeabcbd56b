/*
 * Connection callback for MediaScanHelper. Once the scanner connects, it scans the helper's file
 * path and each extra path with the shared MIME type. It then clears those fields so that a later
 * connection starts empty.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final MediaScanHelper scanHelper;

    MediaScanClient(MediaScanHelper helper) {
        scanHelper = helper;
    }

    @Override
    public final void onMediaScannerConnected() {
        if (scanHelper.filePath != null) {
            scanHelper.scannerConnection.scanFile(scanHelper.filePath, scanHelper.mimeType);
        }

        if (scanHelper.extraPaths != null) {
            String[] fullFileNames = scanHelper.extraPaths;
            int l = fullFileNames.length;

            for (int k = 0; k < l; ++k) {
                String fileName = fullFileNames[k];
                scanHelper.scannerConnection.scanFile(fileName, scanHelper.mimeType);
            }
        }

        // Cleared only after every scan is queued; set new paths before connecting again.
        scanHelper.filePath = null;
        scanHelper.mimeType = null;
        scanHelper.extraPaths = null;
    }

    @Override
    public final void onScanCompleted(String filePath, Uri uri) {
        // Disconnects as soon as any scan completes, whichever path it was.
        scanHelper.scannerConnection.disconnect();
    }
}
