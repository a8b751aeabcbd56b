package unnamed;

import android.app.Activity;

import java.io.File;

/**
 * Owns the handler that runs upload results on the thread that created the owner, and starts the
 * upgrade zip's download and unpacking into its directory once an upgrade is confirmed.
 */
public class TaskOwner {
    private final CallbackHandler handler;
    private final File unzipDir;

    public TaskOwner(File unzipDir) {
        this.unzipDir = unzipDir;
        this.handler = new CallbackHandler(this);
    }

    /** code 1, 2 or 3 (failure, success, cancel) as CallbackHandler reads it. */
    static void dispatchResult(TaskOwner owner, int code, ResultCallback2 callback) {
        owner.handler.obtainMessage(code, callback).sendToTarget();
    }

    static void onUpgradeConfirmed(TaskOwner owner, Activity activity) {
        new Thread(new ZipExtractTask(owner, owner.unzipDir, activity)).start();
    }
}
