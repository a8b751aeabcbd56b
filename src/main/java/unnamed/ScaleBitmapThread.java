/*
 * Background thread that scales a bitmap so its width matches the screen width, compresses it at
 * quality 72 and hands it to the callback. The callback receives null on any exception or
 * out-of-memory error, and an out-of-memory error also clears the local cache. The context must be
 * an Activity, because the display metrics come from its window manager. The callback runs on this
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import com.tortemex.news2.IfengNewsApp;

final class ScaleBitmapThread extends Thread {
	final Context context;
	final Bitmap bitmap;
	final BitmapCutCallback callback;
	
	ScaleBitmapThread(String s, Context context1, Bitmap bitmap1, BitmapCutCallback bitmapcutcallback) {
		super(s);
		context = context1;
		bitmap = bitmap1;
		callback = bitmapcutcallback;
	}
	
	@Override
	public final void run() {
		super.run();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		// The offsets are zero and the size is the whole bitmap, so the full source is taken; for
		// example, 540 px wide on a 1080 px screen gives a scale of 2.0.
		int expectWidth = (int)(0.0F * bitmapWidth);
		int expectHeight = (int)(0.0F * bitmapHeight);
		int newWidth = (int)(1.0F * bitmapWidth);
		int newHeight = (int)(1.0F * bitmapHeight);
		// A zero-width bitmap makes the scale infinite, and createBitmap then rejects the zero
		// size, which lands in the Exception branch.
		float scale = (float) (displaymetrics.widthPixels * 1.0 / newWidth);
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		
		
		
		try  {
			Bitmap mBitmap = Bitmap.createBitmap(bitmap, expectWidth, expectHeight, newWidth, newHeight, matrix, true);
			BitmapCompressor bitmapCompressor = new BitmapCompressor(mBitmap);
			bitmapCompressor.setQuality(72);
			Bitmap compress = bitmapCompressor.compress();
			// The scaled bitmap is recycled after compression, unless createBitmap returned the
			// source bitmap itself.
			if (mBitmap != null && mBitmap != bitmap) {
				mBitmap.recycle();
			}
			if(callback!=null){
				callback.onBitmapReady(compress);
			}
		} catch (OutOfMemoryError oom) {
			IfengNewsApp.getLocalCache().clear();
			if(callback!=null){
				callback.onBitmapReady(null);
			}
		} catch (Exception e) { 
			if(callback!=null){
				callback.onBitmapReady(null);
			}
		} 
	}
}
