/*
 * Records up to 60 seconds of camera video into a file in the local cache, with a preview on a
 * SurfaceView. The surface callback opens the camera and starts the preview. startRecording
 * creates the output file, marks the state as recording, starts CountdownHandler ticks and hands
 * the unlocked camera to a MediaRecorder. stopRecording stops the recorder, reconnects the camera
 * and cancels pending ticks. state, maxDurationMs, listener and handler are package-visible
 * because CountdownHandler reads and updates them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tortemex.news2.IfengNewsApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 视频录制器
 *
 */
public final class VideoRecorder implements SurfaceHolder.Callback {

	/**
	 * STATE_READY at construction, STATE_RECORDING from prepareVideoFile, STATE_PAUSED after
	 * stopRecording stops an active recorder.
	 */
	static final int STATE_READY = 1;
	static final int STATE_RECORDING = 2;
	static final int STATE_PAUSED = 3;

	private MediaRecorder mediaRecorder;
	private Camera camera;

	int state = STATE_READY;
	/**
	 * Remaining time in ms; reset to 60000 for each recording and lowered by 1000 on each
	 * CountdownHandler tick.
	 */
	int maxDurationMs = 60 * 1000;// 最长时间60s

	private int cameraId = -1;

	private int previewHeight;
	private int previewWidth;

	private SurfaceHolder surfaceHolder;

	RecordListener listener;
	CountdownHandler handler;

	private String videoPath = "";
	private String photoPath = "";

	public VideoRecorder(SurfaceView view, RecordListener listener, int cameraId) {
		this.cameraId = cameraId;
		surfaceHolder = view.getHolder();
		surfaceHolder.addCallback(this);
		// Push-buffer surfaces are set only on API 11 and below; later versions set the type
		// themselves.
		if (Build.VERSION.SDK_INT <= 11) {
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
		this.listener = listener;
		handler = new CountdownHandler(this);
	}

	private boolean prepareVideoFile() {
		boolean result = false;
		if (camera == null) {
			this.openCamera();
		}

		// The file name is the current thread time in ms plus ".mp4"; a null file means no storage
		// was found, which aborts with an error.
		File output = IfengNewsApp.getLocalCache().createFile(SystemClock.currentThreadTimeMillis() + ".mp4");
		if (output == null) {
			if (listener != null) {
				listener.onRecordError("抱歉，没有找到可存储视频的空间");
			}
            videoPath = null;
			stopRecording();
		} else {
            videoPath = output.getAbsolutePath();
			File file = new File(videoPath);
			if (file.exists()) {
				file.delete();
			}

			photoPath = null;

			state = STATE_RECORDING;
			maxDurationMs = 60 * 1000;
			result = true;

			handler.sendEmptyMessageDelayed(0, 1000);
		}
		return result;
	}

	private CamcorderProfile getCamcorderProfile() {
		CamcorderProfile camcorderProfile = null;
		if (cameraId != -1) {
			try {
				// Any failure is printed and yields null, so startRecording falls back to
				// QUALITY_HIGH.
				camcorderProfile = CamcorderProfile.get(cameraId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return camcorderProfile;
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.lock();
			camera.release();
			camera = null;
		}
		
	}

	private void openCamera() {
		try {
			// If the default camera cannot be opened, the last camera index is tried. If both
			// fail, camera stays null and preview setup is skipped.
			camera = Camera.open();
		} catch (Exception e) {
			try {
				int cameraCount = Camera.getNumberOfCameras();
				camera = Camera.open(cameraCount - 1);
			} catch (Exception e2) {
				// do nothing
			}
		}

		try {
			if (camera != null) {
				Camera.Parameters parameters = camera.getParameters();
				List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
				if (parameters != null) {
					if (Build.VERSION.SDK_INT >= 9) {

						List<String> focusModes = parameters.getSupportedFocusModes();
						if (focusModes != null) {
							if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
								parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
							} else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
								parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
							}
						}
					}
					try {
						// 选取列表中间的预览尺寸
						if (supportedPreviewSizes != null && supportedPreviewSizes.size() > 0) {
							// Picks the middle entry: with 7 sizes, index 3; with 4, index 2.
							int size = supportedPreviewSizes.size() / 2;
							previewWidth = supportedPreviewSizes.get(size).width;
							previewHeight = supportedPreviewSizes.get(size).height;
						}
					} catch (Exception e) {
						// fall back to the first size
						previewWidth = supportedPreviewSizes.get(0).width;
						previewHeight = supportedPreviewSizes.get(0).height;
						e.printStackTrace();
					} finally {
						if (previewWidth > 0 && previewHeight > 0) {
							parameters.setPreviewSize(previewWidth, previewHeight);
						}
					}
					// Picture rotation and display orientation are both 90 degrees, matching the
					// orientation hint of 90 given to MediaRecorder.
					parameters.setRotation(90);
					camera.setParameters(parameters);
				}
				camera.setDisplayOrientation(90);

				camera.setPreviewDisplay(surfaceHolder);
				camera.startPreview();
			}
		} catch (Exception e) {
			if (listener != null) {
				listener.onRecordError("照相机启动失败");
			}
			videoPath = null;
			photoPath = null;
			e.printStackTrace();
		}
	}

	public void release() {
		try {
			// Stops first so the recorder lets go of the camera before it is closed; errors are
			// only printed.
			stopRecording();

			releaseCamera();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void savePhoto(Bitmap bitmap) {
		if (bitmap != null) {
			try {

				File output = IfengNewsApp.getLocalCache().createFile(SystemClock.currentThreadTimeMillis() + ".jpg");

				if (output != null) {
					// Writes JPEG at quality 80; the stream is flushed and closed when compression
					// reports success, and photoPath is set whenever a file was created.
					FileOutputStream fileOutputStream = new FileOutputStream(output);
					boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);

					if (result) {
						fileOutputStream.flush();
						fileOutputStream.close();
					}
					photoPath = output.getAbsolutePath();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void startRecording() {
		if (prepareVideoFile()) {
			try {
				// The preview is stopped and the camera unlocked before MediaRecorder takes it, as
				// MediaRecorder.setCamera requires.
				camera.stopPreview();
				camera.unlock();

				mediaRecorder = new MediaRecorder();
				mediaRecorder.setCamera(camera);
				mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());

				mediaRecorder.reset();
				// Sources must be set before the output format, and encoders, sizes and rates
				// after it, followed by setOutputFile, prepare and start; MediaRecorder throws if
				// this order is broken.
				mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
				mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				if (Build.VERSION.SDK_INT <= 11) {
					mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
					String deviceModel = Build.MODEL;
					// On API 11 and below the settings are manual: H264 for some device model
					// prefixes, MPEG-4 SP otherwise, 8000 Hz audio and a 60000 ms cap matching the
					// countdown.
					if ((deviceModel.contains("GT") && deviceModel.startsWith("GT")) 
							|| deviceModel.startsWith("HUAWEI")) {
						mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
					} else {
						mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.MPEG_4_SP);
					}
					mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
					mediaRecorder.setAudioSamplingRate(8000);
					mediaRecorder.setMaxDuration(60000);
					if (previewWidth > 0 && previewHeight > 0) {
						mediaRecorder.setVideoSize(previewWidth, previewHeight);
					}
					mediaRecorder.setVideoEncodingBitRate(15000000);
				} else {

					// Later versions use the profile for cameraId, or QUALITY_HIGH for the default
					// camera when none is found.
					CamcorderProfile camcorderProfile = getCamcorderProfile();
					if (camcorderProfile == null) {
						CamcorderProfile profile = CamcorderProfile
								.get(CamcorderProfile.QUALITY_HIGH);
						mediaRecorder.setProfile(profile);
					} else {
						mediaRecorder.setProfile(camcorderProfile);
					}
				}

				mediaRecorder.setOrientationHint(90);

				mediaRecorder.setOutputFile(videoPath);
				mediaRecorder.prepare();

				mediaRecorder.start();
			} catch (Exception e) {
				if (listener != null) {
					listener.onRecordError("照相机启动失败");
				}
				stopRecording();
				e.printStackTrace();
			}
		}

	}

	public void stopRecording() {

		// The recorder is stopped only while state is STATE_RECORDING; release runs in finally
		// even if stop throws.
		if (mediaRecorder != null && state == STATE_RECORDING) {
			try {
				mediaRecorder.stop();
				mediaRecorder.reset();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mediaRecorder.release();
			}
			state = STATE_PAUSED;
		}

		try {
			camera.stopPreview();
			// reconnect() reclaims the camera after MediaRecorder used it; on API 11 and below it
			// is then released altogether.
			camera.reconnect();
			
			if (Build.VERSION.SDK_INT <= 11) {
				releaseCamera();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		handler.removeMessages(0);

	}

	public int getState() {
		return state;
	}

	public Bitmap getVideoThumbnail() {
		if (TextUtils.isEmpty(videoPath)) {
			return null;
		} else {
			return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

         openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// do nothing
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The callback is removed and the camera released; errors, such as a null camera, are
		// swallowed.
		holder.removeCallback(this);
		
		try {
			camera.stopPreview();
			camera.release();
			camera = null;
		} catch (Exception e) {
		}
	}
	
	public String getVideoPath() {
		return videoPath;
	}
	
	public String getPhotoPath() {
		return photoPath;
	}
	
	

}
