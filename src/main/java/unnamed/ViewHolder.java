/*
 * View holder contract: bindView receives a root view and looks up the child views it needs.
 */
package unnamed;

import android.view.View;

public interface ViewHolder {
    void bindView(View view);
}
