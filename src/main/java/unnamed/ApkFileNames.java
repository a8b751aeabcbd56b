package unnamed;

import android.content.Context;

/** Names of the APK files the app downloads for itself. */
public final class ApkFileNames {

    private ApkFileNames() {
    }

    /** The name (without ".apk") of the app's own upgrade package: its package name. */
    public static String getApkName(Context context) {
        return context.getPackageName();
    }
}
