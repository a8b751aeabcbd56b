/*
 * Deletes cache files on a background thread and then re-measures the owning cache's free space.
 * When a keep map is given, it first scans the cache directory. Any regular file whose absolute
 * path is not a value in that map and whose name is not reserved is added to the invalid list,
 * which is the caller's list and is extended in place. Every path in the list is then deleted. Any
 * exception ends the run silently, and the free-space refresh is skipped in that case.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class CleanupThread extends Thread {
	final FileDiskCache cache;
	final Map keep;
	final List invalid;
	
	/**
	 * A null keep map skips the directory scan, so only the paths already in invalid are deleted.
	 */
	CleanupThread(FileDiskCache disk, Map keep, List invalid) {
		this.cache = disk;
		this.keep = keep;
		this.invalid = invalid;
	}

	@Override
	public final void run() {
		try {
			if(this.keep != null) {
				List temp = new ArrayList();
				File[] files = this.cache.cacheDir.listFiles();
				if(files != null && this.keep != null) {
					for(int i = 0; i < files.length; ++i) {
						if(!this.keep.containsValue(files[i].getAbsolutePath()) && files[i].isFile() && !this.cache.isReservedName(files[i].getName())) {
							temp.add(files[i].getAbsolutePath());
						}
					}
				}

				Log.d("appcache", "there are invalid files: " + temp.size());
				// The scan results are collected in temp first and appended only after the scan,
				// so a null file listing just adds nothing.
				this.invalid.addAll(temp);
			}

			Iterator it = this.invalid.iterator();

			while(it.hasNext()) {
				String path = (String)it.next();
				File file = new File(path);
				if(file.exists()) {
					file.delete();
				}
			}

			this.cache.refreshFreeSpace();
		} catch (Exception e) {
		}

	}
}
