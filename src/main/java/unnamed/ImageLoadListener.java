/*
 * Image-load callback that swaps a row's views around a bitmap load. While loading it hides the
 * target and may show a placeholder and a loading message. On success it sets the bitmap, hides
 * the placeholder and message, and may clear a background. On failure it hides the target and
 * shows a failure message. The constructor used decides which optional views and flags take part.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import com.tortemex.news2.R;

public final class ImageLoadListener implements ImageLoadListener3 {
	
	private View background;
	
	private boolean clearBackground;
	
	private TextView loadingText;
	
	/**
	 * False only through the single-ImageView constructor; when true, a good bitmap is rewrapped
	 * in a new drawable before display.
	 */
	private boolean roundCorners = false;

	private ImageView imageView;

	public ImageLoadListener(ImageView imageView) {
		this.imageView = imageView;
	}

	public ImageLoadListener() {
		// Passes no views, so roundCorners is true but clearBackground is false and background is
		// never read.
		this(null, null, false);
	}

	public ImageLoadListener(TextView loadingTextView, View backgroundView, boolean clearBackground) {
		super();
		loadingText = loadingTextView;
		roundCorners = true;
		background = backgroundView;
		this.clearBackground = clearBackground;
	}

	@Override
	public final void onLoadStart(ImageView imageview) {
		if (loadingText != null) {
			loadingText.setText("正在载入...");
		}
		imageview.setVisibility(View.INVISIBLE);
		if (imageView != null) {
			imageView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onLoadComplete(ImageView imageview, BitmapDrawable bitmapdrawable) {
		// A null, missing or recycled bitmap changes no view, leaving them as onLoadStart set
		// them.
		if (bitmapdrawable != null && bitmapdrawable.getBitmap() != null && !bitmapdrawable.getBitmap().isRecycled()) {

			BitmapDrawable drawable = bitmapdrawable;
			if (roundCorners) {
				// Low-end devices get a Bitmap.createBitmap copy in a plain BitmapDrawable; others
				// get the same bitmap wrapped in a CountingBitmapDrawable.
				if (DeviceUtil2.isLowEndDevice()) {
					drawable = new BitmapDrawable(
							ImageLoader.getInstance().getContext().getResources(),
							Bitmap.createBitmap(bitmapdrawable.getBitmap()));
				} else {
					drawable = new CountingBitmapDrawable(
							ImageLoader.getInstance().getContext().getResources(),
							bitmapdrawable.getBitmap());
				}
			}

			if (imageView != null) {
				imageView.setVisibility(View.INVISIBLE);
			}
			imageview.setImageDrawable(drawable);
			imageview.setVisibility(View.VISIBLE);

			if (clearBackground) {
				background.setBackgroundColor(0);
			}
			if (loadingText != null) {
				loadingText.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public final void onLoadComplete(ImageView imageview, BitmapDrawable bitmapdrawable, Context context) {
		if (bitmapdrawable != null && bitmapdrawable.getBitmap() != null && !bitmapdrawable.getBitmap().isRecycled()) {
			BitmapDrawable drawable = bitmapdrawable;
			if (roundCorners) {
				if (DeviceUtil2.isLowEndDevice()) {
					drawable = new BitmapDrawable(
							ImageLoader.getInstance().getContext().getResources(),
							Bitmap.createBitmap(bitmapdrawable.getBitmap()));
				} else {
					drawable = new CountingBitmapDrawable(
							ImageLoader.getInstance().getContext().getResources(),
							bitmapdrawable.getBitmap());
				}
			}

			if (imageView != null) {
				imageView.setVisibility(View.INVISIBLE);
			}

			imageview.setImageDrawable(drawable);
			imageview.setVisibility(View.VISIBLE);
			if (clearBackground) {
				background.setBackgroundColor(0);
			}
			if (loadingText != null) {
				loadingText.setVisibility(View.INVISIBLE);
			}

		}
		// Runs even when the bitmap check above failed, so the animation can play on a view that
		// got no new image.
		if (context != null) {
			imageview.startAnimation(AnimationUtils.loadAnimation(context, R.anim.load_images_success));
		}
	}

	@Override
	public final void onLoadFailed(ImageView imageview) {
		if (loadingText != null) {
			loadingText.setText("获取图片失败");
		}
		imageview.setVisibility(View.INVISIBLE);
	}
}
