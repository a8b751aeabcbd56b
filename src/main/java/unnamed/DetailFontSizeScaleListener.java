/*
 * Turns a pinch gesture into at most one font-size step per gesture. onScaleBegin records the
 * starting span. onScale steps larger or smaller once the span has moved far enough, then disables
 * scaling, and onScaleEnd re-enables it for the next gesture.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.tortemex.news2.FunctionActivity.FontSize;
import com.tortemex.news2.activity.DetailActivity;

/**
 * 手势调整字体大小
 */
public final class DetailFontSizeScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    /**
     * Finger span at the start of the gesture, truncated to a whole number.
     */
    private int spanAtStart;
    final DetailActivity activity;

    public DetailFontSizeScaleListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        if (DetailActivity.isScaleEnabled(this.activity)) {
            // The span must move by more than a tenth of the activity's scale span. For example,
            // with a scale span of 500 and a start span of 300, a current span of 360 steps
            // larger, while 340 does nothing yet.
            if (Math.abs(detector.getCurrentSpan() - this.spanAtStart) > DetailActivity.getScaleSpan(this.activity) / 10) {
                FontSize fontSize = this.activity.getFontSize();
                fontSize = detector.getCurrentSpan() - this.spanAtStart > 0.0f ? fontSize.getLarger() : fontSize.getSmaller();
                // A null or unavailable size, or no loaded document, skips the change; scaling is
                // still disabled, so the same gesture cannot try again.
                if (fontSize != null && fontSize.isAvailable() && DetailActivity.getDocUnit(this.activity) != null) {
                    // The new size is written to the document body, saved, pushed to the page's
                    // setFontSize script, set on the web view and named in a toast.
                    DetailActivity.getDocUnit(this.activity).getBody().setFontSize(fontSize.toString());
                    this.activity.saveFontSize(fontSize.toString());
                    DetailActivity.getWebView(this.activity).loadUrl("javascript:setFontSize('" + fontSize.toString() + "')");
                    DetailActivity.getWebView(this.activity).setFontSize(fontSize);
                    this.activity.toastHelper.showText(fontSize.getName());
                }
                DetailActivity.setScaleEnabled(this.activity, false);
            }
        }
        return super.onScale(detector);
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        this.spanAtStart = (int) detector.getCurrentSpan();
        return super.onScaleBegin(detector);
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        DetailActivity.setScaleEnabled(this.activity, true);
        super.onScaleEnd(detector);
    }
}
