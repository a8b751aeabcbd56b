/*
 * Holds the row's root view cast to LinearLayout; bindView throws ClassCastException if the root
 * is any other view type.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public final class ContainerHolder implements ViewHolder {
    LinearLayout container;
    @Override
    public void bindView(View view) {
        container = (LinearLayout) view;
    }
}
