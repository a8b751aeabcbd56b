/*
 * Callback contract for UploadTask: on a non-null result it calls both onSuccess forms in order;
 * on null it calls onFailure, then onFinished with the task map.
 */
package unnamed;

import com.tortemex.news2.photo_text_live.entity.PhotoTextUploadTaskBean;

import java.util.Map;

public interface UploadListener<T> {
	public void onSuccess(T t);
	public void onFailure();
	public void onSuccess(T t, Map<String, PhotoTextUploadTaskBean> uploadTasks);
	public void onFinished(Map<String, PhotoTextUploadTaskBean> map);
}
