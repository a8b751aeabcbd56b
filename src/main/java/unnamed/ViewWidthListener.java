package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Waits for the first layout of a photo-text row, then gives the adapter the row's width and keeps
 * it in the "photo_text_width" preference that PhotoTextAdapter reads first.
 */
public final class ViewWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PhotoTextAdapter adapter;
	final View view;

	public ViewWidthListener(PhotoTextAdapter adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void onGlobalLayout() {
		int width = view.getWidth();
		if (width == 0) {
			return;
		}
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		adapter.width = width;
		PreferenceUtil.putInt(view.getContext(), "photo_text_width", width);
		adapter.notifyDataSetChanged();
	}
}
