/*
 * Image-load listener that puts a loaded bitmap into a home-screen widget's RemoteViews and pushes
 * the update through the widget service. Start and failure are ignored, so after a failure the
 * widget view keeps whatever visibility and bitmap it had. Both completion methods make the view
 * visible, set the bitmap and call refreshViews. The context variant also plays slide_left_in on
 * the ImageView it was given when a context is supplied.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.tortemex.news2.R;
import com.tortemex.news2.app.widgets.IfengWidgetService;

public final class WidgetImageLoadCallback implements ImageLoadListener3 {
	final IfengWidgetService service;
	final RemoteViews views;
	final int viewId;
	
	public WidgetImageLoadCallback(IfengWidgetService service, RemoteViews views, int viewId) {
		this.service = service;
		this.views = views;
		this.viewId = viewId;
	}
	
	@Override
	public void onLoadStart(ImageView view) {
	    
	}

	@Override
	public void onLoadFailed(ImageView view) {
	    
	}

	@Override
	public void onLoadComplete(ImageView view, BitmapDrawable drawable) {
		// A null drawable, or one without a bitmap, leaves the widget untouched and sends no
		// refresh.
		if (drawable != null && drawable.getBitmap() != null) {
			views.setViewVisibility(viewId, View.VISIBLE);
			views.setImageViewBitmap(viewId, ((BitmapDrawable)drawable).getBitmap());
			IfengWidgetService.refreshViews(service, views);
		}
	}

	@Override
	public void onLoadComplete(ImageView view, BitmapDrawable drawable, Context context) {
	    if (drawable != null && drawable.getBitmap() != null) {
            views.setViewVisibility(viewId, View.VISIBLE);
            views.setImageViewBitmap(viewId, ((BitmapDrawable)drawable).getBitmap());
            // The animation runs on the in-app ImageView passed in, not on the widget's remote
            // view.
            if (context != null) {
                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_left_in));
            }
            IfengWidgetService.refreshViews(service, views);
        }
	}
}
