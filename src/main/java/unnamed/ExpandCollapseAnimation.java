/*
 * Animates a view's layout height, and its width when a width delta is given, by fixed pixel
 * amounts, writing new layout params each frame. startAnimation stores the deltas and starts at
 * once or, with a positive start offset, posts itself to the view. initialize derives the end
 * sizes from the measured size, and applyTransformation moves toward them as the quadratic
 * interpolator falls from 1 to 0.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandCollapseAnimation extends Animation
    implements Runnable
{

    private View targetView;
    private long startDelay;
    private ResizeListener pendingAnimation;
    private int widthDelta;
    private int heightDelta;
    private int sizeDelta;
    private int startWidth;
    private int startHeight;
    private int direction;

    public ExpandCollapseAnimation(int i)
    {
        widthDelta = 0;
        heightDelta = 0;
        sizeDelta = 0;
        startWidth = 0;
        startHeight = 0;
        direction = 0;
        setDuration(i);
        startHeight = 0;
        direction = 0;
    }

    // Mode 2 grows from the current size, any other mode shrinks from it
    private static int computeSize(int i, int j, int k)
    {
        // Shrinking clamps at zero: size 50 with delta 80 gives 0.
        if (i == 2)
        {
            return k + j;
        } else
        {
            return Math.max(0, k - j);
        }
    }

    /**
     * Height-only shortcut in mode 0: start(view, 100) on a 300 px view ends at 200 px with the
     * width unchanged.
     */
    public final void start(View view, int i)
    {
        startAnimation(view, 0, 0, i, 0);
    }

    public final void startAnimation(View view, int i, int j, int k, int l)
    {
        targetView = view;
        sizeDelta = k;
        startWidth = i;
        startHeight = j;
        direction = l;
        if (0L > 0L)
        {
            startDelay = 0L;
        }
        long l1 = getStartOffset();
        // A positive offset posts this Runnable, so run() starts the animation after the delay.
        if (getStartOffset() > 0L)
        {
            view.postDelayed(this, l1);
            return;
        } else
        {
            view.startAnimation(this);
            return;
        }
    }

    @Override
    protected final void applyTransformation(float f, Transformation transformation)
    {
        ViewGroup.LayoutParams layoutparams = targetView.getLayoutParams();
        int i = widthDelta;
        float f1 = sizeDelta;
        // Interpolated f goes from 1 to 0; mode 0 with height 300 and delta 100 gives 100 + 200 =
        // 300 on the first frame and 200 on the last, while mode 2 negates f and goes from 300 to
        // 400.
        layoutparams.height = (int)((direction == 0 ? f : -f) * f1) + i;
        layoutparams.width = heightDelta + (int)(startWidth * (startHeight != 0 ? -f : f));
        targetView.setLayoutParams(layoutparams);
        if (pendingAnimation != null)
        {
            ResizeListener listener = pendingAnimation;
        }
        // Both end sizes are reached when f is 0, which ends the animation.
        if (layoutparams.height == widthDelta && layoutparams.width == heightDelta)
        {
            cancel();
        }
    }

    @Override
    protected final void ensureInterpolator()
    {
        if (getInterpolator() == null)
        {
            setInterpolator(new QuadraticDecelerateInterpolator(this));
        }
    }

    @Override
    public final long getStartOffset()
    {
        return startDelay;
    }

    @Override
    public final void initialize(int i, int j, int k, int l)
    {
        super.initialize(i, j, k, l);
        // widthDelta receives the end height and heightDelta the end width, computed from the
        // sizes passed in, so startAnimation must have stored the deltas first.
        widthDelta = computeSize(direction, sizeDelta, j);
        heightDelta = computeSize(startHeight, startWidth, i);
    }

    @Override
    public final void run()
    {
        targetView.startAnimation(this);
    }

    @Override
    public final void setStartOffset(long l)
    {
        startDelay = l;
    }

}
