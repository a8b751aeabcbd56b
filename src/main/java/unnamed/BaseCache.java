package unnamed;

/**
 * Root of the file caches: turns a key (mostly a URL) into the name of its file.
 */
public abstract class BaseCache<Param, Result> {

    /** The file name for a key: the MD5 hex of the key, so any URL gives a usable name. */
    protected String toFileName(String key) {
        return Md5Utils.md5(key);
    }
}
