/*
 * Mutable holder for a single popup window reference; it has no behaviour.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupHolder {
    public PopupWindow popupWindow;
}
