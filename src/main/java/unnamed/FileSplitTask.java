/*
 * Splits a file into temporary chunk files on a background thread, then passes the chunks, the
 * first key and a content-derived id to a ChunkSplitListener on the main thread. Only the first
 * map entry is used, and the key "audio[0][src]" skips splitting.
 */
package unnamed;

import android.os.AsyncTask;

import com.tortemex.news2.photo_text_live.entity.PhotoTextUploadTaskBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class FileSplitTask extends AsyncTask<Void, Void, Boolean> {
	private String fileId;
	private String firstKey;
	private Map<String, String> files;
	private String filePath;
	private ChunkSplitListener listener;
	private Map<String, PhotoTextUploadTaskBean> chunks;

	public FileSplitTask(Map<String, String> files, ChunkSplitListener listener) {
		this.listener = listener;
		this.files = files;
		// Takes the first entry in the map's iteration order; with an empty map filePath and
		// firstKey stay null.
		for (String key : files.keySet()) {
			this.filePath = files.get(key);
			this.firstKey = key;
			break;
		}
	}

	private Map<String, PhotoTextUploadTaskBean> splitFile() {
		RandomAccessFile sourceReader = null;
		Map<String, PhotoTextUploadTaskBean> chunkMap;
		// Audio keeps the original path and sets no file id, so the listener receives a null
		// fileId.
		if ("audio[0][src]".equals(this.firstKey)) {
			chunkMap = new HashMap<String, PhotoTextUploadTaskBean>();
			PhotoTextUploadTaskBean bean = new PhotoTextUploadTaskBean();
			bean.setFilePath(this.files.get(this.firstKey));
			chunkMap.put(this.firstKey, bean);
			return chunkMap;
		}
		try {
			chunkMap = new HashMap<String, PhotoTextUploadTaskBean>();
			File sourceFile = new File(this.filePath);
			FileInputStream sourceStream = new FileInputStream(sourceFile);
			byte[] buffer = new byte[4096];
			int chunkCount;
			byte[] digest;
			long sourceLength = sourceFile.length();
			byte[] lengthBytes = MediaUtils.longToBytes(sourceLength);

			// large files are sampled from their head; the chunk count grows with the size
			if (sourceLength > 524288) {
				digest = new byte[524288];
				sourceStream.read(digest);
				// E.g. a 10485760-byte file is between the 5242880 and 15728640 limits, so it gets
				// 10 chunks.
				if (sourceLength < 5242880) {
					chunkCount = 5;
				} else if (sourceLength < 15728640) {
					chunkCount = 10;
				} else {
					chunkCount = 15;
				}
			} else {
				// Smaller files are read whole, appending the text of the full 4096-byte buffer
				// after each read.
				StringBuilder imageConent = new StringBuilder();
				while (-1 != sourceStream.read(buffer)) {
					imageConent.append(Arrays.toString(buffer));
				}
				digest = imageConent.toString().getBytes();
				chunkCount = 3;
			}
			sourceStream.close();

			// file id: SHA-1 over the sample and the length bytes, followed by the chunk count
			byte[] finalDigest = new byte[digest.length + lengthBytes.length];
			// An empty file gives an empty sample, so the copy length is -1, arraycopy throws and
			// the listener gets null chunks.
			System.arraycopy(digest, 0, finalDigest, 0, digest.length - 1);
			System.arraycopy(lengthBytes, 0, finalDigest, digest.length, lengthBytes.length - 1);
			MessageDigest sha1Digest = MessageDigest.getInstance("SHA-1");
			sha1Digest.update(finalDigest, 0, finalDigest.length);
			this.fileId = MediaUtils.toHexString(sha1Digest.digest()) + "_" + chunkCount;
			sourceReader = new RandomAccessFile(this.filePath, "r");
			// Integer division: a 300001-byte file in 3 chunks gives 100000-byte chunks, and the
			// last one also takes the leftover byte.
			long chunkSize = sourceLength / chunkCount;
			long timeStamp = System.currentTimeMillis();
			for (int i=0;i<chunkCount;i++) {
				sourceReader.seek(i * chunkSize);
				int b = 0;
				int count = 0;
				// Chunks sit in the source file's directory, named by one-based index, "temp", one
				// timestamp shared by all chunks, and the original name.
				String chunkPath = this.filePath.substring(0, this.filePath.indexOf(sourceFile.getName()))
						+ (i + 1) + "temp" + timeStamp + sourceFile.getName();
				File chunkFile = new File(chunkPath);
				FileOutputStream chunkStream = null;
				try {
					byte[] tmp = new byte[1024];
					chunkStream = new FileOutputStream(chunkFile);
					// the last chunk takes everything that is left
					while (-1 != (b = sourceReader.read(tmp))) {
						count += b;
						if (chunkCount - 1 == i) {
							chunkStream.write(tmp, 0, b);
							continue;
						}
						// With chunkSize 2500, three 1024-byte reads reach 3072, so only 1024 -
						// 572 = 452 bytes of the third read are written.
						if (count >= chunkSize) {
							int writeSize = (int) (b - (count - chunkSize));
							chunkStream.write(tmp, 0, writeSize);
							break;
						}
						chunkStream.write(tmp, 0, b);
					}
					chunkStream.flush();
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				} finally {
					if (chunkStream != null) {
						chunkStream.close();
					}
				}
				PhotoTextUploadTaskBean bean = new PhotoTextUploadTaskBean();
				bean.setFileId(this.fileId);
				bean.setFilePath(chunkPath);
				bean.setRetryCount(0);
				// Keys append the zero-based index to the first key: key k yields k0, k1, k2.
				chunkMap.put(this.firstKey + i, bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, also while writing a chunk, hands null chunks to the listener.
			chunkMap = null;
		} finally {
			try {
				if (sourceReader != null)
					sourceReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return chunkMap;
	}

	@Override
	protected Boolean doInBackground(Void[] params) {
		// The result goes into a field and null is returned; onPostExecute reads the fields, not
		// the Boolean.
		this.chunks = splitFile();
		return null;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.listener.onChunksSplit(this.chunks, this.firstKey, this.fileId);
		super.onPostExecute(result);
	}

}
