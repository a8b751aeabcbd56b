/*
 * Caches a message row's three TextViews, and the byte constructor gives the package access to the
 * private one.
 */
package unnamed;

import android.widget.TextView;

public final class UserMsgViewHolder {
    TextView contentView;
    TextView nameView;
    TextView timeView;

    private UserMsgViewHolder() {
    }

    UserMsgViewHolder(byte b) {
        this();
    }
}
