/*
 * Writes each received entry as a file under an output directory that is created at construction.
 * A name whose canonical path leaves that directory is rejected. That rejection and any other
 * IOException are printed rather than thrown, so callers are not told of a failed write.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public final class FileEntryWriter implements EntryCallback {

    private File outputDir;

    public FileEntryWriter(String outputDir) {
        this.outputDir = new File(outputDir);

        FileUtils.makeDirs(this.outputDir);
    }

    @Override
    public final void onEntry(String name, byte[] data) {
        try {
            File file = new File(outputDir, name);
            if (!isInsideOutputDir(file)) {
                throw new IOException("Entry is outside of the target directory: " + name);
            }
            FileUtils.createFileIfMissing(file);

            IoUtils.writeBytes(IoUtils.openOutputStream(file), data);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    private boolean isInsideOutputDir(File file) throws IOException {
        String base = outputDir.getCanonicalPath();
        // The trailing separator keeps a sibling such as /data/out2 from passing for /data/out,
        // since "/data/out2/a" does not start with "/data/out/".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }
}
