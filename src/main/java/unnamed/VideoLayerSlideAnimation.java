/*
 * Animates the video layer's offset from startOffset by offset pixels, calling setLayerOffset each
 * frame; the underlying translate is built with all zeros, so the view itself is not moved by the
 * matrix.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.tortemex.news2.widget.VideoLayer;

public final class VideoLayerSlideAnimation extends TranslateAnimation
{

    final VideoLayer layer;
    public int offset;
    public int startOffset;

    public VideoLayerSlideAnimation(VideoLayer videolayer, int i, int j)
    {
        super(0.0F, 0.0F, 0.0F, 0.0F);
        layer = videolayer;
        offset = j - i;
        startOffset = i;
        setInterpolator(new DecelerateInterpolator());
        // With k as measured height minus zoom height, j / k is integer division: a 250 px move
        // over k = 100 gives 2 and 600 ms, a move shorter than k keeps 0, and k <= 0 gives 300 ms.
        int k = videolayer.getMeasuredHeight() - videolayer.getZoomHeight();
        float f = 0.0F;
        if (k > 0)
        {
            j = Math.abs(offset);
            if (j >= k)
            {
                f = Math.abs(j / k);
            }
        } else
        {
            f = 1.0F;
        }
        setDuration((int)(300F * f));
    }

    @Override
    protected final void applyTransformation(float f, Transformation transformation)
    {
        layer.setLayerOffset((int)((float)startOffset + f * (float)offset));
        if (f == 1.0F)
        {
            layer.setAnimation(null);
        }
    }
}
