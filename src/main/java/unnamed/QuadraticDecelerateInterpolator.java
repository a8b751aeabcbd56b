/*
 * Maps input t to (1 - t)^2, falling from 1 at t = 0 to 0 at t = 1; t = 0.5 gives 0.25.
 */
package unnamed;

import android.view.animation.Interpolator;

final class QuadraticDecelerateInterpolator
    implements Interpolator
{

    final ExpandCollapseAnimation animation;

    QuadraticDecelerateInterpolator(ExpandCollapseAnimation expandcollapseanimation)
    {
        animation = expandcollapseanimation;
    }

    @Override
    public final float getInterpolation(float f)
    {
        return (1.0F - f) * (1.0F - f);
    }
}
