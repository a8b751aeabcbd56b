/*
 * Collects text fields and file streams and turns them into a multipart HttpEntity. addParam and
 * addFile fill two concurrent maps keyed by field name, and build writes every text part before
 * the file parts, flagging the last file part as the end of the body.
 */
package unnamed;

import com.tortemex.news2.util.UploadManager;

import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;

public final class MultipartParams {

    protected ConcurrentHashMap<String, String> stringParams =
            new ConcurrentHashMap<String, String>();

    protected ConcurrentHashMap<String, FileWrapper> fileParams =
            new ConcurrentHashMap<String, FileWrapper>();


    /**
     * Counts accepted add calls, so re-adding a key raises it although the map keeps one entry.
     */
    private int entryCount = 0;

    /**
     * Returns null when nothing was added. Text parts always come before file parts.
     */
    public final HttpEntity build() {
        SimpleMultipartEntity multipartEntity = null;
        if (!fileParams.isEmpty() || !stringParams.isEmpty()) {
            multipartEntity = new SimpleMultipartEntity();
            // Parts follow the map's iteration order, not the order they were added.
            for (ConcurrentHashMap.Entry<String, String> e : stringParams
                    .entrySet()) {
                multipartEntity.addPart(e.getKey(), e.getValue());
            }
            // Only the file entry at lastIndex is passed isEnd true; with three files, indexes 0
            // and 1 get false and index 2 gets true.
            int lastIndex = fileParams.entrySet().size() - 1; // 最后一项
            int index = 0;
            for (ConcurrentHashMap.Entry<String, FileWrapper> entry : fileParams
                    .entrySet()) {
                FileWrapper uf = entry.getValue();
                if (uf.inputStream != null) {
                    boolean isEnd = index == lastIndex;
                    if (uf.contentType != null)
                        multipartEntity.addPart(entry.getKey(), uf.getFileName(), uf.inputStream,
                                uf.contentType, isEnd);
                    else
                        multipartEntity.addPart(entry.getKey(), uf.getFileName(), uf.inputStream,
                                isEnd);
                }
                index++;
            }
            // with no file part, no part closes the body
            if (fileParams.isEmpty())
                multipartEntity.end();
        }
        return multipartEntity;
    }


    public final void addFile(String key, InputStream inputStream,
                              String fileName) {
        // The type comes from UploadManager.TYPE matched on the text after the last dot; valueOf
        // is case-sensitive, a name with no dot is matched whole, and any miss keeps
        // application/octet-stream.
        String meteType = "application/octet-stream";
        try {
            UploadManager.TYPE type = UploadManager.TYPE.valueOf(fileName.substring(fileName.lastIndexOf(".") + 1));
            meteType = type.getMeteType();
        } catch (IllegalArgumentException e1) {
        }
        // A null key or stream drops the file silently; a repeated key replaces the earlier file.
        if (key != null && inputStream != null) {
            fileParams.put(key, new FileWrapper(inputStream,
                    fileName, meteType));
            entryCount++;
        }
    }

    public final void addParam(String key, String value) {
        if (key != null && value != null) {
            stringParams.put(key, value);
            entryCount++;
        }
    }
}
