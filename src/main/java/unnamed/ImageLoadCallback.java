/*
 * Reacts to image load events for a photo page. When loading starts, it marks the retry image view
 * with tag 2 and a background. When loading fails or yields no drawable, it sets tag 4 and another
 * background. On success it shows the image and, for a PhotoView, installs a tap listener that
 * forwards taps to the hosting activity.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoView;
import com.tortemex.news2.R;

/**
 * 图片加载回调逻辑
 * 
 */
final class ImageLoadCallback implements ImageLoadListener3 {

	/**
	 * Reached through holder.holder for the retry image view and through holder.adapter for the
	 * context.
	 */
	final ImageRetryClickListener holder;

	ImageLoadCallback(ImageRetryClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onLoadStart(ImageView view) {
		holder.holder.imageView.setTag(Integer.valueOf(2));
		holder.holder.imageView.setBackgroundResource(2130837753);
	}

	@Override
	public final void onLoadComplete(ImageView view, BitmapDrawable drawable) {
		// A null drawable is handled the same way as onLoadFailed.
		if(drawable == null){
			holder.holder.imageView.setTag(Integer.valueOf(4));
			holder.holder.imageView.setBackgroundResource(2130837752);
		}else{
			view.setVisibility(View.VISIBLE);
			if (view instanceof PhotoView) { // 添加空白区域取点功能
				PhotoView photoView = (PhotoView) view;
				photoView.setOnViewTapListener(new TapToExitListener(this));
			}
			view.setImageDrawable(drawable);
		}
	}
	
	/**
	 * 根据图片加载的结果执行层次动画
	 */
	@Override
	public final void onLoadComplete(ImageView view,
			BitmapDrawable drawable, Context context) {
		// Same as the two-argument onLoadComplete plus an entry animation; only the tap listener class differs.
		if(drawable == null){
			holder.holder.imageView.setTag(Integer.valueOf(4));
			holder.holder.imageView.setBackgroundResource(2130837752);
		}else{
			view.setVisibility(View.VISIBLE);
			if (view instanceof PhotoView) { // 添加空白区域取点功能
				PhotoView photoView = (PhotoView) view;
				photoView.setOnViewTapListener(new TapToExitListenerAnimated(this));
			}
			view.setImageDrawable(drawable);
			// The animation needs a context, so it is skipped when the adapter's context is null.
			if (holder.adapter.context != null) {
				view.startAnimation(AnimationUtils.loadAnimation(
						holder.adapter.context,
						R.anim.new_view_enter_from_left)); // 执行显影动画
			}
		}
	}

	@Override
	public final void onLoadFailed(ImageView view) {
		holder.holder.imageView.setTag(Integer.valueOf(4));
		holder.holder.imageView.setBackgroundResource(2130837752);
	}

}
