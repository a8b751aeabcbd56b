package unnamed;

import java.io.File;

/**
 * Where a downloaded upgrade package was kept, when one was; null otherwise.
 */
public final class UpgradeStorage {
    public static File cachedFile;

    private UpgradeStorage() {
    }
}
