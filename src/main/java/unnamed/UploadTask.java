/*
 * Runs one upload on an AsyncTask background thread through UploadManager.uploadAndParse and
 * reports to an UploadListener from onPostExecute on the UI thread. One constructor takes an
 * explicit file path, URL and type and parses the reply as a string. The other takes a response
 * parser and takes the file path, id, rid and callback from the first entry of a task map. A
 * missing URL is derived from the file path, and any exception becomes a null result, which the
 * listener sees as failure.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.tortemex.news2.photo_text_live.entity.PhotoTextUploadTaskBean;
import com.tortemex.news2.util.UploadManager;

import java.util.Iterator;
import java.util.Map;

/**
 * @Description 上传任务封装类
 */
public final class UploadTask<T> extends AsyncTask<String, Integer, T> {

	private Map<String, String> uploadParams;
	private Map<String, PhotoTextUploadTaskBean> uploadTaskMap;
	private UploadListener uploadListener;
	private ResponseParser<T> uploadConfig;
	private String filePath = null;
	private String uploadUrl;
	private String uploadType;
	private String fileId = null;
	private String rid = null;
	private String callback = null;

	/**
	 * Description 上传图片/视频的Task构造方法 
	 * Params map 参数列表
	 * resultListener 结果返回Listener
	 * filePath 多媒体文件的路径
	 * uploadUrl 上传文件的路径
	 * uploadType 上传文件格式
	 */
	public <T> UploadTask(Map<String, String> map, UploadListener<T> resultListener, String filePath2, String uploadUrl2, String uploadType2) {
		uploadParams = map;
		// A null parser makes doUpload parse the reply with ResponseParsers.stringParser(); the
		// task map stays null.
		uploadConfig = null;
		uploadListener = resultListener;
		filePath = filePath2;
		uploadUrl = uploadUrl2;
		uploadType = uploadType2;
	}

	/**
	 * Description 上传文本/上传文件的Task构造方法
	 * map 参数列表
	 * uploadTaskMap 上传文件的列表
	 * resultListener 结果返回Listener
	 */
	public UploadTask(Map<String, String> uploadParams2, Map<String, PhotoTextUploadTaskBean> uploadTaskMap2, ResponseParser<T> uploadConfig2, UploadListener<T> uploadListener2) {
		uploadParams = uploadParams2;
		uploadConfig = uploadConfig2;
		uploadListener = uploadListener2;
		uploadTaskMap = uploadTaskMap2;
		// Only the first key in the map's iteration order is read, and other entries are ignored.
		// With a null or empty map, the path, id, rid and callback stay null.
		if (uploadTaskMap != null) {
			Iterator<String> iterator = uploadTaskMap2.keySet().iterator();
			if (iterator.hasNext()) {
				String key = iterator.next();
					filePath = uploadTaskMap2.get(key).getFilePath();
					fileId  = uploadTaskMap2.get(key).getFileId();
					rid = uploadTaskMap2.get(key).getRid();
					callback = uploadTaskMap2.get(key).getCallback();
				}
		}
	}

	@Override
	protected  final T doInBackground(String[] params) {
		return doUpload();
	}
	
	private T doUpload() {
		T ret = null;
		// A null or empty URL is replaced by UploadManager.getUploadUrl2 for the current file
		// path, which may itself be null.
		if (TextUtils.isEmpty(uploadUrl)) {
			uploadUrl = UploadManager.getUploadUrl2(filePath);
		}
		try {
			// Both branches pass the same arguments and differ only in the parser.
			if (uploadConfig == null) {
				Map map = uploadParams;
				String url = uploadUrl;
				String path = filePath;
				String format = uploadType;
				String size = fileId;
				String vpath = rid;
				String dstUrl = callback;
				ret = (T) UploadManager.uploadAndParse(map, ResponseParsers.stringParser(), url, path, format, size, vpath, dstUrl);
			} else {
				ret = (T) UploadManager.uploadAndParse(uploadParams, uploadConfig, uploadUrl, filePath, uploadType, fileId, rid, callback);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			AppLogger.logError("lxl", (new StringBuilder()).append("uploadUrl = ").append(uploadUrl).append(" filePath = ").append(filePath).append("  rid = ").append(rid).append(" exception = ").append(exception.getLocalizedMessage()).toString());
			// Exceptions are logged and turned into null, so onPostExecute reports failure instead
			// of the background thread throwing.
			ret = null;
		}
		return ret;
	}

	@Override
	protected final void onPostExecute(T result) {
		// Without a listener the result is dropped. The task map passed on may be null when the
		// first constructor was used.
		if (uploadListener != null) {
			if (result != null) {
				uploadListener.onSuccess(result);
				uploadListener.onSuccess(result, uploadTaskMap);
			} else {
				uploadListener.onFailure();
				uploadListener.onFinished(uploadTaskMap);
			}
		}
	}

}
