/*
 * Stores serialized objects and raw bytes as files under hashed names, and keeps an in-memory map
 * from each key to the absolute file path. Writes lower an estimate of free space. When that
 * estimate drops under 1 MB, or a write fails with ENOSPC, about half the map entries are dropped
 * and a CleanupThread deletes their files. clearAll reloads the map, the set of used keys and the
 * write times from three reserved files in the cache directory, prunes them, and starts a cleanup
 * of orphaned files. clearExpired writes the same three structures back. The instance monitor
 * guards the path map. readLock and timestampLock guard the other two structures and are only ever
 * taken after the monitor, never before it.
 */
package unnamed;

import android.os.StatFs;
import android.os.SystemClock;
import android.util.Log;

import com.jaltavia.cache.DiskCacheInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FileDiskCache implements DiskCacheInterface {
    private static int bufferSize = 4096;
    /**
     * Access-ordered, so iteration starts at the least recently read or written key. evictHalf
     * relies on this.
     */
    private Map<String, String> cacheMap = new LinkedHashMap(128, 0.75F, true);
    /**
     * Keys passed to markUsed, kept in insertion order so that clearAll can trim the oldest ones.
     */
    private Set<String> readKeys = new LinkedHashSet();
    /**
     * Key to SystemClock.elapsedRealtime at the moment of the last successful writeObject.
     * isExpired reads it.
     */
    private Map<String, Long> timestamps = new LinkedHashMap();
    /**
     * Starts at -1, so the first write made before clearAll or refreshFreeSpace runs always goes
     * through evictHalf.
     */
    volatile private long freeSpace = -1;
    private Object readLock = new Object();
    private Object timestampLock = new Object();
    final File cacheDir;
    private Thread cleanupThread;

    protected final BufferPool bufferPool;

    public FileDiskCache(File file) {
        this.cacheDir = file;
        this.bufferPool = new BufferPool(bufferSize);
    }
    
    /**
     * The thread is stored so that evictHalf and clearAll can check whether a cleanup is still
     * RUNNABLE before starting another.
     */
    private synchronized Thread startCleanup(List list, Map map) {
        this.cleanupThread = new CleanupThread(this, map, list);
        return this.cleanupThread;
    }
    
    synchronized private boolean writeObject(String cacheName, Serializable obj) {
        boolean ret = true;
        
        // Space is checked before the write, so the write that triggers eviction still goes ahead.
        ensureSpace();
        
        File cacheFile = fileFor(cacheName);
        
        try {
            int num = FileUtils.writeSerializable(cacheFile, obj);
            this.cacheMap.put(cacheName, new String(cacheFile.getAbsolutePath()));
            
            synchronized(timestampLock) {
                this.timestamps.put(cacheName, SystemClock.elapsedRealtime());
            }

            // The estimate only goes down, by the count writeSerializable returns. It is corrected
            // only when the cleanup thread or clearAll re-measures the disk.
            this.freeSpace -= num;
        }
        catch (IOException e) {
            ret = false;
            
            String info = e.getMessage();
            // A full disk is recognised only by the errno text in the message, and it triggers an
            // eviction.
            if (info != null && info.contains("ENOSPC")) { /* disk is full */
                Log.d("appcache", "catch the IOException: ENOSPC");
                this.evictHalf();
            }
            
            // The partly written file is removed, but the key keeps any older mapping it had.
            if (!cacheFile.delete()) {
                Log.w("appcache", "failed to delete file " + cacheFile.getAbsolutePath());
            }
        }
        
        return ret;
    }
    
    synchronized private void ensureSpace() {
        // Example: freeSpace of 800000 is under 1048576, so eviction runs. The value 1048576 that
        // availableBytes reports for a missing directory is not under the threshold, so it does
        // not trigger eviction.
        if (this.freeSpace < 1048576) { /* 1 MB */
            Log.d("appcache", "available disk space is smaller than 1M");
            this.evictHalf();
        }
    }
    
    synchronized private void evictHalf() {
        // No second cleanup starts while one is RUNNABLE. In that case nothing is removed from the
        // map.
        boolean isRunning = this.cleanupThread != null && this.cleanupThread.getState() == Thread.State.RUNNABLE ? true : false;
        
        if (!isRunning) {
            List cacheFileList = new ArrayList();
            
            if (!this.cacheMap.isEmpty()) {
                try {
                    int size = this.cacheMap.size();
                    int maxNum = size / 2; /* delete 1/2 of the cache data */
                    int le = 0;
                    
                    Set entrySet = this.cacheMap.entrySet();
                    // Entries leave the map before their files are deleted, so readers stop
                    // finding them at once.
                    for (Iterator it = entrySet.iterator(); it.hasNext() && le <= maxNum; le++) {
                        Map.Entry entry = (Map.Entry)it.next();
                        cacheFileList.add(entry.getValue());
                        it.remove();
                    }
                }
                catch (Exception e) {
                    AppLogger.logErrorWithException("Sdebug", "Cleanup thread !!!", e);
                }
            }
            
            // The keep map is null, so the thread deletes only the listed files and does not scan
            // the directory.
            startCleanup(cacheFileList, null).start();
        }
    }
    
    synchronized private long availableBytes() {
        long availableBlockNum;
        int blockByteNum;
        if(this.cacheDir == null || !this.cacheDir.exists()) {
            // A missing directory reports exactly 1 MB, which sits right at the ensureSpace
            // threshold.
            availableBlockNum = 1048576;
        } else {
            StatFs stat = new StatFs(this.cacheDir.getPath());
            blockByteNum = stat.getBlockSize();
            availableBlockNum = stat.getAvailableBlocks();
            // The block count is a long, so the product of blocks and block size does not overflow
            // int.
            availableBlockNum *= blockByteNum;
        }

        return availableBlockNum;
    }
    
    synchronized private Serializable readObject(String cacheName) {
        Serializable obj = null;
        String dataPath = (String)cacheMap.get(cacheName);

        // A key with no mapping returns null without touching the disk.
        if (dataPath == null) {
            obj = null;
        }
        else {
            File cacheFile = new File(dataPath);

            try {
                obj = FileUtils.readObject(cacheFile);
            }
            catch (IOException e) {
                // A file that cannot be read is deleted and unmapped, so the next read of that key
                // returns null straight away.
                this.deleteFile(cacheName);
                obj = null;
            }
        }
        
        return obj;
    }
    
    synchronized final void refreshFreeSpace() {
        this.freeSpace = availableBytes();
    }

    private File fileFor(String key) {
        // The key must contain a dot, otherwise lastIndexOf gives -1 and substring throws.
        // Example: "a/b.jpg" gives ".jpg" (length 4), so the file is named by the Md5Util2.md5Half
        // hash plus ".jpg". "a/b.webp" gives ".webp" (length 5), so only the hash is used.
        String ext = key.substring(key.lastIndexOf("."));
        File cacheFile = null;
        
        /* a four-character extension such as ".jpg" is kept on the hashed file name */
        if (ext.length() == 4) {
            String md5File = Md5Util2.md5Half(key) + ext; 
            cacheFile = new File(cacheDir, md5File);
        } else {
            cacheFile = new File(cacheDir, Md5Util2.md5Half(key));
        }
        
        return cacheFile;
    }
    
    /**
     * These are the files where clearExpired persists state. CleanupThread must never delete them.
     */
    synchronized final boolean isReservedName(String fileName) {
        if ("ifeng_news_cache_map".equals(fileName) || "ifeng_news_readed".equals(fileName) || 
                "ifeng_news_cache_timestamp".equals(fileName)) {
            return true;
        }
        return false;
    }
    

    @Override
    public final synchronized void clearAll() {
        // If the directory is missing and cannot be created, nothing is loaded and freeSpace keeps
        // its old value.
        if (!this.cacheDir.exists() && !this.cacheDir.mkdirs()) {
            AppLogger.logError("appcache", "unable to create cache dir " + this.cacheDir.getAbsolutePath());
            return;
        }
        
        List cacheFileList = new ArrayList(100);
        
        // State is loaded from disk only while the map is empty, so a second call on a live cache
        // does not overwrite it.
        if (this.cacheMap == null || this.cacheMap.isEmpty()) {
            File cacheMapFile = new File(this.cacheDir, "ifeng_news_cache_map");

            if (cacheMapFile.exists() && cacheMapFile.canRead()) {
                try {
                    this.cacheMap = (Map)FileUtils.readObject(cacheMapFile);

                    if (this.cacheMap != null) {
                        Iterator it = this.cacheMap.entrySet().iterator();
                        long now = System.currentTimeMillis();

                        while (it.hasNext()) {
                            String dataFilePath = (String)((Map.Entry)it.next()).getValue();
                            File dataFile = new File(dataFilePath);

                            // 259200000 ms is 3 days. Entries whose file is gone or older than
                            // that are unmapped, and their paths are queued for deletion.
                            if (!dataFile.exists() || now - dataFile.lastModified() > 259200000) {
                                it.remove();
                                cacheFileList.add(dataFilePath);
                            }
                        }
                        
                        /* if there are too many cached items */
                        if (this.cacheMap.size() > 5000) {
                            String[] keys = (String[]) this.cacheMap.keySet().toArray(new String[0]);
                            
                            // Example: with 6000 keys, i runs from 5999 down to 3001. That removes
                            // 2999 entries from the end of key order and leaves 3001.
                            for (int i = keys.length - 1; i > 3000; --i) {
                                cacheFileList.add(this.cacheMap.remove(keys[i]));
                            }
                        }
                    }
                }
                catch (IOException e) {
                    Log.w("appcache", "fail to initialize cache map from file " + cacheMapFile.getAbsolutePath(), e);
                }
            }

            if (this.cacheMap == null) {
                this.cacheMap = new LinkedHashMap(128, 0.75F, true);
            }
        }
        
        // The cleanup thread gets its own copy of the map. It reads that copy on another thread
        // while cacheMap keeps changing.
        Map fileCacheMap = new LinkedHashMap();
        fileCacheMap.putAll(this.cacheMap);

        // Any path the thread does not find in the copy is deleted. This includes files left from
        // entries that were dropped above.
        if (this.cleanupThread == null || this.cleanupThread.getState() != Thread.State.RUNNABLE) {
            this.startCleanup(cacheFileList, fileCacheMap).start();
        }
        
        synchronized(this.readLock) {
            if (this.readKeys == null || this.readKeys.isEmpty()) {
                File cacheMapFile = new File(this.cacheDir, "ifeng_news_readed");

                try {
                    this.readKeys = (Set) FileUtils.readObject(cacheMapFile);
                    if (this.readKeys != null && this.readKeys.size() > 200) {
                        /* keep only the newest 200 items */
                        int keySize = this.readKeys.size();
                        int keyNum = 0;
                        Iterator itr = this.readKeys.iterator();
                        // The oldest entries come first in iteration. Example: 250 keys gives 250
                        // - 200 = 50 removals from the head.
                        while (keyNum < keySize - 200 && itr.hasNext()) {
                            itr.next();
                            itr.remove();
                            ++keyNum;
                        }
                    }
                } catch (IOException e) {
                    Log.w("appcache", "fail to initialize readed cache map from file "
                            + cacheMapFile.getAbsolutePath(), e);
                }
            }
            if (this.readKeys == null) {
                this.readKeys = new LinkedHashSet();
            }
        }
        
        
        synchronized(this.timestampLock) {
            if (this.timestamps == null || this.timestamps.isEmpty()) {
                File cacheMapFile = new File(this.cacheDir, "ifeng_news_cache_timestamp");

                try {
                    this.timestamps = (Map) FileUtils.readObject(cacheMapFile);
                    if (this.timestamps != null && this.timestamps.size() > 0) {
                        /* drop the timestamps that are older than one hour */
                        Iterator it = this.timestamps.keySet().iterator();
                        Long now = SystemClock.elapsedRealtime();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            Long timestamp = this.timestamps.get(key);
                            // elapsedRealtime counts from boot, so a saved time greater than now
                            // comes from an earlier boot and is dropped. Anything older than one
                            // hour is dropped as well.
                            if (timestamp > now || (now - timestamp) > (60 * 60 * 1000)) {
                                it.remove();
                            }
                        }
                    }
                } catch (IOException e) {
                    Log.w("appcache", "fail to initialize cache map from file " + cacheMapFile.getAbsolutePath());
                }
            }

            if (this.timestamps == null) {
                this.timestamps = new LinkedHashMap();
            }
        }
        
        // Replaces the running estimate with a fresh disk measurement.
        this.freeSpace = this.availableBytes();
        return;
    }

    
    @Override
    public final boolean containsKey(String key) {
        synchronized(this.readLock) {
            // Only keys recorded by markUsed count here. Whether data is stored for the key does
            // not matter.
            boolean flag = this.readKeys.contains(key);
            return flag;
        }
    }

    @Override
    public final synchronized void clearExpired() {
        try {
            File cacheMapFile = new File(this.cacheDir, "ifeng_news_cache_map");
            FileUtils.writeSerializable(cacheMapFile, (Serializable)this.cacheMap);
            Log.w("appcache", "serialize cache map to ifeng_news_cache_map");
        } catch (IOException e) {
            Log.w("appcache", "fail to serialize cache map");
        }
        
        synchronized(this.readLock) {
            try {
                File readCacheMapFile = new File(this.cacheDir, "ifeng_news_readed");
                FileUtils.writeSerializable(readCacheMapFile, (Serializable)this.readKeys);
                Log.w("appcache", "serialize cache map to ifeng_news_readed");
            } catch (IOException e) {
                Log.w("appcache", "fail to serialize readed file set");
            }
        }

        synchronized(this.timestampLock) {
            try {
                File cacheTimestampFile = new File(this.cacheDir, "ifeng_news_cache_timestamp");
                FileUtils.writeSerializable(cacheTimestampFile, (Serializable) this.timestamps);
                Log.w("appcache", "serialize cache map to ifeng_news_cache_timestamp");
            } catch (IOException e) {
                Log.w("appcache", "fail to serialize timestamp cache map");
            }
        }
        return;
    }
    
	@Override
    public final void markUsed(String key) {
        synchronized(this.readLock) {
    		this.readKeys.add(key);
        }
	}
    
    @Override
	public final boolean needsRefresh(String key) {
		boolean flag; 
		synchronized(this.timestampLock) {
			// needsRefresh is isExpired with a 10-minute window. The nested lock on timestampLock
			// is re-entrant.
			flag = isExpired(key, 10 * 60 * 1000L);/* 10 min */
		}
		return flag; 
	}
    
    @Override
	public final boolean isExpired(String key, long expireTime) {
		synchronized (timestampLock) {
			Long timestamp = timestamps.get(key);
			Long now = SystemClock.elapsedRealtime();
			// Example: a write at 1000 ms, now at 700000 ms and expireTime 600000 gives 699000 >
			// 600000, so the key is expired. A key that was never written is always expired.
			if (timestamp == null || timestamp > now
					|| (now - timestamp) > expireTime) {
				return true;
			} else {
				return false;
			}
		}
	}
    
    @Override
    public final synchronized String saveBytes(String cacheName, byte[] val) {
        String filePath = null;
        
        // Same space check and ENOSPC handling as writeObject. The difference is that the path is
        // returned on success and null on failure, and no write time is recorded.
        this.ensureSpace();
        
        File cacheFile = fileFor(cacheName);
        
        try {

            FileUtils.writeFile(cacheFile, val);
            this.cacheMap.put(cacheName, new String(cacheFile.getAbsolutePath()));

            // A null array leaves the estimate unchanged.
            if (val != null) {
                this.freeSpace -= val.length;
            }

            filePath = cacheFile.getAbsolutePath();
        }
        catch (IOException e) {
            String info = e.getMessage();
            if (info != null && info.contains("ENOSPC")) { /* disk is full */
                Log.d("appcache", "catch the IOException: ENOSPC");
                this.evictHalf();
            }
            
            if (!cacheFile.delete()) {
                Log.w("appcache", "failed to delete file " + cacheFile.getAbsolutePath());
            }
        }
        
        return filePath;
    }
    
    @Override
    public final synchronized byte[] loadBytes(String cacheName) {
        byte[] data = null;
        // The stored path is used, not the hashed name, so the key must have been saved in this
        // process or reloaded by clearAll.
        String dataPath = (String)cacheMap.get(cacheName);
        
        if (dataPath == null) {
            data = null;
        }
        else {
            File cacheFile = new File(dataPath);
            
            if (cacheFile.exists()) {
                InputStream cacheIn = null;
                byte[] buffer = null;
                // Sized from the file length and cast to int.
                PooledByteArrayStream cacheOut = new PooledByteArrayStream(this.bufferPool, (int)cacheFile.length());
                
                try {
                    cacheIn = new FileInputStream(cacheFile);
                    // The read buffer comes from the shared pool and is released in finally, even
                    // when the read fails.
                    buffer = this.bufferPool.acquire(1024);
                    int bytesRead;
    
                    while ((bytesRead = cacheIn.read(buffer)) != -1) {
                        cacheOut.write(buffer, 0, bytesRead);
                    }
                    
                    data = cacheOut.toByteArray();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    data = null;
                }
                finally {
                    if (cacheIn != null) {
                        try {
                            cacheIn.close();
                        }
                        catch (IOException e) {
                        }
                    }
                    
                    // The buffer is returned before the output stream is closed. Any read error
                    // leaves data null.
                    this.bufferPool.release(buffer);
                    
                    try {
                        cacheOut.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        
        return data;
    }

    @Override
    public final synchronized void saveStream(String cacheName, InputStream cacheIn) {
        byte[] buffer = null;
        // The whole stream is collected in memory first, and then written through saveBytes. The
        // stream is closed here even though the caller opened it.
        PooledByteArrayStream cacheOut = new PooledByteArrayStream(this.bufferPool, 0);
        
        try {
            buffer = this.bufferPool.acquire(1024);
            int len;

            while ((len = cacheIn.read(buffer)) != -1) {
                cacheOut.write(buffer, 0, len);
            }

            // The path that saveBytes returns is discarded, so the caller cannot tell whether the
            // write failed.
            this.saveBytes(cacheName, cacheOut.toByteArray());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cacheIn != null) {
                try {
                    cacheIn.close();
                }
                catch (IOException e) {
                }
            }
            
            this.bufferPool.release(buffer);
            
            try {
                cacheOut.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final synchronized void deleteFile(String cacheName) {
        // The file name is recomputed from the key, so this follows the same dot rule as fileFor.
        File cacheFile = fileFor(cacheName);
        cacheFile.delete();
        this.cacheMap.remove(cacheName);
    }
    
    @Override
    public final synchronized void clearMemory() {
        // Only the in-memory state is cleared. The files and the used keys stay, and getFilePath
        // and the loads then return null until entries are written again.
        this.cacheMap.clear();
        
        synchronized(this.timestampLock) {
            this.timestamps.clear();
        }
    }

    @Override
    public final Object loadObject(Object obj) {
        // The key is cast to String and the value to Serializable, so keys or values of other
        // types throw ClassCastException.
        return readObject((String) obj);
    }

    @Override
    public final boolean saveObject(Object key, Object value) {
        return writeObject((String)key, (Serializable)value);
    }

    @Override
    public final synchronized String getFilePath(String key) {
        // Returns the stored absolute path, or null if the key is unmapped.
        return (String)this.cacheMap.get(key);
    }

    
}
