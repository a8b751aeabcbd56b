package unnamed;

import com.tortemex.news2.activity.SubjectActivity;
import com.tortemex.news2.bean.UpLoadResult;

public final class UploadTaskCallback extends ResponseCallback<UpLoadResult> {

	final SubjectActivity activity;
	final ImageRequest task;
	
	public UploadTaskCallback(SubjectActivity subjectActivity, ImageRequest requestToUpload) {
		super();
		activity = subjectActivity;
		task = requestToUpload;
	}

	@Override
	public final void onSuccess(ImageRequest<?, ?, UpLoadResult> request) {
		if (task.getListener() instanceof LoadListener) {
			((LoadListener) task.getListener()).onSuccess(task);
		}
	}

	@Override
	public final void onError(ImageRequest<?, ?, UpLoadResult> request) {
		if (task.getListener() instanceof LoadListener) {
			((LoadListener) task.getListener()).onFailure(task);
		}
	}
}
