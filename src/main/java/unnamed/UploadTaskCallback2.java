/*
 * Upload listener that runs a queue of upload tasks and relays results to a wrapped listener. In
 * onSuccess(Object, Map), a result without an error deletes the local file, copies the rid over
 * and reports a one-entry success map. Any other result passes the map to onFinished. onFailure
 * and the one-argument onSuccess advance the queue. The pendingTasks list given by the caller is
 * stored as is and changed in place.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.tortemex.news2.bean.UploadMessage;
import com.tortemex.news2.photo_text_live.entity.PhotoTextUploadTaskBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class UploadTaskCallback2 implements UploadListener {

    /**
     * The head of the list is the running task, and runNextTask always operates on index 0.
     */
    final ArrayList<UploadTask> pendingTasks;
    final UploadListener listener;

    public UploadTaskCallback2(final ArrayList<UploadTask> pendingTasks, final UploadListener listener) {
        this.pendingTasks = pendingTasks;
        this.listener = listener;
    }

    private void notifySuccess(final String key, final UploadMessage result, final Map<String, PhotoTextUploadTaskBean> objects) {
        Log.v("uploader", "executeTask  onSuccess url =  " + result.getUrl() + " rid = " + result.getRid() + " callback = " + result.getCallback() + "  currentkey = " + key + "  status = " + result.getStatus());
        // This assumes the key is present in objects; a missing key throws NullPointerException.
        final String path = objects.get(key).getFilePath();
        MediaUtils.deleteFile(path);
        AppLogger.logError("uploader", "execute rid = " + objects.get(key).getRid() + " result rid = " + result.getRid());
        // The rid stored with the task bean replaces the rid returned by the upload, so the
        // listener gets the bean's rid.
        result.setRid(objects.get(key).getRid());
        final Map<String, UploadMessage> uploadTaskInfos = new HashMap<String, UploadMessage>();
        uploadTaskInfos.put(key, result);
        this.listener.onSuccess(uploadTaskInfos);
    }

    private void runNextTask() {
        // Drops the finished head, then starts the new head if any; onFailure and onSuccess each
        // advance the queue by one.
        if (this.pendingTasks.size() > 0) {
            this.pendingTasks.remove(0);
        }
        if (this.pendingTasks.size() > 0) {
            this.pendingTasks.get(0).execute(new String[0]);
        }
    }

    private void notifyFailure(final Map<String, PhotoTextUploadTaskBean> objects) {
        // Only the first key is logged, and an empty map makes next() throw
        // NoSuchElementException.
        Log.v("uploader", "executeTask  Fail " + objects.keySet().iterator().next());
        new HashMap<String, PhotoTextUploadTaskBean>();
        this.listener.onFinished(objects);
    }

    @Override
    public final void onFailure() {
        this.runNextTask();
    }

    @Override
    public final void onSuccess(final Object o) {
        this.runNextTask();
    }

    @Override
    public final void onSuccess(final Object o, final Map map) {
        final UploadMessage result = (UploadMessage) o;
        // Only the first key of the map is examined; any further entries play no part in the
        // success check.
        final String key = (String) map.keySet().iterator().next();
        if (TextUtils.isEmpty(result.getErr())) {
            // Non-audio keys succeed on an empty error alone, while a key containing audio[0][src]
            // also needs a non-empty url. For example, with an empty err and an empty url, an
            // image key succeeds and an audio key falls through to notifyFailure.
            if (!key.contains("audio[0][src]")) {
                this.notifySuccess(key, result, (Map<String, PhotoTextUploadTaskBean>) map);
                return;
            }
            if (!TextUtils.isEmpty(result.getUrl())) {
                this.notifySuccess(key, result, (Map<String, PhotoTextUploadTaskBean>) map);
                return;
            }
        }
        this.notifyFailure((Map<String, PhotoTextUploadTaskBean>) map);
    }

    @Override
    public final void onFinished(final Map map) {
        // An onFinished coming from upstream is reported the same way as a rejected result.
        this.notifyFailure((Map<String, PhotoTextUploadTaskBean>) map);
    }
}
