/*
 * Starts uploading the chunks produced by splitting a photo-text reply. It reads the user token
 * from account preferences and builds an UploadRetryCallback that carries the reply context. It
 * then checks the first map key: an audio field goes straight to UploadManager.executeTask. Any
 * other field first goes through an UploadTask with sid, timestamp, enkey and fileId parameters,
 * handled by a PhotoTextUploadCallback.
 */
package unnamed;

import android.app.Activity;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewBean;
import com.tortemex.news2.photo_text_live.entity.PhotoTextUploadTaskBean;
import com.tortemex.news2.util.UploadManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class UploadCompleteCallback implements ChunkSplitListener {

    final PhotoTextNewActivity activity;
    final PhotoTextNewBean bean;
    final ResultCallback taskQueue;
    final String sid;
    final Map extraParams;

    public UploadCompleteCallback(PhotoTextNewActivity activity, PhotoTextNewBean bean, String extra, Map params, ResultCallback taskQueue) {
        this.activity = activity;
        this.bean = bean;
        // Despite its name, the field sid holds the constructor's extra string, which is passed on
        // as the retry callback's extra; it does not hold the token.
        sid = extra;
        extraParams = params;
        this.taskQueue = taskQueue;
    }

    @Override
    public final void onChunksSplit(Map<String, PhotoTextUploadTaskBean> map, String fieldName, String fileId) {
        UploadRetryCallback retryCallback;
        Map params;

        Activity hostActivity;
        String sid;
        boolean uploadDirect;

        PhotoTextNewActivity.onSplitCompleted(activity);
        UserAccountPrefs.getSharedInstance();
        // This local shadows the field and holds the token used in every request below.
        sid = UserAccountPrefs.getString("token");

        if (AppLogger.devMode)
            PhotoTextNewActivity.logCalls(new String[]{"completeSplit", "<redacted>", fileId, fieldName});

        hostActivity = activity;
        uploadDirect = true;
        params = new HashMap();

        retryCallback = new UploadRetryCallback(activity, map, bean, this.sid, extraParams, taskQueue, sid, fileId, fieldName);
        AppLogger.logDebug("upload", "execute");
        // only the first key decides how the upload is started
        Iterator<String> iterator = map.keySet().iterator();
        // An empty map leaves uploadDirect true, so the direct path runs with no chunks.
        if (iterator.hasNext()) {
            String key = iterator.next();
            if (key.contains("audio[0][src]")) {
                uploadDirect = true;
            } else {
                params.put("fileId", map.get(key).getFileId());
                params.put("sid", sid);
                String t = "" + (System.currentTimeMillis());
                // Builds the same seconds timestamp and double-hashed enkey as RetryUploadTask.
                t = t.substring(0, t.length() - 3);
                String enkey = HashUtil.hash(HashUtil.hash((sid + "ENKEY_SALT").getBytes()).getBytes());
                params.put("t", t);
                params.put("enkey", enkey);
                uploadDirect = false;
            }
        }
        AppLogger.logError("upload", "sid = <redacted>");
        if (uploadDirect) {
            UploadManager.executeTask(map, sid, null, null, retryCallback);
        } else {
            new UploadTask<>(params, null, ResponseParsers.uploadMessageParser(), new PhotoTextUploadCallback(map, sid, retryCallback, hostActivity, params)).execute(new String[0]);
        }
    }

}
