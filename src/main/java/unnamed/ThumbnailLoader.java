/*
 * Derives a thumbnail size from the screen width and passes it, with the URL, to the shared
 * ToastHelper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

public final class ThumbnailLoader{

	public IntCallback callback;
	private LayoutInflater inflater;
	private Context context = null;
	private ToastHelper imageLoader;
	public boolean loaded = false;
	private int screenWidth = 0;

	public ThumbnailLoader(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ToastHelper.getInstance();
		// The cast requires the context to be an Activity, else ClassCastException.
		screenWidth = ((Activity)context).getResources().getDisplayMetrics().widthPixels;
	}

	public void loadThumbnail(final String thumbUrl){
		int half = screenWidth / 2;
		// Integer math: a width of 1080 gives 540, and 540*8/19 = 227.
		int height = half * 8 / 19;
	    imageLoader.showTextWithSize(thumbUrl, half, height);
	}
}
