/*
 * Drives the upload of a photo-text task and retries on failure. startUpload runs an UploadTask
 * over extraParams with this object as listener. On an error-free reply, updateTaskStatus marks
 * entries of uploadTasks as uploaded, following the status string, and passes the map to
 * UploadManager.executeTask. Empty or error replies, and failures, go to handleUploadFailure. It
 * retries seven times, then asks the user through a dialog whose retry button calls startUpload
 * again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tortemex.news2.bean.UploadMessage;
import com.tortemex.news2.photo_text_live.entity.PhotoTextUploadTaskBean;
import com.tortemex.news2.util.UploadManager;

import java.util.Map;

/**
 * @Description  上传回调
 */

public final class PhotoTextUploadCallback implements UploadListener {
	final Context context;
	final String taskKey;
	final Map uploadTasks;
	final UploadListener listener;
	final Map extraParams;
	/**
	 * Counts automatic retries since the last dialog; it is reset to 0 when the dialog is shown.
	 */
	int retryCount;
	
	public PhotoTextUploadCallback(Map map, String s, UploadListener uploadlistener, Context context1, Map map1) {
		uploadTasks = map;
		taskKey = s;
		listener = uploadlistener;
		context = context1;
		extraParams = map1;
		retryCount = 0;
	}
	
	/**
	 * Character index+1 of the status string says whether the module whose key ends in index was
	 * uploaded, with '1' meaning yes. For example, key "video[0][src]2" gives index 2 and checks
	 * status character 3. Non-video keys are cut at the same 13-character offset, so they also
	 * need a numeric tail there, or parseInt throws.
	 */
	private void updateTaskStatus(String s, String s1, String s2, String s3, String s4) {
		AppLogger.logError("lxl", (new StringBuilder()).append("status = ").append(s).toString());
		// The status string must reach index+1 for every key, or the array access throws; a null
		// status throws NullPointerException.
		char ac[] = s.toCharArray();
		// Copying the keys to an array lets the loop put entries back without iterating the live
		// key set.
		String ss[] = (String[])uploadTasks.keySet().toArray(new String[uploadTasks.size()]);
		for (String s5 : ss) {
			if (s5.contains("video[0][src]")) {
				int index = Integer.parseInt(s5.substring("video[0][src]".length(), s5.length()));
				AppLogger.logError("lxl", (new StringBuilder()).append("视频 i = ").append(index).toString());
				if (ac[index + 1] == '1') {
					int _i = index + 1;
					AppLogger.logDebug("lxl", (new StringBuilder()).append("上传过 视频 模块 = ").append(_i).toString());
					PhotoTextUploadTaskBean uploadTaskBean = (PhotoTextUploadTaskBean)uploadTasks.get(s5);
					// Video entries receive both the file URL s3 and the picture URL s4; image
					// entries receive only s3.
					uploadTaskBean.setFileUrl(s3);
					uploadTaskBean.setPicUrl(s4);
					uploadTaskBean.setUploaded(true);
					uploadTasks.put(s5, uploadTaskBean);
				}
			} else {
				int index = Integer.parseInt(s5.substring("video[0][src]".length(), s5.length()));
				AppLogger.logError("lxl", (new StringBuilder()).append("图片 i = ").append(index).toString());
				if (ac[index + 1] == '1') {
					int _i = index + 1;
					AppLogger.logDebug("lxl", (new StringBuilder()).append("上传过 图片 模块 = ").append(_i).toString());
					PhotoTextUploadTaskBean uploadTaskBean = (PhotoTextUploadTaskBean)uploadTasks.get(s5);
					uploadTaskBean.setFileUrl(s3);
					uploadTaskBean.setUploaded(true);
					uploadTasks.put(s5, uploadTaskBean);
				}
			}
		}

		// Either the rid/callback pair or the URL pair is non-null, depending on which onSuccess
		// branch called in.
		UploadManager.executeTask(uploadTasks, taskKey, s1, s2, listener);
	}
	
	private void handleUploadFailure() {
		// Failures 1 to 7 each raise the count and retry at once; the eighth finds 7, resets the
		// count to 0 and shows the dialog.
		if (retryCount == 7) {
			retryCount = 0;
			DialogUtils.createDialog(context, "评论发送失败,是否重新发送?", "", "重试", "取消", new RetryClickListener4(this), new CancelClickListener3(this));
		} else {
			retryCount = 1 + retryCount;
			startUpload();
		}
		
		AppLogger.logDebug("lxl", "execute  load rid callback Fail");
	}
	
	@Override
	public final void onFailure() {
		handleUploadFailure();
	}

	@Override
	public final void onSuccess(Object obj) {
		UploadMessage uploadMessage = (UploadMessage)obj;
		// In an error-free reply, rid plus callback takes precedence over fileUrl; a reply with
		// neither counts as a failure.
		if (TextUtils.isEmpty(uploadMessage.getErr())) {
			if (!TextUtils.isEmpty(uploadMessage.getCallback()) && !TextUtils.isEmpty(uploadMessage.getRid())) {
				AppLogger.logDebug("lxl", (new StringBuilder()).append("execute load rid callback Success  rid = ").append(uploadMessage.getRid()).append("+ callback = ").append(uploadMessage.getCallback()).toString());
				updateTaskStatus(uploadMessage.getStatus(), uploadMessage.getRid(), uploadMessage.getCallback(), null, null);
			} else if (!TextUtils.isEmpty(uploadMessage.getFileUrl())) {
				updateTaskStatus(uploadMessage.getStatus(), null, null, uploadMessage.getFileUrl(), uploadMessage.getVpicUrl());
			} else {
				handleUploadFailure();
			}
		} else {
			handleUploadFailure();
		}
	}

	/**
	 * UploadTask also fires the two-argument success callback and onFinished; both are ignored
	 * here.
	 */
	@Override
	public final void onSuccess(Object obj, Map tasks) {
		
	}

	@Override
	public final void onFinished(Map tasks) {
		
	}
	
	/**
	 * Passes no task map, so UploadTask takes no file path, id, rid or callback, and its upload
	 * URL comes from UploadManager.getUploadUrl2(null).
	 */
	public final void startUpload() {
		(new UploadTask(extraParams, null, ResponseParsers.uploadMessageParser(), this)).execute(new String[0]);
	}

}
