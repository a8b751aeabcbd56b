/*
 * Runnable that reads the upgrade archive opened by IoUtils.open on ApiUrls.upgradeZipUrl, unpacks
 * it under the zipFile path, and then sets the isUpgrade preference. Each entry is read into
 * memory and checked to stay inside that directory. It is then made a directory or passed to a
 * FileEntryWriter. Any exception stops the run and is only logged.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class ZipExtractTask implements Runnable {
    final TaskOwner owner;
    final File zipFile;
    final Activity activity;

    ZipExtractTask(final TaskOwner owner, final File zipFile, final Activity activity) {
        this.owner = owner;
        this.zipFile = zipFile;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            final byte[] buffer = new byte[1024];
            int bytesRead;
            // zipFile's absolute path serves as the target directory that entries are resolved
            // against.
            final String unZipPath = zipFile.getAbsolutePath();
            final InputStream inputStream = IoUtils.open(ApiUrls.upgradeZipUrl);
            final EntryCallback entryCallback = new FileEntryWriter(unZipPath);
            final ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(inputStream));

            try {
                ZipEntry zipEntry;
                while ((zipEntry = zipStream.getNextEntry()) != null) {
                    final ByteArrayOutputStream boutput = new ByteArrayOutputStream();

                    // read returns -1 at the end of the current entry, not of the whole stream,
                    // and every entry is buffered, including ones skipped below.
                    while ((bytesRead = zipStream.read(buffer)) != -1) {
                        boutput.write(buffer, 0, bytesRead);
                    }

                    final String entry = zipEntry.getName();
                    // Entries whose resolved path leaves the target directory are skipped. For
                    // example, with base /a/out, ../x resolves to /a/x and is dropped.
                    if (!isWithinDirectory(unZipPath, entry)) {
                        continue;
                    }
                    final byte[] content = boutput.toByteArray();
                    boolean isDir = zipEntry.isDirectory();
                    if (isDir) {
                        final File file = new File(unZipPath, entry);
                        FileUtils.makeDirs(file);
                        continue;
                    }

                    entryCallback.onEntry(entry, content);
                }
            } finally {
                // Closing in finally releases the stream even when an entry fails, and the
                // exception still reaches the outer catch.
                zipStream.close();
            }

            final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
            final Editor editor = settings.edit();
            // This is reached only when every entry was processed without an exception.
            editor.putBoolean("isUpgrade", true).apply();
        } catch (final Exception e) {
            AppLogger.logInfo("upgrade", "zip error");
        }
    }

    private static boolean isWithinDirectory(final String baseDir, final String entryName) throws IOException {
        final String basePath = new File(baseDir).getCanonicalPath();
        final String targetPath = new File(baseDir, entryName).getCanonicalPath();
        // The separator suffix stops sibling prefixes from matching: with base /a/out, /a/outside
        // is rejected while /a/out/x passes.
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }
}
