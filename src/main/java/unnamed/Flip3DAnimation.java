/*
 * Rotates a view in 3D around the Y axis, or the X axis, pivoting on a given centre point, by
 * interpolating an angle each frame and projecting it through a Camera. The first constructor
 * turns from 0 to -90 degrees around Y; the second turns from a given angle back to 0. initialize
 * must run before applyTransformation, because it creates the Camera.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Flip3DAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final boolean rotateAroundX;
	private Camera camera;
	
	public Flip3DAnimation(float centerX, float centerY) {
		this.fromDegrees = 0F;
		this.toDegrees = -90F;
		this.centerX = centerX;
		this.centerY = centerY;
		this.rotateAroundX = false;
	}
	
	public Flip3DAnimation(float fromDegrees, float centerX, float centerY, boolean rotateAroundX) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = 0F;
		this.centerX = centerX;
		this.centerY = centerY;
		this.rotateAroundX = rotateAroundX;
	}
	
	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
		float f = fromDegrees;
		// Linear interpolation: from 0 to -90, time 0.5 gives -45 degrees.
		float degrees = f + (toDegrees - f) * interpolatedTime;
		float centerX1 = centerX;
		float centerY1 = centerY;
		Camera _camera = camera;
		// The frame is transformed only when at least one centre coordinate is positive; when both
		// are zero or negative, it is left untouched.
		if (!(0F >= centerX1) || !(0.0F >= centerY1)) {
			Matrix matrix = transformation.getMatrix();
			_camera.save();
			if (rotateAroundX) {
				_camera.rotateX(degrees);
			} else {
				_camera.rotateY(degrees);
			}
			_camera.getMatrix(matrix);
			_camera.restore();
			// Pre- and post-translating by the centre moves the rotation pivot from the origin to
			// (centerX, centerY).
			matrix.preTranslate(-centerX1, -centerY1);
			matrix.postTranslate(centerX1, centerY1);
		}
	}
	
	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}
}
