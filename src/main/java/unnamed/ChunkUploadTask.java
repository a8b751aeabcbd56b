package unnamed;

import android.os.AsyncTask;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.photo_text_live.entity.PhotoTextUploadTaskBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splits the file to send (the first entry: upload field name to file path) into numbered chunk
 * files "0temp.ext", "1temp.ext"... in the local cache, off the UI thread, and hands the chunks to
 * the listener keyed by field name plus chunk index, all sharing one file id.
 */
public final class ChunkUploadTask extends AsyncTask<Void, Void, Map<String, PhotoTextUploadTaskBean>> {

    private static final int CHUNK_SIZE = 256 * 1024;

    private final Map<String, String> files;
    private final ChunkSplitListener listener;
    private String fieldName;
    private String fileId;

    public ChunkUploadTask(Map<String, String> files, ChunkSplitListener listener) {
        this.files = files;
        this.listener = listener;
    }

    @Override
    protected Map<String, PhotoTextUploadTaskBean> doInBackground(Void... params) {
        Map<String, PhotoTextUploadTaskBean> chunks = new LinkedHashMap<String, PhotoTextUploadTaskBean>();
        if (files == null || files.isEmpty()) {
            return chunks;
        }
        Map.Entry<String, String> entry = files.entrySet().iterator().next();
        fieldName = entry.getKey();
        File source = new File(entry.getValue());
        fileId = HashUtil.hash((source.getAbsolutePath() + source.length() + System.currentTimeMillis()).getBytes());
        String name = source.getName();
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
        File dir = IfengNewsApp.getLocalCache().getFile("chunks_" + fileId);
        dir.mkdirs();
        InputStream in = null;
        try {
            in = new FileInputStream(source);
            byte[] buffer = new byte[CHUNK_SIZE];
            int index = 0;
            int read;
            while ((read = readFully(in, buffer)) > 0) {
                File chunk = new File(dir, index + "temp" + ext);
                OutputStream out = new FileOutputStream(chunk);
                try {
                    out.write(buffer, 0, read);
                } finally {
                    out.close();
                }
                PhotoTextUploadTaskBean bean = new PhotoTextUploadTaskBean();
                bean.setFilePath(chunk.getAbsolutePath());
                bean.setFileId(fileId);
                chunks.put(fieldName + index, bean);
                index++;
            }
        } catch (IOException e) {
            AppLogger.logError("ChunkUploadTask", "split failed: " + e);
        } finally {
            IoUtils.closeQuietly(in);
        }
        return chunks;
    }

    private static int readFully(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        int read;
        while (total < buffer.length && (read = in.read(buffer, total, buffer.length - total)) != -1) {
            total += read;
        }
        return total;
    }

    @Override
    protected void onPostExecute(Map<String, PhotoTextUploadTaskBean> chunks) {
        if (listener != null) {
            listener.onChunksSplit(chunks, fieldName, fileId);
        }
    }
}
