package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.tortemex.news2.widget.MiragedLayer;

/**
 * Moves a layer's scroll top from one value to another over the animation's run (300 ms).
 */
public final class ScrollAnimation extends Animation {
    private final MiragedLayer layer;
    private final int from;
    private final int to;

    public ScrollAnimation(MiragedLayer layer, int from, int to) {
        this.layer = layer;
        this.from = from;
        this.to = to;
        setDuration(300);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        layer.setScrollTop(from + (int) ((to - from) * interpolatedTime));
    }
}
