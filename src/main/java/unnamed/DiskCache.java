/*
 * Stores Serializable values on disk, one file per key, in a dot-prefixed subdirectory of the
 * cache directory, with each file named by the MD5 text of its key. put() writes with Java
 * serialization under a non-blocking file lock, and get() reads the value back. getLastModified()
 * exposes the file time that callers compare against their own cache times to judge freshness.
 * Instances built on the same cache directory share one subdirectory, so caches of different value
 * types need distinct keys.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.channels.FileLock;

public class DiskCache<Result extends Serializable> extends AbstractCache<Result> {

    private static final String className = DiskCache.class.getName();
    private File cacheDir = null;

    public DiskCache() {
        this(new File(AdUrlProvider.getCacheDir()));
    }

    private DiskCache(File cacheDir) {
        // mkdir creates only the last level; if it fails, the rw checks in contains,
        // getLastModified, get and remove report a miss.
        this.cacheDir = new File(cacheDir, "." + Md5Utils.md5(className));
        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdir();
        }
    }

    private static boolean rw(File target) {
        if (!(target.canRead() && target.canWrite())) {
            return false;
        }

        return true;
    }

    public final void put(String resolverName, Result cache) {
        File file = new File(cacheDir, Md5Utils.md5(resolverName));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        if (!rw(file)) return;

        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        FileLock fl;
        try {
            fos = new FileOutputStream(file);
            // 文件被占用时不写入
            fl = fos.getChannel().tryLock();
            // A null lock means another holder has the file, and this value is dropped without
            // notice.
            if (fl != null) {
                oos = new ObjectOutputStream(fos);
                oos.writeObject(cache);
                oos.flush();
                fl.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public final boolean contains(String resolverName) {
        if (!rw(cacheDir)) return false;
        File file = new File(cacheDir, Md5Utils.md5(resolverName));

        return file.exists();
    }

    public final long getLastModified(String resolverName) {
        if (!rw(cacheDir)) return 0L;

        File file = new File(cacheDir, Md5Utils.md5(resolverName));

        // A missing entry gives 0, so the age callers compute (now minus this) exceeds any cache
        // time and reads as expired.
        return file.exists() ? file.lastModified() : 0L;
    }

    public final Result get(String resolverName) {
        if (!rw(cacheDir)) return null;

        File file = new File(cacheDir, Md5Utils.md5(resolverName));
        if (file.exists()) {
            FileInputStream fis = null;
            ObjectInputStream ois = null;
            try {
                fis = new FileInputStream(file);
                ois = new ObjectInputStream(fis);
                // The cast is unchecked, so a value of another type stored under the same key
                // fails at the caller, not here.
                return (Result) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (ois != null) {
                        ois.close();
                    }
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public final void remove(String resolverName) {
        if (!rw(cacheDir)) return;

        File file = new File(cacheDir, Md5Utils.md5(resolverName));
        file.delete();
    }

}
