/*
 * Starts a flip animation about the view's center; FlipEndListener then posts FlipEndRunnable,
 * which runs the callback and plays a second Flip3DAnimation.
 */
package unnamed;

import android.view.View;

public final class AnimationUtil {
	/**
	 * 启动一个3D翻转动画
	 * @param callback 动画结束后执行的回调
	 * @param mContainer 要翻转的view
	 */
	public static void startFlipAnimation(OfflineCallback callback, View mContainer) {
		// The center is taken from the view's current size, so the view should already be laid
		// out.
		float centerX = mContainer.getWidth() / 2.0f;
		float centerY = mContainer.getHeight() / 2.0f;
		Flip3DAnimation animation = new Flip3DAnimation(centerX, centerY);
		animation.setDuration(CICADA_SLIDE_SPEED);
		animation.setFillAfter(true);
		animation.setAnimationListener(new FlipEndListener(callback, mContainer));
		mContainer.startAnimation(animation);
	}

	private static final long CICADA_SLIDE_SPEED = 200L;
}
