package unnamed;

import java.io.File;

/** Follows one download of DownLoadAppService; called on the main thread. */
public interface DownloadListener2 {

    void onProgress(int percent);

    void onDownloaded(File outputFile);

    void onFailed();
}
