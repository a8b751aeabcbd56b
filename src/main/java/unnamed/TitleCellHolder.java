/*
 * Caches the single category title view of a title cell when CellHolder.attach calls bindViews.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;

public final class TitleCellHolder extends CellHolder {

    public TextView titleText;

    @Override
    protected final void bindViews(View view) {
        this.titleText = (TextView) view.findViewById(R.id.categoryTitle);
    }

}
