package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Hands a downloaded APK to the package installer. */
public final class ApkInstaller {

    private ApkInstaller() {
    }

    /** The installer's intent for the file; it starts a task of its own, so any context may start it. */
    public static Intent createInstallIntent(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
