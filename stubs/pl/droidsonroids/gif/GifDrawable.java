// Stand-in for android-gif-drawable's GifDrawable (the library decodes in native code): shows the GIF's first frame as a still.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One frame, no duration: start() finishes a run at once and tells the listeners so.
 */
public class GifDrawable extends Drawable implements Animatable {
    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<AnimationListener>();
    private boolean running;

    public GifDrawable(String filePath) throws IOException {
        this(BitmapFactory.decodeFile(filePath), filePath);
    }

    public GifDrawable(byte[] bytes) throws IOException {
        this(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), "bytes");
    }

    private GifDrawable(Bitmap frame, String source) throws IOException {
        if (frame == null) {
            throw new IOException("cannot decode " + source);
        }
        this.frame = frame;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!frame.isRecycled()) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
        for (AnimationListener listener : listeners) {
            listener.onAnimationCompleted();
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public int getDuration() {
        return 0;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getNumberOfFrames() {
        return 1;
    }

    public void seekToFrame(int frameIndex) {
    }

    public void recycle() {
        running = false;
        frame.recycle();
    }

    public long getAllocationByteCount() {
        return frame.isRecycled() ? 0 : frame.getAllocationByteCount();
    }
}
