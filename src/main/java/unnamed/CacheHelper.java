package unnamed;

import android.content.Context;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Holds the application (weakly) for the framework and names its cache folder.
 */
public final class CacheHelper {

    public final WeakReference<Context> contextRef;

    public CacheHelper(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    /** The app's cache folder, null once the context is gone. */
    public File getCacheDir() {
        Context context = contextRef.get();
        return context == null ? null : context.getCacheDir();
    }
}
