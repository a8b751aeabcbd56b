/*
 * Receives the chunk map, the first file key and the id computed by FileSplitTask after splitting.
 */
package unnamed;

import com.tortemex.news2.photo_text_live.entity.PhotoTextUploadTaskBean;

import java.util.Map;

public interface ChunkSplitListener {
	void onChunksSplit(Map<String, PhotoTextUploadTaskBean> chunks, String firstKey, String sid);
}
