/*
 * Crops the head view's source bitmap, compresses it and hands the result to the view's handler.
 * The zoom ratio trims that fraction from every edge, the scale ratio resizes the centre that is
 * kept, and the source is recycled once it is compressed. A message is always sent; after a
 * failure its obj stays null, which HeadImageHandler ignores.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Message;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.usercenter.view.UserHeadView;

public final class HeadImageCropRunnable implements Runnable {
    final UserHeadView headView;

    public HeadImageCropRunnable(UserHeadView view) {
        this.headView = view;
    }

    @Override
    public final void run() {
        int srcWidth = UserHeadView.getSourceBitmap(headView).getWidth();
        int srcHeight = UserHeadView.getSourceBitmap(headView).getHeight();
        // Example: a 400x300 source with zoom ratio 0.1 starts at (40, 30) and keeps 320x240. A
        // ratio of 0.5 or more leaves a zero or negative size, which createBitmap rejects into the
        // Exception branch.
        int startX = (int) (srcWidth * UserHeadView.getZoomRatio(headView));
        int startY = (int) (srcHeight * UserHeadView.getZoomRatio(headView));
        int width = (int) (srcWidth * (1.0F - 2.0F * UserHeadView.getZoomRatio(headView)));
        int height = (int) (srcHeight * (1.0F - 2.0F * UserHeadView.getZoomRatio(headView)));
        headView.setScaleDivisor(width);
        Matrix matrix = new Matrix();
        matrix.postScale(UserHeadView.getScaleRatio(headView), UserHeadView.getScaleRatio(headView));

        Message msg = Message.obtain();
        try {
            UserHeadView.setSourceBitmap(headView, Bitmap.createBitmap(UserHeadView.getSourceBitmap(headView), startX, startY, width, height, matrix, true));

            BitmapCompressor compressor = new BitmapCompressor(UserHeadView.getSourceBitmap(headView));
            compressor.setQuality(12);
            msg.obj = compressor.compress();
            UserHeadView.getSourceBitmap(headView).recycle();
            UserHeadView.setSourceBitmap(headView, null);
        } catch (OutOfMemoryError error) {
            AppLogger.logError("Sdebug", "ignore this error:" + error.getMessage());
            IfengNewsApp.getLocalCache().clear();

        } catch (Exception e) {
            AppLogger.logError("Sdebug", "ignore this error:" + e.getMessage());
        }

        UserHeadView.getImageHandler(headView).sendMessage(msg);
    }
}
