/*
 * Applies a visibility to the video layer's overlay view around an animation: 0 (View.VISIBLE) is
 * applied when the animation ends, 4 (View.INVISIBLE) as soon as it starts, and any other value is
 * never applied.
 */
package unnamed;

import android.view.animation.Animation;

import com.tortemex.news2.widget.VideoLayer;

public final class VideoLayerAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    final VideoLayer layer;
    final int visibility;

    public VideoLayerAnimationListener(VideoLayer videolayer, int i)
    {
        layer = videolayer;
        visibility = i;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        if (visibility == 0)
        {
            VideoLayer.getOverlayView(layer).setVisibility(visibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        if (visibility == 4)
        {
            VideoLayer.getOverlayView(layer).setVisibility(visibility);
        }
    }
}
