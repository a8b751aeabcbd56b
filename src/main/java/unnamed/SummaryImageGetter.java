/*
 * Returns the same fixed drawable for every image tag in the summary HTML, whatever the source
 * string, with bounds set to its intrinsic size so Html can lay it out.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.tortemex.news2.plot_module.PlotSummaryModule;

public final class SummaryImageGetter implements Html.ImageGetter {
    final PlotSummaryModule module;

    public SummaryImageGetter(PlotSummaryModule module) {
        this.module = module;
    }

    @Override
    public final Drawable getDrawable(String str) {
        Drawable res = this.module.getResources().getDrawable(2130838131);
        res.setBounds(0, 0, res.getIntrinsicWidth(), res.getIntrinsicHeight());
        return res;
    }
}
