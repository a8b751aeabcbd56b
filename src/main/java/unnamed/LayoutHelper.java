/*
 * Holds per-screen layout values and shared helpers for list rows. The constructor needs an
 * Activity context, reads the display width, picks a spacing from it, and derives textColumnWidth.
 * The static helpers format a percent string with a half-size "%" sign and start a width animation
 * on a view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

public final class LayoutHelper {
	private Context context;
    public LayoutInflater inflater;
    public ThumbnailLoader imageLoader;
    public int spacing;
    public int textColumnWidth;

    public LayoutHelper(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        imageLoader = new ThumbnailLoader(this.context);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int iconSize = 32;
        int adSize = 25;
        int textColumnMargin = 10;
        int metaSize = 20;
        // Displays wider than 640 px keep the larger sizes with spacing 8. At 640 px or less, the
        // icon, ad, margin and text sizes all shrink, and spacing becomes 6.
        if (metrics.widthPixels > 640) {
            spacing = 8;
        } else {
            spacing = 6;
            iconSize = 24;
            adSize = 22;
            textColumnMargin = 8;
            metaSize = 19;
        }

        int adWidth = DensityUtil.dpToPx(context, adSize);
        int textColumnLeftMargin = DensityUtil.dpToPx(context, textColumnMargin);

        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.dpToPx(context, metaSize));
        // Measures a sample percent string at the meta text size to reserve room for the value
        // text beside the title column.
        int metaWidth = (int) paint.measureText("888.8%");

        // iconSize is subtracted as is, without dpToPx. Worked example: width 720, adWidth 50,
        // metaWidth 120, margin 20 gives (670*3/4)=502 by integer division, then 502-32-120-20=330
        // px.
        textColumnWidth = ((metrics.widthPixels - adWidth) * 3 / 4) - iconSize - metaWidth - textColumnLeftMargin;
    }

    /**
     * Returns null for null or empty input. Otherwise it appends "%" and shrinks only that sign,
     * so "12.5" becomes "12.5%" with the "%" at half size.
     */
    public static SpannableString formatPercent(String percent) {
        SpannableString span = null;
        if (!TextUtils.isEmpty(percent)) {
            span = new SpannableString(percent + "%");
            // The span runs from percent.length() to one past it, which covers exactly the
            // appended "%".
            span.setSpan(new RelativeSizeSpan(0.5f), percent.length(), percent.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * setFillAfter keeps the view at its final animated width after the 500 ms run ends, instead
     * of snapping back.
     */
    public static void animateView(View view, int width) {
        WidthExpandAnimation animation = new WidthExpandAnimation(view);
        animation.setTargetWidth(width);
        animation.setFillAfter(true);
        animation.setDuration(500);// 设置动画执行时间
        view.startAnimation(animation);
    }
}
