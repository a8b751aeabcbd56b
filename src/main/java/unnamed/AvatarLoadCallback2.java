/*
 * Handles the avatar load that MainFragment.refreshLoginState starts. It shows a fixed placeholder
 * resource when loading starts or fails, and a circular crop of the loaded bitmap when it
 * succeeds. When the fragment's avatarCacheEnabled flag is set, it also passes the uncropped
 * bitmap to CreditTextUtil.cutBackground along with the fragment, whose onBitmapReady forwards
 * results to AvatarHandler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class AvatarLoadCallback2 implements ImageLoadListener3 {
	final MainFragment fragment;

	AvatarLoadCallback2(MainFragment f) {
		this.fragment = f;
	}

	@Override
	public final void onLoadStart(ImageView imageView) {
		if (imageView != null) {
			imageView
					.setImageResource(2130838541);
		}
	}

	@Override
	public final void onLoadComplete(ImageView imageView,
			BitmapDrawable bitmapDrawable) {
		if (imageView != null && bitmapDrawable != null) {
			Bitmap src = bitmapDrawable.getBitmap();
			Bitmap output = CreditTextUtil.makeCircleBitmap(src);
			// A null or recycled crop is skipped, so the placeholder set in onLoadStart stays in
			// place.
			if (output != null && !output.isRecycled()) {
				imageView.setImageBitmap(output);
			}
			if (this.fragment.avatarCacheEnabled) {
				CreditTextUtil.cutBackground(
						this.fragment.getActivity(),
						src,
						this.fragment);
			}
		}
	}

	@Override
	public final void onLoadComplete(ImageView imageView,
			BitmapDrawable bitmapDrawable, Context context) {
		// The context is ignored, and this overload reuses the two-argument path.
		onLoadComplete(imageView, bitmapDrawable);
	}

	@Override
	public final void onLoadFailed(ImageView imageView) {
		if (imageView != null) {
			imageView
					.setImageResource(2130838541);
		}
	}
}
