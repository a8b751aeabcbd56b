package unnamed;

import android.widget.ProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Size and clearing of the app's two cache folders (the folders themselves stay).
 */
public final class CacheUtil {

    private CacheUtil() {
    }

    /** Total bytes of the files under both folders; a missing folder counts 0. */
    public static long getCacheSize(String cacheDir, File cacheFile) {
        long size = 0;
        for (File file : listFiles(cacheDir, cacheFile)) {
            size += file.length();
        }
        return size;
    }

    /** Deletes the files and sub-folders under both folders, moving the bar from 0 to 100. */
    public static void clearCache(ProgressBar progressBar, String cacheDir, File cacheFile) {
        List<File> files = listFiles(cacheDir, cacheFile);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        for (int i = 0; i < files.size(); i++) {
            files.get(i).delete();
            progressBar.setProgress((i + 1) * 100 / files.size());
        }
        deleteDirs(new File(cacheDir), false);
        deleteDirs(cacheFile, false);
        progressBar.setProgress(100);
    }

    private static List<File> listFiles(String cacheDir, File cacheFile) {
        List<File> files = new ArrayList<File>();
        addFiles(new File(cacheDir), files);
        if (!cacheFile.getAbsoluteFile().equals(new File(cacheDir).getAbsoluteFile())) {
            addFiles(cacheFile, files);
        }
        return files;
    }

    private static void addFiles(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                addFiles(child, files);
            } else {
                files.add(child);
            }
        }
    }

    /** Removes the emptied sub-folders under dir, and dir itself when self is true. */
    private static void deleteDirs(File dir, boolean self) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirs(child, true);
                }
            }
        }
        if (self) {
            dir.delete();
        }
    }
}
