/*
 * Tracks the upload of a reply's chunks and sends the reply once every expected chunk is uploaded.
 * onFinished raises the retry count of the first failed task and reruns the whole map through
 * UploadManager until that count passes 3. onSuccess records each chunk's value in uploadedMap.
 * Once its size equals the expected task count, the field name decides what is sent: audio sends
 * the recorded values, while image and video send the returned file URL, or schedule a timer retry
 * when that URL is empty.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.bean.UploadMessage;
import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewBean;
import com.tortemex.news2.photo_text_live.entity.PhotoTextUploadTaskBean;
import com.tortemex.news2.util.UploadManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

public final class UploadRetryCallback implements UploadListener {

    Timer retryTimer;
    String sid;
    String fileId;
    PhotoTextNewBean bean;
    String videoRid;
    Map<String, String> extraParams;
    Map<String, String> uploadedMap;
    Map<String, PhotoTextUploadTaskBean> retryMap;
    String extra;
    private String fieldName;
    private String fileUrl;
    private String vpicUrl;
    private Map<String, PhotoTextUploadTaskBean> expectedTasks;
    final PhotoTextNewActivity activity;
    ResultCallback taskQueue;

    public UploadRetryCallback(PhotoTextNewActivity activity, Map map, PhotoTextNewBean bean, String extra, Map params, ResultCallback taskQueue, String sid, String fileId, String str) {
        this.activity = activity;
        retryTimer = new Timer();
        // This default is overwritten by the str argument a few lines below.
        fieldName = "audio[0][src]";
        retryMap = new HashMap();
        uploadedMap = new HashMap();

        this.sid = sid;
        this.expectedTasks = map;
        this.bean = bean;
        extraParams = params;
        this.extra = extra;
        this.taskQueue = taskQueue;
        fieldName = str;
        this.fileId = fileId;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onFinished(Map map) {
        Map pending = new HashMap();
        // only the first failed task is counted and retried
        Iterator iterator = map.keySet().iterator();
        if (iterator.hasNext()) {
            String key = (String) iterator.next();
            PhotoTextUploadTaskBean task = (PhotoTextUploadTaskBean) map.get(key);
            task.setRetryCount(task.getRetryCount() + 1);
            // Example: a task that arrives with count 3 becomes 4, exceeds 3, and moves to
            // retryMap instead of being retried.
            if (((PhotoTextUploadTaskBean) map.get(key)).getRetryCount() > 3) {
                ((Map) retryMap).put(key, map.get(key));
                Iterator<String> failedKeys = retryMap.keySet().iterator();
                // The failure handler runs on the UI thread only when failed and uploaded keys
                // together cover every expected task.
                if (retryMap.size() + uploadedMap.size() == expectedTasks.size()) {
                    taskQueue.executeOnUi(new FileRetryFailureHandler(this, failedKeys, pending));
                }
            } else {
                UploadManager.executeTask(map, sid, null, null, this);
            }

        }
    }

    @Override
    public final void onSuccess(Object obj, Map map) {
    }

    @Override
    public final void onSuccess(Object obj) {
        Map resultMap = (Map) obj;
        if (AppLogger.devMode)
            PhotoTextNewActivity.logCalls(new String[]{"SpeechUploadCallback", "success"});
        for (Object key : resultMap.keySet()) {
            key = (String) key;
            String value;
            // For the video field the stored value is the returned rid, also kept in videoRid for
            // RetryUserInfoTask; any other field stores the returned URL.
            if (fieldName.equals("video[0][src]")) {
                videoRid = ((UploadMessage) resultMap.get(key)).getRid();
                value = videoRid;
            } else {
                value = ((UploadMessage) resultMap.get(key)).getUrl();
            }

            // When the result holds several keys, fileUrl and vpicUrl keep only the last entry's
            // values.
            fileUrl = ((UploadMessage) resultMap.get(key)).getFileUrl();
            vpicUrl = ((UploadMessage) resultMap.get(key)).getVpicUrl();
            uploadedMap.put((String) key, value);
        }

        Iterator iterator = uploadedMap.keySet().iterator();
        while (iterator.hasNext()) {
            if ((String) iterator.next() != null) {
            }
        }

        if (uploadedMap.size() == expectedTasks.size()) {
            if ("audio[0][src]".equals(fieldName)) {
                PhotoTextNewActivity.sendReplyWithParams(activity, uploadedMap, bean, extraParams, extra, taskQueue);
            } else if ("img[0][o_src]".equals(fieldName)) {
                if (TextUtils.isEmpty(fileUrl)) {
                    RetryUploadTask retryTask = new RetryUploadTask(this);
                    // An empty file URL schedules RetryUploadTask to query the upload again after
                    // 5000 ms.
                    retryTimer.schedule(retryTask, 5000);
                } else {
                    // uploadedMap is replaced by a single entry under the image field, so the
                    // reply carries only the file URL.
                    uploadedMap.clear();
                    uploadedMap.put("img[0][o_src]", fileUrl);
                    PhotoTextNewActivity.sendReplyWithParams(activity, uploadedMap, bean, extraParams, extra, taskQueue);
                }
            } else {
                // Any field other than audio or image is handled as video; an empty URL schedules
                // RetryUserInfoTask after 10000 ms.
                if (TextUtils.isEmpty(fileUrl)) {
                    RetryUserInfoTask retryTask = new RetryUserInfoTask(this);
                    retryTimer.schedule(retryTask, 10000);
                } else {
                    // Replaces the chunk entries with the file URL and preview image URL under the
                    // two video fields.
                    uploadedMap.clear();
                    uploadedMap.put("video[0][src]", fileUrl);
                    uploadedMap.put("video[0][img]", vpicUrl);
                    PhotoTextNewActivity.sendReplyWithParams(activity, uploadedMap, bean, extraParams, extra, taskQueue);
                }
            }
        }
    }
}
