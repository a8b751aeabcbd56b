/*
 * Turns pinch gestures on the detail page into one-step font size changes. onScaleBegin records
 * the starting span. onScale waits until the span has moved by more than a tenth of the activity's
 * scale step, then picks the next larger or smaller size by the direction of the change. It
 * applies that size to the document body, saved preferences, the page script, the web view and the
 * font store, then clears the activity's scaling flag. onScaleEnd sets the flag again, so each
 * gesture changes the size at most once.
 */
package unnamed;

import android.view.ScaleGestureDetector;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.FunctionActivity.FontSize;
import com.tortemex.news2.FunctionActivity;

public final class FontSizeScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
  final DetailCopyActivity activity;
  /**
   * Span at the start of the gesture, truncated to int.
   */
  private int lastSpan;

  public FontSizeScaleListener(DetailCopyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onScale(ScaleGestureDetector detector)
  {
    // Example: with a scale step of 200 and a start span of 300, a span of 325 passes (25 > 20)
    // and grows the font. A span of 290 does not pass.
    if ((DetailCopyActivity.isScaling(this.activity)) && (Math.abs(detector.getCurrentSpan() - this.lastSpan) > DetailCopyActivity.getScaleStep(this.activity) / 10))
    {
      FunctionActivity.FontSize size = this.activity.getCurrentFontSize();
      FunctionActivity.FontSize newSize;
      if (detector.getCurrentSpan() - this.lastSpan > 0.0F)
        newSize = size.getLarger();
      else
        newSize = size.getSmaller();
      // A null or unavailable next size, or no loaded document, leaves the size unchanged, but the
      // scaling flag below is still cleared.
      if ((newSize != null) && (newSize.isAvailable()) && (DetailCopyActivity.getDocUnit(this.activity) != null))
      {
        DetailCopyActivity.getDocUnit(this.activity).getBody().setFontSize(newSize.toString());
        this.activity.saveFontSize(newSize.toString());
        DetailCopyActivity.getWebView(this.activity).loadUrl("javascript:setFontSize('" + newSize.toString() + "')");
        DetailCopyActivity.getWebView(this.activity).setFontSize(newSize);
        DetailCopyActivity.getFontSizeStore(this.activity).save(newSize.getName());
      }
      DetailCopyActivity.setScaling(this.activity, false);
    }
    return super.onScale(detector);
  }

  @Override
  public final boolean onScaleBegin(ScaleGestureDetector detector)
  {
    this.lastSpan = ((int)detector.getCurrentSpan());
    return super.onScaleBegin(detector);
  }

  @Override
  public final void onScaleEnd(ScaleGestureDetector detector)
  {
    DetailCopyActivity.setScaling(this.activity, true);
    super.onScaleEnd(detector);
  }
}
