/*
 * View holder whose root view is itself the IfengGridView; bindView only casts and stores it.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.widget.IfengGridView;

public final class GridViewHolder implements ViewHolder {
    IfengGridView gridView;

    @Override
    public final void bindView(final View rootView) {
        gridView = (IfengGridView) rootView;
    }
}
