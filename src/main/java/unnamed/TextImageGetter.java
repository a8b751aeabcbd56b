/*
 * Resolves image tags in the text HTML: only the source doc gets a drawable, bounded to its
 * intrinsic size, and any other source yields null.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.tortemex.news2.plot_module.PlotTextModule;

public final class TextImageGetter implements Html.ImageGetter {
    final PlotTextModule module;

    public TextImageGetter(PlotTextModule module) {
        this.module = module;
    }

    @Override
    public final Drawable getDrawable(String str) {
        Drawable drawable = null;
        if ("doc".equals(str)) {
            drawable = this.module.getResources().getDrawable(2130838129);
            // Alpha 0 makes the icon invisible while it still takes up its space in the text.
            drawable.setAlpha(0);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
