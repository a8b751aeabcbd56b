/*
 * Provides a fixed download directory on external storage, puts text on the system clipboard
 * through whichever clipboard API the platform check selects, and copies one file to another path
 * in 1024-byte chunks. Copy errors are printed, not thrown.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtil {
	public static final File downloadDir;

	static {
		// Resolved once, when the class loads.
		downloadDir = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/ifeng_download");
	}

	@TargetApi(11)
	public static void copyToClipboard(Context paramContext,
			String paramString) {
		// The ClipData API exists from API 11, matching @TargetApi; the other branch uses the
		// older text clipboard class from the same system service.
		if (DeviceUtil2.isHoneycombOrAbove()) {
			ClipboardManager localClipboardManager = (ClipboardManager) paramContext
					.getSystemService("clipboard");
			ClipData localClipData = ClipData.newPlainText("copy", paramString);
			localClipboardManager.setPrimaryClip(localClipData);
		} else {
			android.text.ClipboardManager localClipboardManager = (android.text.ClipboardManager) paramContext
					.getSystemService("clipboard");
			localClipboardManager.setText(paramString);
		}
	}

	public static void copyFile(String paramString1,
			String paramString2) {
		FileInputStream localFileInputStream = null;
		FileOutputStream localFileOutputStream = null;
		try {
			localFileInputStream = new FileInputStream(paramString1);
			// Opening the output creates or truncates the destination; if the source cannot be
			// opened first, the destination is never touched.
			localFileOutputStream = new FileOutputStream(paramString2);
			byte[] arrayOfByte = new byte[1024];
			while (true) {
				int i = localFileInputStream.read(arrayOfByte);
				// read returns -1 at end of file. An error inside the loop leaves the destination
				// partly written, and the finally block still closes both streams.
				if (i <= 0) {
					break;
				}
				localFileOutputStream.write(arrayOfByte, 0, i);
			}
		} catch (IOException localIOException2) {
			localIOException2.printStackTrace();
		} finally {
			if (localFileInputStream != null) {
				try {
					localFileInputStream.close();
				} catch (IOException localIOException6) {
					localIOException6.printStackTrace();
				}
			}
			if (localFileOutputStream != null) {
				try {
					localFileOutputStream.close();
				} catch (IOException localIOException7) {
					localIOException7.printStackTrace();
				}
			}
		}
	}
}
