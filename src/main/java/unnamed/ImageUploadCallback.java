/*
 * Handles the result of one photo upload from the subject page. A failure, or a success whose
 * result carries non-blank error text, shows a toast and removes the photo stored under imageKey.
 * A clean success decodes a thumbnail from imageFile and hands it, with the returned url, to the
 * activity. Every outcome decrements mSendCount, which ImageCollectThread waits on.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tortemex.news2.activity.SubjectActivity;
import com.tortemex.news2.bean.UpLoadResult;

import java.io.File;

public final class ImageUploadCallback implements LoadListener<UpLoadResult> {

	final SubjectActivity activity;
	final File imageFile;
	final String imageKey;

	public ImageUploadCallback(SubjectActivity activity, File imageFile,
			String photoName) {
		this.activity = activity;
		this.imageFile = imageFile;
		this.imageKey = photoName;
	}

	@Override
	public final void onComplete(DataRequest<?, ?, UpLoadResult> request) {
	}

	@Override
	public final void onFailure(DataRequest<?, ?, UpLoadResult> request) {
		SubjectActivity.getHostActivity(activity);
		ToastHelper
				.getInstance()
				.showIconWithTitleAndSubtitleRes(
						2130838459,
						2131165603, 2131165604);
		SubjectActivity.removePhoto(activity, imageKey);
		activity.mSendCount--;
	}

	@Override
	public final void onSuccess(DataRequest<?, ?, UpLoadResult> request) {
		final UpLoadResult _uploadInfo = request.getResult();
		if (_uploadInfo.getErr() != null
				&& !"".equals(_uploadInfo.getErr().trim())) {
			SubjectActivity.getContextActivity(activity);
			ToastHelper
					.getInstance()
					.showIconWithTitleAndSubtitleRes(
							2130838459,
							2131165603, 2131165604);
			SubjectActivity.removePhoto(activity, imageKey);
		} else {
			// The requested size is getPhotoSize squared, so a photo size of 100 gives 10000.
			int imageSize = SubjectActivity.getPhotoSize(activity)
					* SubjectActivity.getPhotoSize(activity);
			Bitmap thumbPhoto = MediaUtils.decodeSampledBitmap(imageFile.getAbsolutePath(),
					imageSize);
			SubjectActivity.onPhotoUploaded(activity, imageKey, thumbPhoto, _uploadInfo.getUrl());
		}
		activity.mSendCount--;
	}
}
