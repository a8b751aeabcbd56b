/*
 * Forwards the outcome of an upload to the LoadListener set on the wrapped DataRequest: success
 * goes to onSuccess and error goes to onFailure. It always passes the wrapped task, not the
 * request it received. Listeners of any other type get nothing.
 */
package unnamed;

import com.tortemex.news2.activity.SubjectActivity;
import com.tortemex.news2.bean.UpLoadResult;

public final class UploadTaskCallback extends ResponseCallback<UpLoadResult> {

	final SubjectActivity activity;
	final DataRequest task;
	
	public UploadTaskCallback(SubjectActivity subjectActivity, DataRequest requestToUpload) {
		super();
		activity = subjectActivity;
		task = requestToUpload;
	}

	@Override
	public final void onSuccess(DataRequest<?, ?, UpLoadResult> request) {
		if (task.getListener() instanceof LoadListener) {
			((LoadListener) task.getListener()).onSuccess(task);
		}
	}

	@Override
	public final void onError(DataRequest<?, ?, UpLoadResult> request) {
		if (task.getListener() instanceof LoadListener) {
			((LoadListener) task.getListener()).onFailure(task);
		}
	}
}
